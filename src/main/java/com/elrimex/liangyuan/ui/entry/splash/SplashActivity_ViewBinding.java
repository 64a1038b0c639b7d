/*
 * Binds the splash screen's three buttons and its root layout to fields of a SplashActivity, and
 * sends every button click to that activity's onViewClicked, which tells the buttons apart by the
 * view it receives. The constructor must run after the activity's layout is set, because each
 * lookup throws when an id is missing or the view has another type. unbind undoes the work once:
 * it clears the fields and detaches the listeners, and a second call throws.
 */
package com.elrimex.liangyuan.ui.entry.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the field name is only a unique
   * label.
   */
  private View view2131624242;

  private View view2131624243;

  private View view2131624244;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_look, "field 'btLook' and method 'onViewClicked'");
    target.btLook = Utils.castView(view, R.id.bt_look, "field 'btLook'", Button.class);
    view2131624242 = view;
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_signin, "field 'btSignin' and method 'onViewClicked'");
    target.btSignin = Utils.castView(view, R.id.bt_signin, "field 'btSignin'", Button.class);
    view2131624243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_signup, "field 'btSignup' and method 'onViewClicked'");
    target.btSignup = Utils.castView(view, R.id.bt_signup, "field 'btSignup'", Button.class);
    view2131624244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'splashLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of clearing
    // everything twice.
    this.target = null;

    target.btLook = null;
    target.btSignin = null;
    target.btSignup = null;
    target.splashLayout = null;

    // The listeners capture target, so removing them stops the views from holding the finished
    // activity.
    view2131624242.setOnClickListener(null);
    view2131624242 = null;
    view2131624243.setOnClickListener(null);
    view2131624243 = null;
    view2131624244.setOnClickListener(null);
    view2131624244 = null;
  }
}
