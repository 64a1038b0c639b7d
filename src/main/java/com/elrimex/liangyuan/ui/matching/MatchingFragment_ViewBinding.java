/*
 * Wires MatchingFragment's four view fields to the inflated layout and routes clicks on the match
 * button and the filter icon to its onViewClicked; unbind reverses all of it.
 */
package com.elrimex.liangyuan.ui.matching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.elrimex.liangyuan.R;

public class MatchingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the binding as already released.
   */
  private MatchingFragment target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131297006;

  private View view2131297014;

  @UiThread
  public MatchingFragment_ViewBinding(final MatchingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has another type.
    target.fragmentTagcloud = Utils.findRequiredViewAsType(source, R.id.fragment_tagcloud, "field 'fragmentTagcloud'", TagCloudView.class);
    view = Utils.findRequiredView(source, R.id.matching_btn, "field 'matchingBtn' and method 'onViewClicked'");
    target.matchingBtn = Utils.castView(view, R.id.matching_btn, "field 'matchingBtn'", RelativeLayout.class);
    view2131297006 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks; both views share onViewClicked,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.matchingAnim = Utils.findRequiredViewAsType(source, R.id.matching_anim, "field 'matchingAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.matching_shaixuan, "field 'matchingShaixuan' and method 'onViewClicked'");
    target.matchingShaixuan = Utils.castView(view, R.id.matching_shaixuan, "field 'matchingShaixuan'", ImageView.class);
    view2131297014 = view;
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
    MatchingFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTagcloud = null;
    target.matchingBtn = null;
    target.matchingAnim = null;
    target.matchingShaixuan = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
  }
}
