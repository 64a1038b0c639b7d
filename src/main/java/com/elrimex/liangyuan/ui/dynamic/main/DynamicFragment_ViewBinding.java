/*
 * Binds a DynamicFragment's views from a root view and routes taps on the publish view to the
 * fragment's chooseImage. The constructor fills four view fields on the target and keeps the
 * publish view so that unbind can detach its listener. unbind clears the target before anything
 * else, so a second call fails its null check and throws instead of unbinding twice.
 */
package com.elrimex.liangyuan.ui.dynamic.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  private View publishView;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    target.rv_dynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rv_dynamic'", RecyclerView.class);
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_empty_bar, "field 'ivBar'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.iv_publish, "method 'chooseImage'");
    publishView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps opens the gallery
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sl_refresh = null;
    target.rv_dynamic = null;
    target.ivBar = null;

    // The anonymous listener captures the fragment, so it is detached here to release that
    // reference.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
