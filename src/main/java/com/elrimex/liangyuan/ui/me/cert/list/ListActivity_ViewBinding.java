/*
 * Binds seven views into ListActivity: two linear layouts, the list, three texts and the toolbar,
 * with no click handling. Lookups run top to bottom under the given root. The first missing or
 * mistyped id throws, so the fields after it stay unset. unbind clears all seven fields and throws
 * on a second call.
 */
package com.elrimex.liangyuan.ui.me.cert.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // Uses the decor view so that ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(ListActivity target, View source) {
    this.target = target;

    target.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);
    target.ll_situation = Utils.findRequiredViewAsType(source, R.id.ll_situation, "field 'll_situation'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_situation = Utils.findRequiredViewAsType(source, R.id.tv_situation, "field 'tv_situation'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first stops a second unbind from touching the fields again.
    this.target = null;

    target.ll_action = null;
    target.ll_situation = null;
    target.mList = null;
    target.tv_action = null;
    target.tv_hint = null;
    target.tv_situation = null;
    target.toolbar = null;
  }
}
