/*
 * Connects the view fields of PullWiresRequestDialog to views found in the inflated layout, and
 * sends clicks on the iknow view to onViewClicked; unbind undoes both steps. Each required lookup
 * fails with an exception naming the field or method when the id is missing or the view has the
 * wrong type.
 */
package com.elrimex.liangyuan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.liangyuan.R;

public class PullWiresRequestDialog_ViewBinding implements Unbinder {
  private PullWiresRequestDialog target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View iknowView;

  @UiThread
  public PullWiresRequestDialog_ViewBinding(final PullWiresRequestDialog target, View source) {
    this.target = target;

    View view;
    target.dialogPullWiresRequestMyavatar = Utils.findRequiredViewAsType(source, R.id.dialog_pull_wires_request_myavatar, "field 'dialogPullWiresRequestMyavatar'", RoundedImageView.class);
    target.dialogPullWiresRequestOthreavatar = Utils.findRequiredViewAsType(source, R.id.dialog_pull_wires_request_othreavatar, "field 'dialogPullWiresRequestOthreavatar'", RoundedImageView.class);
    target.wcFqxTitle = Utils.findRequiredViewAsType(source, R.id.wc_fqx_title, "field 'wcFqxTitle'", TextView.class);
    target.wcFqxContent = Utils.findRequiredViewAsType(source, R.id.wc_fqx_content, "field 'wcFqxContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_pull_wires_request_iknow, "method 'onViewClicked'");
    iknowView = view;
    // The debouncing listener makes rapid repeated taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PullWiresRequestDialog target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogPullWiresRequestMyavatar = null;
    target.dialogPullWiresRequestOthreavatar = null;
    target.wcFqxTitle = null;
    target.wcFqxContent = null;

    // Removing the listener drops the anonymous class's reference to target.
    iknowView.setOnClickListener(null);
    iknowView = null;
  }
}
