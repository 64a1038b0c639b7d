/*
 * Looks up the welcome screen's pager, circle indicator and action text in the activity's window
 * and stores them in WelcomeActivity's fields. Each lookup throws if its id is missing or the view
 * has another type. unbind clears the three fields and may be called only once.
 */
package com.elrimex.liangyuan.ui.entry.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import me.relex.circleindicator.CircleIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The decor view is the window's root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a second unbind throw at the check above.
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;
    target.mAction = null;
  }
}
