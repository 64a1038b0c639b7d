/*
 * Connects DzhszActivity to its views. The constructor looks up each bound id in the given root
 * view, casts the view to the field's type, and stores it in the matching activity field. It also
 * attaches debounced click listeners to the two sample views, and both forward to onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and it refuses to run twice.
 */
package com.elrimex.liangyuan.ui.me.dzhsz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class DzhszActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this is how a second unbind is detected.
   */
  private DzhszActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewDzhszShiliHuan;

  private View viewDzhszShili;

  @UiThread
  public DzhszActivity_ViewBinding(DzhszActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DzhszActivity_ViewBinding(final DzhszActivity target, View source) {
    this.target = target;

    // A required lookup fails with the quoted description when the id is absent or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.mPush = Utils.findRequiredViewAsType(source, R.id.dzhsz_push, "field 'mPush'", LinearLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.dzhsz_content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mPushSw = Utils.findRequiredViewAsType(source, R.id.dzhsz_push_sw, "field 'mPushSw'", Switch.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.dzhsz_content, "field 'mContent'", EditText.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.dzhsz_count, "field 'mCount'", TextView.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.dzhsz_commit, "field 'mCommit'", TextView.class);
    target.dzhszShiliContent = Utils.findRequiredViewAsType(source, R.id.dzhsz_shili_content, "field 'dzhszShiliContent'", TextView.class);
    // This id is both a field and a click target, so it is found once and reused for the cast and
    // the listener.
    View view = Utils.findRequiredView(source, R.id.dzhsz_shili_huan, "field 'dzhszShiliHuan' and method 'onViewClicked'");
    target.dzhszShiliHuan = Utils.castView(view, R.id.dzhsz_shili_huan, "field 'dzhszShiliHuan'", TextView.class);
    viewDzhszShiliHuan = view;
    // Debouncing drops a second click that arrives before the first one's handling is reset, so a
    // double tap does not request two samples.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sample header has no field, only a listener, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.dzhsz_shili, "method 'onViewClicked'");
    viewDzhszShili = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DzhszActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mPush = null;
    target.mContentLayout = null;
    target.mPushSw = null;
    target.mContent = null;
    target.mCount = null;
    target.mCommit = null;
    target.dzhszShiliContent = null;
    target.dzhszShiliHuan = null;

    // Removes the listeners so the views no longer hold the target through the anonymous classes.
    viewDzhszShiliHuan.setOnClickListener(null);
    viewDzhszShiliHuan = null;
    viewDzhszShili.setOnClickListener(null);
    viewDzhszShili = null;
  }
}
