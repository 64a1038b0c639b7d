/*
 * Looks up three required views inside a source view, stores them in fields of a GreetSbDialog,
 * and sets those fields back to null on unbind. Only this class clears the fields. unbind may run
 * once per binding, because a second call finds the target already cleared and throws.
 */
package com.elrimex.liangyuan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class GreetSbDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null afterwards marks the binding as cleared.
   */
  private GreetSbDialog target;

  @UiThread
  public GreetSbDialog_ViewBinding(GreetSbDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error; a failure leaves earlier fields already set.
    target.greetsbMum = Utils.findRequiredViewAsType(source, R.id.greetsb_mum, "field 'greetsbMum'", TextView.class);
    target.greetsbViewpager = Utils.findRequiredViewAsType(source, R.id.greetsb_viewpager, "field 'greetsbViewpager'", ViewPager.class);
    target.llIndictorContainer = Utils.findRequiredViewAsType(source, R.id.ll_indictor_container, "field 'llIndictorContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetSbDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greetsbMum = null;
    target.greetsbViewpager = null;
    target.llIndictorContainer = null;
  }
}
