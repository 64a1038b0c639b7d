/*
 * Fills the activity's vp_pager field with the ViewPager whose id is vp_pager, and clears that
 * field again in unbind. By default the view is looked up under the window's decor view.
 */
package com.elrimex.liangyuan.ui.message.heart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class HeartActivity_ViewBinding implements Unbinder {
  private HeartActivity target;

  @UiThread
  public HeartActivity_ViewBinding(HeartActivity target) {
    // The decor view is the root of the whole window, so the lookup can find any view the
    // activity's layout inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartActivity_ViewBinding(HeartActivity target, View source) {
    this.target = target;

    // Throws instead of leaving the field null when the id is missing or the view is not a
    // ViewPager.
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartActivity target = this.target;
    // A second unbind finds target already null, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_pager = null;
  }
}
