/*
 * Fills a WelcomeFragment's image, title and subtitle fields from a root view passed in by the
 * caller. Unlike the activity bindings it has only this two-argument constructor. A missing or
 * mistyped view throws at once. unbind empties the fields and throws if it is called a second
 * time.
 */
package com.elrimex.liangyuan.ui.entry.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  @UiThread
  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mSubtitle = null;
  }
}
