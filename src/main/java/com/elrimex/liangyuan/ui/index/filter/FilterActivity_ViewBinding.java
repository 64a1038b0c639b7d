/*
 * Binds the search filter screen. Eight views go into FilterActivity's fields, and two more views
 * only get click listeners: one calls resetFilter and the other sendEvent. Lookups run in the
 * order written, and the first missing or mistyped id throws, which leaves the later fields unset.
 * unbind clears the eight fields, removes both listeners and refuses a second call.
 */
package com.elrimex.liangyuan.ui.index.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.TextEditTextView;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * Kept only so unbind can take the reset view's listener off; the activity has no field for this
   * view.
   */
  private View view2131624257;

  private View view2131624259;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", NestedScrollView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", TextEditTextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rv_basic = Utils.findRequiredViewAsType(source, R.id.rv_basic, "field 'rv_basic'", RecyclerView.class);
    target.rv_exact = Utils.findRequiredViewAsType(source, R.id.rv_exact, "field 'rv_exact'", RecyclerView.class);
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", FrameLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // Found as a plain View because only its click matters, not its type.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'resetFilter'");
    view2131624257 = view;
    // Clicks are debounced, so a quick double tap runs resetFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'sendEvent'");
    view2131624259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sv_content = null;
    target.et_search = null;
    target.tvSearch = null;
    target.rv_basic = null;
    target.rv_exact = null;
    target.mask = null;
    target.ivClear = null;

    // The listeners hold target, so removing them lets the activity be released even if these
    // views live on.
    view2131624257.setOnClickListener(null);
    view2131624257 = null;
    view2131624259.setOnClickListener(null);
    view2131624259 = null;
  }
}
