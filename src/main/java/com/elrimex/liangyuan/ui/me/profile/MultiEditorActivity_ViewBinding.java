/*
 * Binds MultiEditorActivity's toolbar, count text and editor in that order, so a missing count id
 * throws before the editor field is set. unbind nulls the three fields once and throws on any
 * later call.
 */
package com.elrimex.liangyuan.ui.me.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class MultiEditorActivity_ViewBinding implements Unbinder {
  private MultiEditorActivity target;

  @UiThread
  public MultiEditorActivity_ViewBinding(MultiEditorActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiEditorActivity_ViewBinding(MultiEditorActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiEditorActivity target = this.target;
    // The null check makes unbind single-use, and CallSuper marks that subclasses overriding it
    // must still call it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mCount = null;
    target.mEditor = null;
  }
}
