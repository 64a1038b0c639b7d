/*
 * Binds OriginFragment's four label/row pairs from a root view and clears them on unbind. The
 * constructor fills the fields, and unbind must come once, after it.
 */
package com.elrimex.liangyuan.ui.me.profile.origin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.AutoTextView;

public class OriginFragment_ViewBinding implements Unbinder {
  private OriginFragment target;

  /**
   * Each lookup throws IllegalStateException if its id is missing from source or the view has the
   * wrong type, so a layout lacking any of the eight ids fails at bind time.
   */
  @UiThread
  public OriginFragment_ViewBinding(OriginFragment target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", AutoTextView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    target.tvParentState = Utils.findRequiredViewAsType(source, R.id.tv_parent_state, "field 'tvParentState'", AutoTextView.class);
    target.llParentState = Utils.findRequiredViewAsType(source, R.id.ll_parent_state, "field 'llParentState'", LinearLayout.class);
    target.tvEconomy = Utils.findRequiredViewAsType(source, R.id.tv_economy, "field 'tvEconomy'", AutoTextView.class);
    target.llEconomy = Utils.findRequiredViewAsType(source, R.id.ll_economy, "field 'llEconomy'", LinearLayout.class);
    target.tvParentInsurance = Utils.findRequiredViewAsType(source, R.id.tv_parent_insurance, "field 'tvParentInsurance'", AutoTextView.class);
    target.llParentInsurance = Utils.findRequiredViewAsType(source, R.id.ll_parent_insurance, "field 'llParentInsurance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginFragment target = this.target;
    // Target is nulled before the fields, so a second unbind throws here. After unbind, every
    // bound field of the fragment is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.llRank = null;
    target.tvParentState = null;
    target.llParentState = null;
    target.tvEconomy = null;
    target.llEconomy = null;
    target.tvParentInsurance = null;
    target.llParentInsurance = null;
  }
}
