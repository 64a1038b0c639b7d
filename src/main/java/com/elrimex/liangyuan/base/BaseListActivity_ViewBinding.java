/*
 * Binds BaseListActivity's toolbar, refresh layout and list to the views with those ids under a
 * root view, and sets those fields back to null on unbind.
 */
package com.elrimex.liangyuan.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class BaseListActivity_ViewBinding implements Unbinder {
  private BaseListActivity target;

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target) {
    // Without a given root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws here and names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", SwipeRefreshLayout.class);
    target.listRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'listRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listRefresh = null;
    target.listRecycler = null;
  }
}
