/*
 * Assigns GenderActivity's three annotated view fields from the layout and clears them again. Each
 * lookup is required and checked against the field's class, so a missing id or a view of another
 * type fails when the binding is built. unbind drops the activity reference before nulling the
 * fields, so a second call throws IllegalStateException.
 */
package com.elrimex.liangyuan.ui.entry.look;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class GenderActivity_ViewBinding implements Unbinder {
  private GenderActivity target;

  @UiThread
  public GenderActivity_ViewBinding(GenderActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenderActivity_ViewBinding(GenderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.iv_female = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'iv_female'", ImageView.class);
    target.iv_male = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'iv_male'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_female = null;
    target.iv_male = null;
  }
}
