/*
 * Assigns DialogGiftActivity's four view fields from a source view, each of which must exist with
 * its declared type, and clears them on unbind. unbind drops the stored target first, so calling
 * it again throws.
 */
package com.elrimex.liangyuan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class DialogGiftActivity_ViewBinding implements Unbinder {
  private DialogGiftActivity target;

  @UiThread
  public DialogGiftActivity_ViewBinding(DialogGiftActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when its id is missing.
    target.dialogGiftIndicator = Utils.findRequiredViewAsType(source, R.id.dialog_gift_indicator, "field 'dialogGiftIndicator'", LinearLayout.class);
    target.dialogGiftBean = Utils.findRequiredViewAsType(source, R.id.dialog_gift_bean, "field 'dialogGiftBean'", TextView.class);
    target.dialogGiftRecharge = Utils.findRequiredViewAsType(source, R.id.dialog_gift_recharge, "field 'dialogGiftRecharge'", LinearLayout.class);
    target.dialogGiftGive = Utils.findRequiredViewAsType(source, R.id.dialog_gift_give, "field 'dialogGiftGive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogGiftIndicator = null;
    target.dialogGiftBean = null;
    target.dialogGiftRecharge = null;
    target.dialogGiftGive = null;
  }
}
