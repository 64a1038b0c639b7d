/*
 * Assigns the activity's three view fields by resource id and clears them again on unbind. The
 * one-argument constructor looks the views up in the activity window's decor view.
 */
package com.elrimex.liangyuan.ui.message.pullwires;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class PullWiresActivity_ViewBinding implements Unbinder {
  private PullWiresActivity target;

  @UiThread
  public PullWiresActivity_ViewBinding(PullWiresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PullWiresActivity_ViewBinding(PullWiresActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or has a different type.
    target.pullWiresRefresh = Utils.findRequiredViewAsType(source, R.id.pull_wires_refresh, "field 'pullWiresRefresh'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.pullWiresRecycler = Utils.findRequiredViewAsType(source, R.id.pull_wires_recycler, "field 'pullWiresRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PullWiresActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullWiresRefresh = null;
    target.toolbar = null;
    target.pullWiresRecycler = null;
  }
}
