/*
 * Binds ContactInformationFragment's annotated fields to views found in the source view and routes
 * clicks on submit, skip and notip to onViewClicked. The constructor looks up each required view
 * by id and type, keeping the three clickable views so unbind can detach their listeners. unbind
 * clears every field reference and listener, and it can run only once.
 */
package com.elrimex.liangyuan.ui.contactinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class ContactInformationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private ContactInformationFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View submitView;
  private View skipView;
  private View notipView;

  @UiThread
  public ContactInformationFragment_ViewBinding(final ContactInformationFragment target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has the wrong type.
    target.contactInformationScroll = Utils.findRequiredViewAsType(source, R.id.contact_information_scroll, "field 'contactInformationScroll'", ScrollView.class);
    target.contactInformationPhone = Utils.findRequiredViewAsType(source, R.id.contact_information_phone, "field 'contactInformationPhone'", EditText.class);
    target.contactInformationWx = Utils.findRequiredViewAsType(source, R.id.contact_information_wx, "field 'contactInformationWx'", EditText.class);
    target.contactInformationQq = Utils.findRequiredViewAsType(source, R.id.contact_information_qq, "field 'contactInformationQq'", EditText.class);
    View view;
    // Submit is both a bound field and a click target, so it is found once, cast to TextView, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.contact_information_submit, "field 'contactInformationSubmit' and method 'onViewClicked'");
    target.contactInformationSubmit = Utils.castView(view, R.id.contact_information_submit, "field 'contactInformationSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, then calls
    // doClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_information_skip, "field 'contactInformationSkip' and method 'onViewClicked'");
    target.contactInformationSkip = Utils.castView(view, R.id.contact_information_skip, "field 'contactInformationSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contactInformationPhoneRemark = Utils.findRequiredViewAsType(source, R.id.contact_information_phone_remark, "field 'contactInformationPhoneRemark'", TextView.class);
    target.contactInformationWxRemark = Utils.findRequiredViewAsType(source, R.id.contact_information_wx_remark, "field 'contactInformationWxRemark'", TextView.class);
    target.contactInformationQqRemark = Utils.findRequiredViewAsType(source, R.id.contact_information_qq_remark, "field 'contactInformationQqRemark'", TextView.class);
    // notip has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.contact_information_notip, "method 'onViewClicked'");
    notipView = view;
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
    ContactInformationFragment target = this.target;
    // A second unbind throws here instead of reaching the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactInformationScroll = null;
    target.contactInformationPhone = null;
    target.contactInformationWx = null;
    target.contactInformationQq = null;
    target.contactInformationSubmit = null;
    target.contactInformationSkip = null;
    target.contactInformationPhoneRemark = null;
    target.contactInformationWxRemark = null;
    target.contactInformationQqRemark = null;

    // Removing the listeners drops their references to the fragment, which they hold through
    // target.
    submitView.setOnClickListener(null);
    submitView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    notipView.setOnClickListener(null);
    notipView = null;
  }
}
