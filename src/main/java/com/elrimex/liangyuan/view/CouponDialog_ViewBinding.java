/*
 * Assigns CouponDialog's seven view fields from the inflated dialog layout and clears them again
 * on unbind. Each id must exist with the declared type. unbind drops the stored target before
 * nulling the fields, so a second unbind throws.
 */
package com.elrimex.liangyuan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  @UiThread
  public CouponDialog_ViewBinding(CouponDialog target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing or the
    // view has another type.
    target.dialogCouponAvatar = Utils.findRequiredViewAsType(source, R.id.dialog_coupon_avatar, "field 'dialogCouponAvatar'", ImageView.class);
    target.dialogCouponClose = Utils.findRequiredViewAsType(source, R.id.dialog_coupon_close, "field 'dialogCouponClose'", ImageView.class);
    target.dialogCouponContent = Utils.findRequiredViewAsType(source, R.id.dialog_coupon_content, "field 'dialogCouponContent'", TextView.class);
    target.dialogCouponTime = Utils.findRequiredViewAsType(source, R.id.dialog_coupon_time, "field 'dialogCouponTime'", TextView.class);
    target.dialogCouponGet = Utils.findRequiredViewAsType(source, R.id.dialog_coupon_get, "field 'dialogCouponGet'", TextView.class);
    target.dialogCouponRemark = Utils.findRequiredViewAsType(source, R.id.dialog_coupon_remark, "field 'dialogCouponRemark'", TextView.class);
    target.dialogCouponLayout = Utils.findRequiredViewAsType(source, R.id.dialog_coupon_layout, "field 'dialogCouponLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.dialogCouponAvatar = null;
    target.dialogCouponClose = null;
    target.dialogCouponContent = null;
    target.dialogCouponTime = null;
    target.dialogCouponGet = null;
    target.dialogCouponRemark = null;
    target.dialogCouponLayout = null;
  }
}
