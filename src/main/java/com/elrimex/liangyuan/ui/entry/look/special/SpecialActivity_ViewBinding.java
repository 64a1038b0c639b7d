/*
 * Binds the special screen: the bottom bar, toolbar, list, refresh layout, counter and login panel
 * become SpecialActivity fields, and the login button calls onLoginClick. The login button has no
 * activity field; the binding keeps it alone, so that unbind can clear its listener after nulling
 * the fields.
 */
package com.elrimex.liangyuan.ui.entry.look.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.BottomBar;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  /**
   * The login button, referenced only here for removing its listener.
   */
  private View view2131624455;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    View view;
    // The id navigation is bound to the bottomBar field and must be a BottomBar.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomBar'", BottomBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", RelativeLayout.class);
    // Bound by method only, so the error for a missing btn_login names just onLoginClick.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    view2131624455 = view;
    // The debounce keeps a double tap from calling onLoginClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.toolbar = null;
    target.mList = null;
    target.mRefresh = null;
    target.mCount = null;
    target.login = null;

    // Removing the listener drops the captured activity from the still-attached button.
    view2131624455.setOnClickListener(null);
    view2131624455 = null;
  }
}
