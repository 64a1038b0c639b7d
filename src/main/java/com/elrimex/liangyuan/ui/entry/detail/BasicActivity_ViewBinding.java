/*
 * Binds the detail screen's list and toolbar to BasicActivity fields through ButterKnife, and
 * unbind clears them, allowed once per binding.
 */
package com.elrimex.liangyuan.ui.entry.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class BasicActivity_ViewBinding implements Unbinder {
  private BasicActivity target;

  @UiThread
  public BasicActivity_ViewBinding(BasicActivity target) {
    // Looks views up under the decor view, so the layout must be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicActivity_ViewBinding(BasicActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.toolbar = null;
  }
}
