/*
 * Binds the activity's toolbar, reason group and commit button to their views by id, and clears
 * them again on `unbind`. The one-argument constructor searches the window's decor view, so the
 * layout must already be set.
 */
package com.elrimex.liangyuan.ui.me.unregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class UnregisterActivity_ViewBinding implements Unbinder {
  private com.elrimex.liangyuan.ui.me.unregister.UnregisterActivity target;

  @UiThread
  public UnregisterActivity_ViewBinding(UnregisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnregisterActivity_ViewBinding(UnregisterActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.rg_reason = Utils.findRequiredViewAsType(source, R.id.rg_reason, "field 'rg_reason'", RadioGroup.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UnregisterActivity target = this.target;
    // `target` is nulled on the first call, so a second `unbind` throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rg_reason = null;
    target.bt_commit = null;
  }
}
