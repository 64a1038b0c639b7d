/*
 * Binds the matching filter screen. The toolbar and the address and age value texts go into
 * fields. The address row, the age row, the clear view and the submit view all send their clicks
 * to the single onViewClicked, which must tell them apart by the view passed in. Each lookup
 * throws on a missing or mistyped id. unbind clears the three fields, detaches the four listeners
 * and throws if it is called again.
 */
package com.elrimex.liangyuan.ui.matching.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * One field per clickable view, in the order they are bound, held only for unbind.
   */
  private View view2131624311;

  private View view2131624313;

  private View view2131624315;

  private View view2131624316;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.matchingFilterAddressValue = Utils.findRequiredViewAsType(source, R.id.matching_filter_address_value, "field 'matchingFilterAddressValue'", TextView.class);
    target.matchingFilterAgeValue = Utils.findRequiredViewAsType(source, R.id.matching_filter_age_value, "field 'matchingFilterAgeValue'", TextView.class);
    // The row itself is not stored in the activity; only its value text is.
    view = Utils.findRequiredView(source, R.id.matching_filter_address, "method 'onViewClicked'");
    view2131624311 = view;
    // Every listener passes its own view, so onViewClicked receives the exact row or button that
    // was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.matching_filter_age, "method 'onViewClicked'");
    view2131624313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.matching_filter_clear, "method 'onViewClicked'");
    view2131624315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.matching_filter_submit, "method 'onViewClicked'");
    view2131624316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before anything else means a second call stops at the check above.
    this.target = null;

    target.toolbar = null;
    target.matchingFilterAddressValue = null;
    target.matchingFilterAgeValue = null;

    // Removing the four listeners ends their hold on target.
    view2131624311.setOnClickListener(null);
    view2131624311 = null;
    view2131624313.setOnClickListener(null);
    view2131624313 = null;
    view2131624315.setOnClickListener(null);
    view2131624315 = null;
    view2131624316.setOnClickListener(null);
    view2131624316 = null;
  }
}
