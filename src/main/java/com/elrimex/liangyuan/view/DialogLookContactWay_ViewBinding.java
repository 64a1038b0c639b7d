/*
 * Fills the contact-way dialog's five view fields from its layout and routes taps on three of them
 * to the target's onViewClicked. Unbind clears the fields, detaches those three click listeners
 * and drops the stored references.
 */
package com.elrimex.liangyuan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class DialogLookContactWay_ViewBinding implements Unbinder {
  private DialogLookContactWay target;

  /**
   * The three View fields keep the clickable views, so unbind can still remove their listeners
   * after the target's fields are nulled.
   */
  private View view2131624529;

  private View view2131624532;

  private View view2131624531;

  @UiThread
  public DialogLookContactWay_ViewBinding(final DialogLookContactWay target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up without a type, cast into its field, saved,
    // and then given a listener.
    View view;
    target.dialogLookcontactwayUBean = Utils.findRequiredViewAsType(source, R.id.dialog_lookcontactway_u_bean, "field 'dialogLookcontactwayUBean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_lookcontactway_cencel, "field 'dialogLookcontactwayCencel' and method 'onViewClicked'");
    target.dialogLookcontactwayCencel = Utils.castView(view, R.id.dialog_lookcontactway_cencel, "field 'dialogLookcontactwayCencel'", TextView.class);
    view2131624529 = view;
    // A ButterKnife debouncing listener, so a second tap landing in the same frame is ignored. The
    // handler receives the tapped view, which lets onViewClicked tell the three apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_lookcontactway_topay, "field 'dialogLookcontactwayTopay' and method 'onViewClicked'");
    target.dialogLookcontactwayTopay = Utils.castView(view, R.id.dialog_lookcontactway_topay, "field 'dialogLookcontactwayTopay'", TextView.class);
    view2131624532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_lookcontactway_recharge, "field 'dialogLookcontactwayRecharge' and method 'onViewClicked'");
    // This view is a LinearLayout, not a TextView, and castView throws if the layout puts another
    // type under this id.
    target.dialogLookcontactwayRecharge = Utils.castView(view, R.id.dialog_lookcontactway_recharge, "field 'dialogLookcontactwayRecharge'", LinearLayout.class);
    view2131624531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogLookcontactwayPrice = Utils.findRequiredViewAsType(source, R.id.dialog_lookcontactway_price, "field 'dialogLookcontactwayPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogLookContactWay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw before it touches the already nulled
    // views.
    this.target = null;

    target.dialogLookcontactwayUBean = null;
    target.dialogLookcontactwayCencel = null;
    target.dialogLookcontactwayTopay = null;
    target.dialogLookcontactwayRecharge = null;
    target.dialogLookcontactwayPrice = null;

    // Removing the listeners detaches the anonymous classes, which hold the target, from views
    // that may outlive the binding.
    view2131624529.setOnClickListener(null);
    view2131624529 = null;
    view2131624532.setOnClickListener(null);
    view2131624532 = null;
    view2131624531.setOnClickListener(null);
    view2131624531 = null;
  }
}
