/*
 * Fills HeartFragment's list, refresh layout and toolbar from the root view the caller passes in;
 * there is no one-argument form. Lookups throw on a missing or mistyped id. unbind nulls the
 * fields and fails if repeated.
 */
package com.elrimex.liangyuan.ui.message.heart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class HeartFragment_ViewBinding implements Unbinder {
  private HeartFragment target;

  @UiThread
  public HeartFragment_ViewBinding(HeartFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ImmerseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefresh = null;
    target.toolBar = null;
  }
}
