/*
 * Binds the phone-input screen: the toolbar, phone field, clear icon, next button and underline
 * become InputActivity fields, and clicks on the clear icon and the next button call doClear and
 * doNext. The binding keeps its own references to those two views so unbind can remove both
 * listeners after the activity's fields are nulled.
 */
package com.elrimex.liangyuan.ui.entry.input;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class InputActivity_ViewBinding implements Unbinder {
  private InputActivity target;

  /**
   * The clear icon, held so its listener can be detached on unbind.
   */
  private View view2131624246;

  /**
   * The next button, held for the same reason.
   */
  private View view2131624190;

  @UiThread
  public InputActivity_ViewBinding(InputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputActivity_ViewBinding(final InputActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // One lookup serves both the field, after the cast to ImageView, and the click binding.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'doClear'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131624246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'doNext'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    view2131624190 = view;
    // Debounced, so a quick double tap on next runs doNext once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNext();
      }
    });
    // Kept as a plain View, since the lookup applies no type check to it.
    target.et_phone_line = Utils.findRequiredView(source, R.id.et_phone_line, "field 'et_phone_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_phone = null;
    target.iv_clear = null;
    target.bt_next = null;
    target.et_phone_line = null;

    // Both listeners are removed so neither the clear icon nor the next button keeps a reference
    // to the activity.
    view2131624246.setOnClickListener(null);
    view2131624246 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
  }
}
