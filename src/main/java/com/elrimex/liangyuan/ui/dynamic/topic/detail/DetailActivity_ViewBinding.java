/*
 * Connects the topic detail screen to DetailActivity: the list, top bar, back icon, toolbar and
 * refresh layout are looked up by id into fields, and the more icon gets a click listener that
 * calls chooseImage. The more icon has no field on the activity. Only this binding keeps it, so
 * that unbind can clear its listener.
 */
package com.elrimex.liangyuan.ui.dynamic.topic.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * The more icon, referenced here alone so its listener can be removed in unbind.
   */
  private View view2131624343;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", FrameLayout.class);
    // Returned as a plain View with no type check, so the layout may use any view class for this
    // id.
    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    // Bound for its click method only; the description names just chooseImage and shows in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'chooseImage'");
    view2131624343 = view;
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
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind finds null and throws.
    this.target = null;

    target.rv_list = null;
    target.top_bar = null;
    target.iv_back = null;
    target.toolbar = null;
    target.sl_refresh = null;

    // Detaching the listener lets go of the captured activity even if the view outlives this
    // binding.
    view2131624343.setOnClickListener(null);
    view2131624343 = null;
  }
}
