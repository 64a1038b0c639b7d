/*
 * Binds the sign-up activity's fields to views found by id under a root view and attaches click
 * listeners that call sendCode, register and showPassword. The listeners derive from
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses the work: it nulls
 * every bound field, detaches the three listeners and clears the stored target, so it can run only
 * once.
 */
package com.elrimex.liangyuan.ui.entry.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class SignupActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used there to detect a second call.
   */
  private SignupActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View view2131296823;

  private View view2131296353;

  private View view2131296346;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_hint_password = Utils.findRequiredViewAsType(source, R.id.tv_hint_password, "field 'tv_hint_password'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_s0 = Utils.findRequiredViewAsType(source, R.id.tv_s0, "field 'tv_s0'", TextView.class);
    target.tv_s1 = Utils.findRequiredViewAsType(source, R.id.tv_s1, "field 'tv_s1'", TextView.class);
    // bt_send is looked up once and reused both for the field and for its click listener.
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'bt_send' and method 'sendCode'");
    target.bt_send = Utils.castView(view, R.id.bt_send, "field 'bt_send'", TextView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'register'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visibility, "field 'iv_visibility' and method 'showPassword'");
    target.iv_visibility = Utils.castView(view, R.id.iv_visibility, "field 'iv_visibility'", ImageView.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.rl_phone = Utils.findRequiredView(source, R.id.rl_phone, "field 'rl_phone'");
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_agree = null;
    target.tv_hint = null;
    target.tv_hint_password = null;
    target.et_code = null;
    target.et_password = null;
    target.tv_s0 = null;
    target.tv_s1 = null;
    target.bt_send = null;
    target.bt_next = null;
    target.iv_visibility = null;
    target.tv_call = null;
    target.iv_clear = null;
    target.rl_phone = null;
    target.et_phone = null;

    // Detaching the listeners drops their references to the activity held by the views.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
  }
}
