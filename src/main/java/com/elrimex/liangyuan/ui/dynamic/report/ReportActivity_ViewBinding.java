/*
 * Binds the report screen: the toolbar, type label, list, content input and counter become
 * ReportActivity fields, and a click on the type label calls launchSinglePicker. The label view is
 * also kept in a field of the binding, so unbind can remove that listener after the activity's
 * fields are nulled.
 */
package com.elrimex.liangyuan.ui.dynamic.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * The type label, held only so unbind can detach its click listener.
   */
  private View view2131624251;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ImmerseToolBar.class);
    // The view is found once as a plain View, and that one reference serves as the mType field
    // after the cast and as the click target.
    view = Utils.findRequiredView(source, R.id.type, "field 'mType' and method 'launchSinglePicker'");
    target.mType = Utils.castView(view, R.id.type, "field 'mType'", TextView.class);
    view2131624251 = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled, so a
    // quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchSinglePicker();
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mType = null;
    target.mList = null;
    target.mContent = null;
    target.mCount = null;

    // Removing the listener releases the anonymous listener, which captures the activity and would
    // otherwise stay reachable from the view.
    view2131624251.setOnClickListener(null);
    view2131624251 = null;
  }
}
