/*
 * Connects AboutActivity to its layout. The constructor finds each required view by id, assigns it
 * to the activity's fields, and attaches debounced click listeners that call launchStar and
 * launchEmailClient. Each view with a listener is also held here so that unbind can detach it.
 * unbind first clears the target and then the fields and listeners, and a second call throws.
 */
package com.elrimex.liangyuan.ui.me.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Held only so unbind can remove the listeners; the ll_business row has no field on the
   * activity, so llBusinessView is its sole reference here.
   */
  private View llStarView;
  private View llBusinessView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmail'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'mWebsite'", TextView.class);
    // One lookup serves both the ll_star field and the launchStar handler; the description string
    // names both and is used in the message if the view is missing.
    View view = Utils.findRequiredView(source, R.id.ll_star, "field 'll_star' and method 'launchStar'");
    target.ll_star = view;
    llStarView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // starts the store intent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchStar();
      }
    });
    // ll_business is only a click target, so the view is kept in llBusinessView and never assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.ll_business, "method 'launchEmailClient'");
    llBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchEmailClient();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A null target marks the bindings as already released, so a repeated unbind fails here
    // instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mEmail = null;
    target.mCompany = null;
    target.mWebsite = null;
    target.ll_star = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbinding.
    llStarView.setOnClickListener(null);
    llStarView = null;
    llBusinessView.setOnClickListener(null);
    llBusinessView = null;
  }
}
