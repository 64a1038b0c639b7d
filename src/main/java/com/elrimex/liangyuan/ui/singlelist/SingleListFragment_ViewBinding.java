/*
 * Assigns the fragment's refresh layout and recycler from the given view tree and nulls them on
 * unbind. The caller must supply the root view, since no constructor finds one. Each required
 * lookup fails at once on a missing or mistyped view.
 */
package com.elrimex.liangyuan.ui.singlelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class SingleListFragment_ViewBinding implements Unbinder {
  private SingleListFragment target;

  @UiThread
  public SingleListFragment_ViewBinding(SingleListFragment target, View source) {
    this.target = target;

    target.singleListRefresh = Utils.findRequiredViewAsType(source, R.id.single_list_refresh, "field 'singleListRefresh'", SwipeRefreshLayout.class);
    target.singleListRecycler = Utils.findRequiredViewAsType(source, R.id.single_list_recycler, "field 'singleListRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleListFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleListRefresh = null;
    target.singleListRecycler = null;
  }
}
