/*
 * Connects MeFragment's view fields to the views inside its inflated layout, and later clears
 * them. The constructor looks up each id under the given root view and writes the result straight
 * into the fragment's fields, so the fragment can use those fields only after construction.
 * unbind() nulls the same fields and may run only once per binding. Both run on the UI thread, and
 * the fields set in the constructor and the fields cleared in unbind() must stay in step whenever
 * views are added or removed.
 */
package com.elrimex.liangyuan.ui.me.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled by unbind(), which uses that
   * null as its "already cleared" marker.
   */
  private MeFragment target;

  /**
   * Looks up every required view under source, the root of the fragment's inflated layout. If an
   * id is absent, or the view has an unexpected type, the lookup throws, and the quoted
   * description names the field in the message. A layout change that drops a view therefore fails
   * here instead of surfacing later as a null field.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ScrollView.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    // ll_info and rl_vip use the untyped lookup, so they are bound as plain View with no type
    // check.
    target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.rl_vip = Utils.findRequiredView(source, R.id.rl_vip, "field 'rl_vip'");
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_cert_status = Utils.findRequiredViewAsType(source, R.id.tv_cert_status, "field 'tv_cert_status'", TextView.class);
    target.tv_phone_status = Utils.findRequiredViewAsType(source, R.id.tv_phone_status, "field 'tv_phone_status'", TextView.class);
    target.tv_academic_status = Utils.findRequiredViewAsType(source, R.id.tv_academic_status, "field 'tv_academic_status'", TextView.class);
    target.tv_car_status = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tv_car_status'", TextView.class);
    target.tv_house_status = Utils.findRequiredViewAsType(source, R.id.tv_house_status, "field 'tv_house_status'", TextView.class);
    target.ll_cert = Utils.findRequiredViewAsType(source, R.id.ll_cert, "field 'll_cert'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_academic = Utils.findRequiredViewAsType(source, R.id.ll_academic, "field 'll_academic'", LinearLayout.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.ll_house = Utils.findRequiredViewAsType(source, R.id.ll_house, "field 'll_house'", LinearLayout.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The field fl_status is bound to the view whose id is mask, not to an id matching the field
    // name, so renaming either side needs care here.
    target.fl_status = Utils.findRequiredViewAsType(source, R.id.mask, "field 'fl_status'", ImageView.class);
    target.iv_hide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
    target.tvCompleteRate = Utils.findRequiredViewAsType(source, R.id.tv_complete_rate, "field 'tvCompleteRate'", TextView.class);
    target.rlSelfInfo = Utils.findRequiredViewAsType(source, R.id.rl_self_info, "field 'rlSelfInfo'", RelativeLayout.class);
    target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tvDynamicNum'", TextView.class);
    target.rlDynamicPhoto = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_photo, "field 'rlDynamicPhoto'", RelativeLayout.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.tvMap = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tvMap'", TextView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    target.tvQuickContact = Utils.findRequiredViewAsType(source, R.id.tv_quick_contact, "field 'tvQuickContact'", TextView.class);
    target.rlQuickContact = Utils.findRequiredViewAsType(source, R.id.rl_quick_contact, "field 'rlQuickContact'", RelativeLayout.class);
    target.ll_qianbao = Utils.findRequiredViewAsType(source, R.id.ll_qianbao, "field 'll_qianbao'", LinearLayout.class);
    // Despite the ll_ prefix, ll_qianbao_n_bean and, below, ll_coupon_value are bound as TextView,
    // so the layout views with these ids must be TextViews.
    target.ll_qianbao_n_bean = Utils.findRequiredViewAsType(source, R.id.ll_qianbao_n_bean, "field 'll_qianbao_n_bean'", TextView.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.ll_coupon_value = Utils.findRequiredViewAsType(source, R.id.ll_coupon_value, "field 'll_coupon_value'", TextView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
  }

  /**
   * Releases the fragment's view references. The local copy lets this.target be cleared before the
   * fields are, and a second call finds null and throws IllegalStateException. Because of
   * CallSuper, a subclass overriding this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to the constructor without
    // a matching line here keeps its view referenced after unbinding.
    target.toolbar = null;
    target.sl_refresh = null;
    target.sv_content = null;
    target.rv_image = null;
    target.tv_name = null;
    target.tv_id = null;
    target.ll_info = null;
    target.rl_vip = null;
    target.iv_vip = null;
    target.tv_vip = null;
    target.tv_cert_status = null;
    target.tv_phone_status = null;
    target.tv_academic_status = null;
    target.tv_car_status = null;
    target.tv_house_status = null;
    target.ll_cert = null;
    target.ll_phone = null;
    target.ll_academic = null;
    target.ll_car = null;
    target.ll_house = null;
    target.ll_like = null;
    target.ll_help = null;
    target.ll_status = null;
    target.tv_status = null;
    target.fl_status = null;
    target.iv_hide = null;
    target.tvCompleteRate = null;
    target.rlSelfInfo = null;
    target.tvDynamicNum = null;
    target.rlDynamicPhoto = null;
    target.ivDot = null;
    target.tvMap = null;
    target.rlMap = null;
    target.tvQuickContact = null;
    target.rlQuickContact = null;
    target.ll_qianbao = null;
    target.ll_qianbao_n_bean = null;
    target.ll_coupon = null;
    target.ll_coupon_value = null;
    target.ll_gift = null;
  }
}
