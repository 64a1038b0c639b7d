/*
 * Binds PullWiresNumActivity's toolbar, RecyclerView and SwipeRefreshLayout fields to views found
 * under the window's decor view. Binding fails at once if an id is absent or the view has another
 * type. unbind may run once; it nulls the three fields and throws if called again.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class PullWiresNumActivity_ViewBinding implements Unbinder {
  private PullWiresNumActivity target;

  @UiThread
  public PullWiresNumActivity_ViewBinding(PullWiresNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PullWiresNumActivity_ViewBinding(PullWiresNumActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.qxlistRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'qxlistRecycler'", RecyclerView.class);
    target.qxlistRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'qxlistRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PullWiresNumActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.qxlistRecycler = null;
    target.qxlistRefresh = null;
  }
}
