/*
 * Binds the sign-in screen's toolbar, hint, password input, visibility icon, retrieve link, OK
 * button and one more label to SigninActivity fields through ButterKnife. The fields are filled in
 * the constructor and cleared in unbind, which may run only once per binding.
 */
package com.elrimex.liangyuan.ui.entry.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class SigninActivity_ViewBinding implements Unbinder {
  private SigninActivity target;

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target) {
    // Resolves views under the window's decor view, so the layout must be in place before the
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv_visibility = Utils.findRequiredViewAsType(source, R.id.iv_visibility, "field 'iv_visibility'", ImageView.class);
    target.tv_retrieve = Utils.findRequiredViewAsType(source, R.id.tv_retrieve, "field 'tv_retrieve'", TextView.class);
    target.bt_ok = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'bt_ok'", Button.class);
    // The tv_s id must hold a TextView, as every typed lookup here checks the class.
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SigninActivity target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind.
    target.toolbar = null;
    target.tv_hint = null;
    target.et_password = null;
    target.iv_visibility = null;
    target.tv_retrieve = null;
    target.bt_ok = null;
    target.tv_s = null;
  }
}
