/*
 * Binds IndexActivity's views from a root view and wires its four clickable icons to the
 * activity's handler methods. The constructor looks up each required view and casts it to its
 * field type. For the icons, it also keeps the view in a field so unbind can remove the listener
 * later. unbind clears every view field on the activity, removes the kept listeners, and may run
 * only once.
 */
package com.elrimex.liangyuan.ui.entry.look.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.zc.swiple.SwipeFlingView;

public class IndexActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private IndexActivity target;

  private View view2131296814;

  private View view2131296763;

  private View view2131296791;

  private View view2131296784;

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexActivity_ViewBinding(final IndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout mismatch shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.fv_stack = Utils.findRequiredViewAsType(source, R.id.fv_stack, "field 'fv_stack'", SwipeFlingView.class);
    view = Utils.findRequiredView(source, R.id.iv_reverse, "field 'iv_reverse' and method 'onReverseClick'");
    target.iv_reverse = Utils.castView(view, R.id.iv_reverse, "field 'iv_reverse'", ImageView.class);
    view2131296814 = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a fast
    // double tap reaches onReverseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReverseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dislike, "field 'iv_dislike' and method 'onDislikeClick'");
    target.iv_dislike = Utils.castView(view, R.id.iv_dislike, "field 'iv_dislike'", ImageView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDislikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onLikeClick'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'onHelpClick'");
    target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    // The refresh layout is bound as a field only, with no click handler.
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fv_stack = null;
    target.iv_reverse = null;
    target.iv_dislike = null;
    target.iv_like = null;
    target.iv_help = null;
    target.sl_refresh = null;

    // The anonymous listeners capture target, so removing them stops the icon views from holding
    // on to the activity.
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
  }
}
