/*
 * Connects a BottomBar's twelve view fields to views in a source layout and releases them again.
 * The constructor looks up each id in the source and assigns the result to the matching field on
 * the target. unbind clears the stored target first, so a second call fails, and then sets every
 * field back to null.
 */
package com.elrimex.liangyuan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class BottomBar_ViewBinding implements Unbinder {
  private BottomBar target;

  @UiThread
  public BottomBar_ViewBinding(BottomBar target) {
    // Used when the target itself holds the views, so the target is also the view tree that is
    // searched.
    this(target, target);
  }

  @UiThread
  public BottomBar_ViewBinding(BottomBar target, View source) {
    this.target = target;

    // Each id must be present, and findRequiredViewAsType also checks the view's type; the quoted
    // description names the field in the error raised otherwise. The matching image is found under
    // the id bottom_bar_home_matching.
    target.bottomBarMatchingImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_home_matching, "field 'bottomBarMatchingImage'", ImageView.class);
    target.bottomBarMatching = Utils.findRequiredViewAsType(source, R.id.bottom_bar_matching, "field 'bottomBarMatching'", RelativeLayout.class);
    target.bottomBarHomeImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_home_image, "field 'bottomBarHomeImage'", ImageView.class);
    target.bottomBarHome = Utils.findRequiredViewAsType(source, R.id.bottom_bar_home, "field 'bottomBarHome'", RelativeLayout.class);
    target.bottomBarDynamicImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_dynamic_image, "field 'bottomBarDynamicImage'", ImageView.class);
    target.bottomBarDynamic = Utils.findRequiredViewAsType(source, R.id.bottom_bar_dynamic, "field 'bottomBarDynamic'", RelativeLayout.class);
    target.bottomBarMessageImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_message_image, "field 'bottomBarMessageImage'", ImageView.class);
    target.bottomBarMessage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_message, "field 'bottomBarMessage'", RelativeLayout.class);
    target.bottomBarMyselfImage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_myself_image, "field 'bottomBarMyselfImage'", ImageView.class);
    target.bottomBarMyself = Utils.findRequiredViewAsType(source, R.id.bottom_bar_myself, "field 'bottomBarMyself'", RelativeLayout.class);
    // The two dot fields are declared as plain View, so they are found without a type cast.
    target.dynamicDot = Utils.findRequiredView(source, R.id.dynamic_dot, "field 'dynamicDot'");
    target.msgDot = Utils.findRequiredView(source, R.id.msg_dot, "field 'msgDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBar target = this.target;
    // A null target marks the binding as spent, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the layout views.
    target.bottomBarMatchingImage = null;
    target.bottomBarMatching = null;
    target.bottomBarHomeImage = null;
    target.bottomBarHome = null;
    target.bottomBarDynamicImage = null;
    target.bottomBarDynamic = null;
    target.bottomBarMessageImage = null;
    target.bottomBarMessage = null;
    target.bottomBarMyselfImage = null;
    target.bottomBarMyself = null;
    target.dynamicDot = null;
    target.msgDot = null;
  }
}
