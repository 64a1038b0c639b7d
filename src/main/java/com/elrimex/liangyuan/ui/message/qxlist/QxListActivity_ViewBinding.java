/*
 * Fills the activity's three view fields from a layout tree and clears them again on unbind. Each
 * lookup by id fails at once if the view is absent or of another type, so a layout change shows up
 * here rather than later as a null field.
 */
package com.elrimex.liangyuan.ui.message.qxlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class QxListActivity_ViewBinding implements Unbinder {
  private QxListActivity target;

  @UiThread
  public QxListActivity_ViewBinding(QxListActivity target) {
    // With only the activity given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QxListActivity_ViewBinding(QxListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.qxlistRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'qxlistRecycler'", RecyclerView.class);
    target.qxlistRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'qxlistRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QxListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.qxlistRecycler = null;
    target.qxlistRefresh = null;
  }
}
