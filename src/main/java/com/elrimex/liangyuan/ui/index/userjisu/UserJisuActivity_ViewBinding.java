/*
 * Binds the UserJisuActivity views and routes clicks on the submit and pay views to onViewClicked.
 * The one-argument constructor uses the window's decor view as the lookup root. Both click targets
 * are kept in fields so unbind can detach their listeners. unbind nulls the target first and
 * throws if it runs a second time.
 */
package com.elrimex.liangyuan.ui.index.userjisu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class UserJisuActivity_ViewBinding implements Unbinder {
  private UserJisuActivity target;

  /**
   * Kept so unbind can remove the click listener from the submit view.
   */
  private View view2131297661;

  /**
   * Kept for the pay view, which has no field on the activity and is reachable only through this
   * reference.
   */
  private View view2131297648;

  @UiThread
  public UserJisuActivity_ViewBinding(UserJisuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserJisuActivity_ViewBinding(final UserJisuActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.userJisuNum = Utils.findRequiredViewAsType(source, R.id.user_jisu_num, "field 'userJisuNum'", TextView.class);
    target.userJisuPhoto = Utils.findRequiredViewAsType(source, R.id.user_jisu_photo, "field 'userJisuPhoto'", RoundedImageView.class);
    target.userJisuSpeak = Utils.findRequiredViewAsType(source, R.id.user_jisu_speak, "field 'userJisuSpeak'", TextView.class);
    target.userJisuContext = Utils.findRequiredViewAsType(source, R.id.user_jisu_context, "field 'userJisuContext'", EditText.class);
    target.userJisuContext1 = Utils.findRequiredViewAsType(source, R.id.user_jisu_context1, "field 'userJisuContext1'", TextView.class);
    // The submit view is both a field and a click target, so it is found as a plain View, then
    // cast to TextView for the field and also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.user_jisu_submit, "field 'userJisuSubmit' and method 'onViewClicked'");
    target.userJisuSubmit = Utils.castView(view, R.id.user_jisu_submit, "field 'userJisuSubmit'", TextView.class);
    view2131297661 = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap does not
    // trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_jisu_pay, "method 'onViewClicked'");
    view2131297648 = view;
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
    UserJisuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userJisuNum = null;
    target.userJisuPhoto = null;
    target.userJisuSpeak = null;
    target.userJisuContext = null;
    target.userJisuContext1 = null;
    target.userJisuSubmit = null;

    // Listeners are detached before the references are dropped, so these views can no longer call
    // into the released activity.
    view2131297661.setOnClickListener(null);
    view2131297661 = null;
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
  }
}
