/*
 * Gives HelpActivity its web view and toolbar, and makes the feedback view call launchFeed when
 * tapped. The feedback view is kept here only so unbind can remove its listener. unbind also
 * clears both fields and fails if it is called twice.
 */
package com.elrimex.liangyuan.ui.me.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Holds the feedback view between binding and unbind.
   */
  private View view2131624392;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    view = Utils.findRequiredView(source, R.id.feedback, "method 'launchFeed'");
    view2131624392 = view;
    // Debounced, so rapid taps start launchFeed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchFeed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.toolbar = null;

    // The listener references target, so it is removed together with the fields.
    view2131624392.setOnClickListener(null);
    view2131624392 = null;
  }
}
