/*
 * Binds eighteen required child views of a LightActionBar to its fields, and sets the same
 * eighteen fields to null on unbind. One constructor searches the bar's own view tree, and the
 * other searches any given source view. A binding is meant to be cleared once, because unbind
 * throws when the target is already gone.
 */
package com.elrimex.liangyuan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class LightActionBar_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards is what the repeated-unbind check tests.
   */
  private LightActionBar target;

  @UiThread
  public LightActionBar_ViewBinding(LightActionBar target) {
    // The bar is both target and source, so every id is looked up among the bar's own descendants,
    // which suits a custom view that inflates its own layout.
    this(target, target);
  }

  /**
   * Lookups run in the listed order, and the first missing or mistyped view throws, leaving the
   * fields before it assigned.
   */
  @UiThread
  public LightActionBar_ViewBinding(LightActionBar target, View source) {
    this.target = target;

    // Ids are numbered by position: index 0 is the left slot and 1 the right slot, as in icon_0 to
    // mLeftIcon and icon_1 to mRightIcon. Index 2 is the second right slot, so icon_2, tv_dot_2
    // and fl_icon_2 feed the fields ending in 2.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.icon_0, "field 'mLeftIcon'", ImageView.class);
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.text_0, "field 'mLeftText'", TextView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.icon_1, "field 'mRightIcon'", ImageView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mRightText'", TextView.class);
    target.right_image = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'right_image'", ImageView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    // The element with id divider must be a TextView or a subclass of it, or this type check
    // throws.
    target.mDivider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'mDivider'", TextView.class);
    target.mLeftDot = Utils.findRequiredViewAsType(source, R.id.tv_dot_0, "field 'mLeftDot'", TextView.class);
    target.mRightDot = Utils.findRequiredViewAsType(source, R.id.tv_dot_1, "field 'mRightDot'", TextView.class);
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon_0, "field 'mLeftLayout'", FrameLayout.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon_1, "field 'mRightLayout'", FrameLayout.class);
    target.mRightDot2 = Utils.findRequiredViewAsType(source, R.id.tv_dot_2, "field 'mRightDot2'", TextView.class);
    target.mRightIcon2 = Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'mRightIcon2'", ImageView.class);
    target.mRightLayout2 = Utils.findRequiredViewAsType(source, R.id.fl_icon_2, "field 'mRightLayout2'", FrameLayout.class);
    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.actionbarToastText = Utils.findRequiredViewAsType(source, R.id.actionbar_toast_text, "field 'actionbarToastText'", TextView.class);
    target.actionbarToast = Utils.findRequiredViewAsType(source, R.id.actionbar_toast, "field 'actionbarToast'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightActionBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields, so any later unbind on this object hits the check
    // above instead of touching the bar again.
    this.target = null;

    target.mTitle = null;
    target.mLeftIcon = null;
    target.mLeftText = null;
    target.mRightIcon = null;
    target.mRightText = null;
    target.right_image = null;
    target.mRoot = null;
    target.mDivider = null;
    target.mLeftDot = null;
    target.mRightDot = null;
    target.mLeftLayout = null;
    target.mRightLayout = null;
    target.mRightDot2 = null;
    target.mRightIcon2 = null;
    target.mRightLayout2 = null;
    target.fl_back = null;
    target.actionbarToastText = null;
    target.actionbarToast = null;
  }
}
