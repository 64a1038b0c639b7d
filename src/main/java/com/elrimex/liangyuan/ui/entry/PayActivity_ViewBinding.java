/*
 * Binds the pay screen's bridge web view and toolbar to PayActivity fields through ButterKnife,
 * and unbind clears both once.
 */
package com.elrimex.liangyuan.ui.entry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // The view must be a BridgeWebView from the jsbridge library, not a plain WebView, or the cast
    // check throws.
    target.wv_pay = Utils.findRequiredViewAsType(source, R.id.wv_pay, "field 'wv_pay'", BridgeWebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_pay = null;
    target.toolbar = null;
  }
}
