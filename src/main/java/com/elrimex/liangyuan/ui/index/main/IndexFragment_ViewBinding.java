/*
 * Binds six views of the IndexFragment layout into the fragment's fields and clears them again
 * through unbind. The constructor looks up each id under the given source view and casts it to the
 * field's type; Butter Knife's required lookup throws if an id is missing or has the wrong type.
 * unbind can run only once, because it nulls the stored target first.
 */
package com.elrimex.liangyuan.ui.index.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the bindings have already been
   * cleared.
   */
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.ll_heart = Utils.findRequiredViewAsType(source, R.id.ll_heart, "field 'll_heart'", RelativeLayout.class);
    target.fl_top_container = Utils.findRequiredViewAsType(source, R.id.fl_top_container, "field 'fl_top_container'", FrameLayout.class);
    target.tv_heart_count = Utils.findRequiredViewAsType(source, R.id.tv_heart_count, "field 'tv_heart_count'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_heart = null;
    target.fl_top_container = null;
    target.tv_heart_count = null;
    target.rv_list = null;
    target.sl_refresh = null;
  }
}
