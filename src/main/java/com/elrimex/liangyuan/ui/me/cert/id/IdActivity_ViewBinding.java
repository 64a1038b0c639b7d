/*
 * Binds the ID certification screen's views into the fields of an IdActivity and later releases
 * them, through ButterKnife's Unbinder. The one-argument constructor passes the activity's window
 * decor view to the two-argument one. That constructor finds each id under the root and casts it
 * to the field's type. ButterKnife's required lookups throw when an id is absent or of another
 * type, so a layout change can break binding at construction. unbind may run once after
 * construction: it drops the activity reference and sets every bound field back to null.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class IdActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private IdActivity target;

  @UiThread
  public IdActivity_ViewBinding(IdActivity target) {
    // The decor view is the window's root, so every id inflated into the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdActivity_ViewBinding(IdActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error text raised when the view is missing or has
    // the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.iv_front = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'iv_front'", ImageView.class);
    target.iv_hand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'iv_hand'", ImageView.class);
    target.tv_front = Utils.findRequiredViewAsType(source, R.id.tv_front, "field 'tv_front'", TextView.class);
    target.tv_hand = Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'tv_hand'", TextView.class);
    target.bt_ok = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'bt_ok'", Button.class);
    target.bt_skip = Utils.findRequiredViewAsType(source, R.id.bt_skip, "field 'bt_skip'", Button.class);
    target.ll_why = Utils.findRequiredViewAsType(source, R.id.ll_why, "field 'll_why'", LinearLayout.class);
    target.tv_how = Utils.findRequiredViewAsType(source, R.id.tv_how, "field 'tv_how'", TextView.class);
    target.iv_example_a = Utils.findRequiredViewAsType(source, R.id.iv_example_a, "field 'iv_example_a'", ImageView.class);
    target.iv_example_b = Utils.findRequiredViewAsType(source, R.id.iv_example_b, "field 'iv_example_b'", ImageView.class);
    target.iv_front_del = Utils.findRequiredViewAsType(source, R.id.iv_front_del, "field 'iv_front_del'", ImageView.class);
    target.iv_hand_del = Utils.findRequiredViewAsType(source, R.id.iv_hand_del, "field 'iv_hand_del'", ImageView.class);
    target.tv_front_mask = Utils.findRequiredViewAsType(source, R.id.tv_front_mask, "field 'tv_front_mask'", TextView.class);
    target.tv_hand_mask = Utils.findRequiredViewAsType(source, R.id.tv_hand_mask, "field 'tv_hand_mask'", TextView.class);
    target.fl_front = Utils.findRequiredViewAsType(source, R.id.fl_front, "field 'fl_front'", FrameLayout.class);
    target.fl_hand = Utils.findRequiredViewAsType(source, R.id.fl_hand, "field 'fl_hand'", FrameLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    // hand is looked up without a type cast, so any View subclass carrying this id satisfies it.
    target.hand = Utils.findRequiredView(source, R.id.hand, "field 'hand'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IdActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer references any of the bound views.
    target.toolbar = null;
    target.sv_root = null;
    target.tv_type = null;
    target.rl_type = null;
    target.iv_front = null;
    target.iv_hand = null;
    target.tv_front = null;
    target.tv_hand = null;
    target.bt_ok = null;
    target.bt_skip = null;
    target.ll_why = null;
    target.tv_how = null;
    target.iv_example_a = null;
    target.iv_example_b = null;
    target.iv_front_del = null;
    target.iv_hand_del = null;
    target.tv_front_mask = null;
    target.tv_hand_mask = null;
    target.fl_front = null;
    target.fl_hand = null;
    target.tv_status = null;
    target.tv_hint = null;
    target.tv_call = null;
    target.hand = null;
  }
}
