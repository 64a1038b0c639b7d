/*
 * Fills the fragment's toolbar, list and refresh fields from its inflated layout and empties them
 * again on unbind. Bind after the layout is inflated, and unbind once when the view is torn down.
 */
package com.elrimex.liangyuan.ui.message.myheart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class MyHeartFragment_ViewBinding implements Unbinder {
  private MyHeartFragment target;

  @UiThread
  public MyHeartFragment_ViewBinding(MyHeartFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the quoted text naming the field in
    // the error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ImmerseToolBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHeartFragment target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mList = null;
    target.mRefresh = null;
  }
}
