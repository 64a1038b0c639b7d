/*
 * Binds the status screen's toolbar, three state panels, their click targets and their labels into
 * IdStatusActivity's fields with ButterKnife, and clears them in unbind. Construction from the
 * activity alone searches its window decor view. Every lookup is required and typed, so a missing
 * or mistyped id throws while binding. unbind may run once; a second call throws.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class IdStatusActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its null value marks the bindings as cleared.
   */
  private IdStatusActivity target;

  @UiThread
  public IdStatusActivity_ViewBinding(IdStatusActivity target) {
    // Using the decor view as root reaches every view inflated into the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdStatusActivity_ViewBinding(IdStatusActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised for a missing or mistyped view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.ll_status_fail = Utils.findRequiredViewAsType(source, R.id.ll_status_fail, "field 'll_status_fail'", LinearLayout.class);
    target.ll_status_review = Utils.findRequiredViewAsType(source, R.id.ll_status_review, "field 'll_status_review'", LinearLayout.class);
    target.ll_status_pass = Utils.findRequiredViewAsType(source, R.id.ll_status_pass, "field 'll_status_pass'", LinearLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.tv_fail_type = Utils.findRequiredViewAsType(source, R.id.tv_fail_type, "field 'tv_fail_type'", TextView.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.tv_check_type = Utils.findRequiredViewAsType(source, R.id.tv_check_type, "field 'tv_check_type'", TextView.class);
    target.tv_pass_name = Utils.findRequiredViewAsType(source, R.id.tv_pass_name, "field 'tv_pass_name'", TextView.class);
    target.tv_pass_id = Utils.findRequiredViewAsType(source, R.id.tv_pass_id, "field 'tv_pass_id'", TextView.class);
    target.tv_pass_type = Utils.findRequiredViewAsType(source, R.id.tv_pass_type, "field 'tv_pass_type'", TextView.class);
    target.tv_pass_time = Utils.findRequiredViewAsType(source, R.id.tv_pass_time, "field 'tv_pass_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    // After these assignments the activity holds no references to these views.
    target.toolbar = null;
    target.ll_status_fail = null;
    target.ll_status_review = null;
    target.ll_status_pass = null;
    target.ll_edit = null;
    target.tv_fail_type = null;
    target.ll_check = null;
    target.tv_check_type = null;
    target.tv_pass_name = null;
    target.tv_pass_id = null;
    target.tv_pass_type = null;
    target.tv_pass_time = null;
  }
}
