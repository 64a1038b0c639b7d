/*
 * Binds MarketActivity's view fields to views in its layout, and clears them again. The
 * one-argument constructor uses the activity's window decor view as the search root and delegates
 * to the two-argument one, which fills each field. unbind() nulls those same fields, only once, on
 * the UI thread.
 */
package com.elrimex.liangyuan.ui.me.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.NoFocusRecyclerView;
import com.youth.banner.Banner;

public class MarketActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind(), which signals that the bindings were
   * already cleared.
   */
  private MarketActivity target;

  @UiThread
  public MarketActivity_ViewBinding(MarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an id absent under source, or a view of another type, throws with
   * the quoted field name. The activity's layout must therefore contain all ten ids.
   */
  @UiThread
  public MarketActivity_ViewBinding(MarketActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ImmerseToolBar.class);
    target.merketBanner = Utils.findRequiredViewAsType(source, R.id.merket_banner, "field 'merketBanner'", Banner.class);
    target.nv_market = Utils.findRequiredViewAsType(source, R.id.nv_market, "field 'nv_market'", NoFocusRecyclerView.class);
    target.nv_profit = Utils.findRequiredViewAsType(source, R.id.nv_profit, "field 'nv_profit'", NoFocusRecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_not_vip = Utils.findRequiredViewAsType(source, R.id.tv_not_vip, "field 'tv_not_vip'", TextView.class);
    // top_bar uses the untyped lookup and is bound as a plain View.
    target.top_bar = Utils.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.marketWcVipTitle = Utils.findRequiredViewAsType(source, R.id.market_wc_vip_title, "field 'marketWcVipTitle'", TextView.class);
    target.marketWcVipContent = Utils.findRequiredViewAsType(source, R.id.market_wc_vip_content, "field 'marketWcVipContent'", TextView.class);
  }

  /**
   * Clearing this.target first makes a second call throw IllegalStateException. The ten fields
   * nulled here must match those set in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    MarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.merketBanner = null;
    target.nv_market = null;
    target.nv_profit = null;
    target.iv_back = null;
    target.tv_not_vip = null;
    target.top_bar = null;
    target.scroll_view = null;
    target.marketWcVipTitle = null;
    target.marketWcVipContent = null;
  }
}
