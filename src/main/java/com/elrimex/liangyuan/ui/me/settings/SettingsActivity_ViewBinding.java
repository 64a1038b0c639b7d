/*
 * Connects SettingsActivity to its layout. The constructor finds every required view by id and
 * stores eleven of them in the activity's fields. It attaches debounced click listeners that
 * forward to the activity's ten click handlers. Each view with a listener is also kept in a
 * private field so that unbind can detach it. unbind nulls the target first, then the activity's
 * fields, and removes every listener; a second call throws.
 */
package com.elrimex.liangyuan.ui.me.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Views that carry listeners. Apart from llTelView, these rows have no field on the activity, so
   * this class holds the only reference to them.
   */
  private View llTelView;
  private View llPushView;
  private View llDzhszView;
  private View llBlackView;
  private View llUpdateView;
  private View llWechatView;
  private View llCleanView;
  private View llAboutView;
  private View llUnregisterView;
  private View tvLogoutView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sw_push = Utils.findRequiredViewAsType(source, R.id.sw_push, "field 'sw_push'", Switch.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    // ll_tel is both a field and a click target, so it is found once as a plain View.
    View view = Utils.findRequiredView(source, R.id.ll_tel, "field 'll_tel' and method 'onTelClick'");
    // The view is then cast to LinearLayout for the field, while llTelView keeps the uncast
    // reference that is used for the listener.
    target.ll_tel = Utils.castView(view, R.id.ll_tel, "field 'll_tel'", LinearLayout.class);
    llTelView = view;
    // Debounced listeners drop taps that follow each other quickly, so one gesture reaches
    // onTelClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelClick();
      }
    });
    // Plain field lookups; each throws with its description string if the id is missing from the
    // layout.
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.iv_update = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'iv_update'", ImageView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The remaining rows are click targets only. The local view variable is reused for each one
    // before it is stored in its own field.
    view = Utils.findRequiredView(source, R.id.ll_push, "method 'onPushClick'");
    llPushView = view;
    // Clicking the push row calls onPushClick, which flips sw_push and so triggers the switch's
    // change listener set in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dzhsz, "method 'onDzhszClick'");
    llDzhszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDzhszClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black, "method 'onBlackClick'");
    llBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onUpdateClick'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onWechatClick'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'onCleanClick'");
    llCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onAboutClick'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    // The unregister row starts UnregisterActivity for a result; a successful result leads to a
    // logout without confirmation.
    view = Utils.findRequiredView(source, R.id.ll_unregister, "method 'onUnregisterClick'");
    llUnregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnregisterClick();
      }
    });
    // Tapping the logout text goes to onLogoutClick, which shows the confirm dialog unless the
    // activity's skip flag is set.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogoutClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A null target means the bindings were already released, so a repeated unbind fails here
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the activity's views be released after unbinding.
    target.toolbar = null;
    target.sw_push = null;
    target.tv_account = null;
    target.ll_tel = null;
    target.tv_wechat = null;
    target.iv_wechat = null;
    target.tv_tel = null;
    target.tv_bind = null;
    target.tv_cache = null;
    target.iv_update = null;
    target.tv_version = null;

    // The anonymous listeners capture the activity, so removing them stops each view from keeping
    // it reachable once unbound.
    llTelView.setOnClickListener(null);
    llTelView = null;
    llPushView.setOnClickListener(null);
    llPushView = null;
    llDzhszView.setOnClickListener(null);
    llDzhszView = null;
    llBlackView.setOnClickListener(null);
    llBlackView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llCleanView.setOnClickListener(null);
    llCleanView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llUnregisterView.setOnClickListener(null);
    llUnregisterView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
