/*
 * Links the activity's six view fields to the views with matching ids in the layout, and sets
 * those fields back to null on unbind.
 */
package com.elrimex.liangyuan.ui.index.userjisupay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class UserJisuPayActivity_ViewBinding implements Unbinder {
  private UserJisuPayActivity target;

  @UiThread
  public UserJisuPayActivity_ViewBinding(UserJisuPayActivity target) {
    // With no root given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserJisuPayActivity_ViewBinding(UserJisuPayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.userJisuPayNum = Utils.findRequiredViewAsType(source, R.id.user_jisu_pay_num, "field 'userJisuPayNum'", TextView.class);
    target.userJisuPayNumBg = Utils.findRequiredViewAsType(source, R.id.user_jisu_pay_num_bg, "field 'userJisuPayNumBg'", ImageView.class);
    target.userJisuPayRecysler = Utils.findRequiredViewAsType(source, R.id.user_jisu_pay_recysler, "field 'userJisuPayRecysler'", RecyclerView.class);
    target.userJisuPayContent1 = Utils.findRequiredViewAsType(source, R.id.user_jisu_pay_content1, "field 'userJisuPayContent1'", TextView.class);
    target.userJisuPayContent2 = Utils.findRequiredViewAsType(source, R.id.user_jisu_pay_content2, "field 'userJisuPayContent2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserJisuPayActivity target = this.target;
    // unbind can succeed only once, because target is cleared here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.userJisuPayNum = null;
    target.userJisuPayNumBg = null;
    target.userJisuPayRecysler = null;
    target.userJisuPayContent1 = null;
    target.userJisuPayContent2 = null;
  }
}
