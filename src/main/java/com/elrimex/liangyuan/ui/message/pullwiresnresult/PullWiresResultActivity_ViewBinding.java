/*
 * Connects PullWiresResultActivity's annotated fields to the views in its layout and routes taps
 * to its onViewClicked method. The constructor looks up each id under a root view, checks that the
 * view exists and has the expected type, and stores it in the activity. It also sets a debouncing
 * click listener on the two clickable views. unbind reverses this and may run only once: it clears
 * every field it set and removes both listeners.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class PullWiresResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PullWiresResultActivity target;

  /**
   * Kept so unbind can remove this view's click listener after the activity's own field has been
   * cleared.
   */
  private View pullWiresResultSubmintView;
  private View pullWiresResultSubmintResultPhoneView;

  @UiThread
  public PullWiresResultActivity_ViewBinding(PullWiresResultActivity target) {
    // The window's decor view is used as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PullWiresResultActivity_ViewBinding(final PullWiresResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.pullWiresResultName = Utils.findRequiredViewAsType(source, R.id.pull_wires_result_name, "field 'pullWiresResultName'", TextView.class);
    // findRequiredView throws when the id is absent. Its message names both the field and the
    // click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.pull_wires_result_submint, "field 'pullWiresResultSubmint' and method 'onViewClicked'");
    target.pullWiresResultSubmint = Utils.castView(view, R.id.pull_wires_result_submint, "field 'pullWiresResultSubmint'", RelativeLayout.class);
    pullWiresResultSubmintView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // the current one, so a quick burst of taps yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullWiresResultSubmintResultTime = Utils.findRequiredViewAsType(source, R.id.pull_wires_result_submint_result_time, "field 'pullWiresResultSubmintResultTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pull_wires_result_submint_result_phone, "field 'pullWiresResultSubmintResultPhone' and method 'onViewClicked'");
    target.pullWiresResultSubmintResultPhone = Utils.castView(view, R.id.pull_wires_result_submint_result_phone, "field 'pullWiresResultSubmintResultPhone'", TextView.class);
    pullWiresResultSubmintResultPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullWiresResultSubmintResult = Utils.findRequiredViewAsType(source, R.id.pull_wires_result_submint_result, "field 'pullWiresResultSubmintResult'", RelativeLayout.class);
    target.pullWiresResultContent = Utils.findRequiredViewAsType(source, R.id.pull_wires_result_content, "field 'pullWiresResultContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PullWiresResultActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pullWiresResultName = null;
    target.pullWiresResultSubmint = null;
    target.pullWiresResultSubmintResultTime = null;
    target.pullWiresResultSubmintResultPhone = null;
    target.pullWiresResultSubmintResult = null;
    target.pullWiresResultContent = null;

    // The anonymous listeners capture the final target, so removing them stops these views from
    // holding the activity.
    pullWiresResultSubmintView.setOnClickListener(null);
    pullWiresResultSubmintView = null;
    pullWiresResultSubmintResultPhoneView.setOnClickListener(null);
    pullWiresResultSubmintResultPhoneView = null;
  }
}
