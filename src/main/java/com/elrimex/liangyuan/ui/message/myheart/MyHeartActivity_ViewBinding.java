/*
 * Connects MyHeartActivity's vp_pager field to the view with id vp_pager, and clears it again in
 * unbind. It must be created after the activity's content view is set, and unbind may be called
 * only once.
 */
package com.elrimex.liangyuan.ui.message.myheart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class MyHeartActivity_ViewBinding implements Unbinder {
  private MyHeartActivity target;

  @UiThread
  public MyHeartActivity_ViewBinding(MyHeartActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHeartActivity_ViewBinding(MyHeartActivity target, View source) {
    this.target = target;

    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHeartActivity target = this.target;
    // A second unbind throws here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_pager = null;
  }
}
