/*
 * Wires EntryActivity's three buttons to its signIn, signUp and lookThrough methods through
 * debounced click listeners, and undoes that wiring in unbind. The views are kept in fields only
 * so that unbind can clear their listeners.
 */
package com.elrimex.liangyuan.ui.entry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class EntryActivity_ViewBinding implements Unbinder {
  private EntryActivity target;

  private View view2131296354;

  private View view2131296355;

  private View view2131296345;

  @UiThread
  public EntryActivity_ViewBinding(EntryActivity target) {
    // Uses the activity's decor view as the root when searching for the buttons.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryActivity_ViewBinding(final EntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.bt_signin, "method 'signIn'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_signup, "method 'signUp'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_look, "method 'lookThrough'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookThrough();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing the listeners drops the references to target that the anonymous listeners hold.
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;


  }
}
