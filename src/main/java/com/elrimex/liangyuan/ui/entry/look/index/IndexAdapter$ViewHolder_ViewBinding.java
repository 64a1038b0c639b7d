/*
 * Binds the child views of an IndexAdapter.ViewHolder from one inflated row view, and later clears
 * them. The constructor fills each holder field with the child view that has the matching id and
 * type. unbind then drops the holder reference and nulls every field it filled.
 */
package com.elrimex.liangyuan.ui.entry.look.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.TagLeft;
import com.elrimex.liangyuan.view.TagRight;

public class IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; it stays set until unbind, and null afterwards
   * marks the binding as cleared.
   */
  private IndexAdapter.ViewHolder target;

  /**
   * Each lookup is required: if a view with that id is missing from the source or has another
   * type, ButterKnife throws, and the quoted field name appears in that error message.
   */
  @UiThread
  public IndexAdapter$ViewHolder_ViewBinding(IndexAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", RoundedImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'iv_online'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.tg_car = Utils.findRequiredViewAsType(source, R.id.tg_car, "field 'tg_car'", TagLeft.class);
    target.tg_house = Utils.findRequiredViewAsType(source, R.id.tg_house, "field 'tg_house'", TagLeft.class);
    target.tg_id = Utils.findRequiredViewAsType(source, R.id.tg_id, "field 'tg_id'", TagRight.class);
    target.tg_academic = Utils.findRequiredViewAsType(source, R.id.tg_academic, "field 'tg_academic'", TagRight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding no longer holds the holder once
    // unbind returns.
    this.target = null;

    target.iv_image = null;
    target.tv_desc = null;
    target.tv_info = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.iv_online = null;
    target.tv_location = null;
    target.ll_desc = null;
    target.tg_car = null;
    target.tg_house = null;
    target.tg_id = null;
    target.tg_academic = null;
  }
}
