/*
 * Assigns FilterActivity's ten annotated view fields from the layout and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * form accepts any root view. Each lookup is required and checked against the field's class, so a
 * missing id or a view of another type fails while the binding is built, with a message naming the
 * field. unbind runs once: it drops the activity reference, then nulls every field.
 */
package com.elrimex.liangyuan.ui.entry.look.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.NoFocusRecyclerView;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", NoFocusRecyclerView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_nearby = Utils.findRequiredViewAsType(source, R.id.ll_nearby, "field 'll_nearby'", LinearLayout.class);
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    target.ll_conditions = Utils.findRequiredViewAsType(source, R.id.ll_conditions, "field 'll_conditions'", LinearLayout.class);
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
    target.iv_nearby = Utils.findRequiredViewAsType(source, R.id.iv_nearby, "field 'iv_nearby'", ImageView.class);
    target.iv_recommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'iv_recommend'", ImageView.class);
    target.iv_conditions = Utils.findRequiredViewAsType(source, R.id.iv_conditions, "field 'iv_conditions'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind finds the reference already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mList = null;
    target.ll_all = null;
    target.ll_nearby = null;
    target.ll_recommend = null;
    target.ll_conditions = null;
    target.iv_all = null;
    target.iv_nearby = null;
    target.iv_recommend = null;
    target.iv_conditions = null;
  }
}
