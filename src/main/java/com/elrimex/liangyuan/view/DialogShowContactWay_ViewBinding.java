/*
 * Connects a DialogShowContactWay to its layout. The constructor looks up two plain text views and
 * three clickable text views under the given root, stores them in the target's fields, and sends
 * clicks on the three clickable ones to the target's onViewClicked. unbind reverses this by
 * clearing the fields and the listeners. It may run only once per binding, and after it the target
 * must not use these fields.
 */
package com.elrimex.liangyuan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class DialogShowContactWay_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private DialogShowContactWay target;

  /**
   * These three fields keep the clickable views themselves, so unbind can still detach their
   * listeners after it has nulled the target's fields.
   */
  private View view2131624557;

  private View view2131624559;

  private View view2131624556;

  @UiThread
  public DialogShowContactWay_ViewBinding(final DialogShowContactWay target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // TextView. The quoted text names the field in that error message.
    target.dialogShowcontactwayTitle = Utils.findRequiredViewAsType(source, R.id.dialog_showcontactway_title, "field 'dialogShowcontactwayTitle'", TextView.class);
    target.dialogShowcontactwayContent = Utils.findRequiredViewAsType(source, R.id.dialog_showcontactway_content, "field 'dialogShowcontactwayContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_showcontactway_confirm, "field 'dialogShowcontactwayConfirm' and method 'onViewClicked'");
    target.dialogShowcontactwayConfirm = Utils.castView(view, R.id.dialog_showcontactway_confirm, "field 'dialogShowcontactwayConfirm'", TextView.class);
    view2131624557 = view;
    // All three clickable views share one handler, onViewClicked. The target tells them apart by
    // the view passed in. DebouncingOnClickListener also drops further clicks that arrive before
    // the one being handled has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_showcontactway_report_error, "field 'dialogShowcontactwayReportError' and method 'onViewClicked'");
    target.dialogShowcontactwayReportError = Utils.castView(view, R.id.dialog_showcontactway_report_error, "field 'dialogShowcontactwayReportError'", TextView.class);
    view2131624559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_showcontactway_cencel, "field 'dialogShowcontactwayCencel' and method 'onViewClicked'");
    target.dialogShowcontactwayCencel = Utils.castView(view, R.id.dialog_showcontactway_cencel, "field 'dialogShowcontactwayCencel'", TextView.class);
    view2131624556 = view;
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
    DialogShowContactWay target = this.target;
    // A second unbind stops here with a clear error instead of calling methods on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogShowcontactwayTitle = null;
    target.dialogShowcontactwayContent = null;
    target.dialogShowcontactwayConfirm = null;
    target.dialogShowcontactwayReportError = null;
    target.dialogShowcontactwayCencel = null;

    // The anonymous listeners capture target. Removing them means these views no longer keep the
    // dialog reachable.
    view2131624557.setOnClickListener(null);
    view2131624557 = null;
    view2131624559.setOnClickListener(null);
    view2131624559 = null;
    view2131624556.setOnClickListener(null);
    view2131624556 = null;
  }
}
