/*
 * Binds DetailActivity's layout views into its fields and wires the share and action icons to its
 * methods, then undoes all of it on unbind. The two-argument constructor looks up each id in the
 * given source view and fails if any is absent. It keeps the two clickable views so unbind can
 * detach their listeners. unbind works once: a second call throws because the target has already
 * been cleared.
 */
package com.elrimex.liangyuan.ui.dynamic.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener and drop the reference.
   */
  private View ivShareView;
  private View ivActionView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // The window's decor view is the lookup root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_comment_send = Utils.findRequiredViewAsType(source, R.id.tv_comment_send, "field 'tv_comment_send'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'showShareDialog'");
    ivShareView = view;
    // DebouncingOnClickListener debounces repeated rapid taps so showShareDialog is not triggered
    // several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShareDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action, "method 'showActionMenu'");
    ivActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the share handler, this passes the clicked view through to showActionMenu.
        target.showActionMenu(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // Clearing target right after this check makes unbind one-shot and stops later calls from
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.toolbar = null;
    target.sl_refresh = null;
    target.rv_list = null;
    target.et_comment = null;
    target.tv_comment_send = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivActionView.setOnClickListener(null);
    ivActionView = null;
  }
}
