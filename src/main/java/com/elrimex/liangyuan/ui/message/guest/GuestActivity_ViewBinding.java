/*
 * Binds GuestActivity's refresh layout and list, plus the toolbar, which it stores in the field
 * toolBar. Each id must exist under the root and the view must have the stated type, or
 * construction throws. unbind clears the three fields and throws on a second call.
 */
package com.elrimex.liangyuan.ui.message.guest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class GuestActivity_ViewBinding implements Unbinder {
  private GuestActivity target;

  @UiThread
  public GuestActivity_ViewBinding(GuestActivity target) {
    // The decor view lets ids be found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestActivity_ViewBinding(GuestActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ImmerseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Emptying target first is what turns a repeated call into the exception above.
    this.target = null;

    target.mRefresh = null;
    target.mList = null;
    target.toolBar = null;
  }
}
