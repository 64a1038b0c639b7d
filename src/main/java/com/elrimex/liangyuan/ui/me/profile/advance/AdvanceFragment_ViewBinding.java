/*
 * Wires each view field of an AdvanceFragment to a view found by id in a given root view, and
 * later clears those fields again. The constructor looks up text views and their LinearLayout rows
 * in the source view and stores them directly in the fragment's package-visible fields, and unbind
 * releases them. The two must run in that order, once each. Calling unbind on an already cleared
 * binding throws, and the fragment's fields stay null until a new binding is built.
 */
package com.elrimex.liangyuan.ui.me.profile.advance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.AutoTextView;

/**
 * Implements the Unbinder contract so the owner can drop all of its view references with a single
 * call when its view goes away.
 */
public class AdvanceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is set in the constructor and nulled by the first
   * unbind, which is how a repeated unbind is detected.
   */
  private AdvanceFragment target;

  /**
   * Must run on the main thread because it reads the view hierarchy. Every lookup is required:
   * findRequiredViewAsType throws IllegalStateException when an id is absent from source or the
   * view can't be cast to the requested class, and the quoted field description goes into the
   * message. A layout missing any of these ids therefore fails here rather than later with a null
   * field.
   */
  @UiThread
  public AdvanceFragment_ViewBinding(AdvanceFragment target, View source) {
    this.target = target;

    // Text values are looked up as AutoTextView and the rows below as LinearLayout. Passing the
    // wrong class to a lookup fails at bind time with a cast error.
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", AutoTextView.class);
    target.tv_zodiac = Utils.findRequiredViewAsType(source, R.id.tv_zodiac, "field 'tv_zodiac'", AutoTextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", AutoTextView.class);
    // The field name and the view id differ here: tv_resident receives the view with id
    // tv_native_place, so renaming either side must keep this pairing. ll_native_place is bound to
    // its own matching id further down.
    target.tv_resident = Utils.findRequiredViewAsType(source, R.id.tv_native_place, "field 'tv_resident'", AutoTextView.class);
    target.tv_nation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tv_nation'", AutoTextView.class);
    target.tv_faith = Utils.findRequiredViewAsType(source, R.id.tv_faith, "field 'tv_faith'", AutoTextView.class);
    target.tv_wine = Utils.findRequiredViewAsType(source, R.id.tv_wine, "field 'tv_wine'", AutoTextView.class);
    target.tv_smoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tv_smoke'", AutoTextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", AutoTextView.class);
    target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", AutoTextView.class);
    target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", AutoTextView.class);
    // The row containers for the snake_case text fields start here, in a different order from the
    // text fields above. The order doesn't matter because each lookup is independent.
    target.ll_job = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'll_job'", LinearLayout.class);
    target.ll_plan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'll_plan'", LinearLayout.class);
    target.ll_nation = Utils.findRequiredViewAsType(source, R.id.ll_nation, "field 'll_nation'", LinearLayout.class);
    target.ll_faith = Utils.findRequiredViewAsType(source, R.id.ll_faith, "field 'll_faith'", LinearLayout.class);
    target.ll_wine = Utils.findRequiredViewAsType(source, R.id.ll_wine, "field 'll_wine'", LinearLayout.class);
    target.ll_smoke = Utils.findRequiredViewAsType(source, R.id.ll_smoke, "field 'll_smoke'", LinearLayout.class);
    target.ll_experience = Utils.findRequiredViewAsType(source, R.id.ll_experience, "field 'll_experience'", LinearLayout.class);
    target.ll_weight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'll_weight'", LinearLayout.class);
    target.ll_native_place = Utils.findRequiredViewAsType(source, R.id.ll_native_place, "field 'll_native_place'", LinearLayout.class);
    // From here the camelCase fields come in text/row pairs, each pair bound to a tv_ and an ll_
    // id with the same stem.
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", AutoTextView.class);
    target.llHometown = Utils.findRequiredViewAsType(source, R.id.ll_hometown, "field 'llHometown'", LinearLayout.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", AutoTextView.class);
    target.llEdu = Utils.findRequiredViewAsType(source, R.id.ll_edu, "field 'llEdu'", LinearLayout.class);
    target.tvGraduateSchool = Utils.findRequiredViewAsType(source, R.id.tv_graduate_school, "field 'tvGraduateSchool'", AutoTextView.class);
    target.llGraduateSchool = Utils.findRequiredViewAsType(source, R.id.ll_graduate_school, "field 'llGraduateSchool'", LinearLayout.class);
    target.tvBlood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tvBlood'", AutoTextView.class);
    target.llBlood = Utils.findRequiredViewAsType(source, R.id.ll_blood, "field 'llBlood'", LinearLayout.class);
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tvShape'", AutoTextView.class);
    target.llShape = Utils.findRequiredViewAsType(source, R.id.ll_shape, "field 'llShape'", LinearLayout.class);
    target.tvSelfComment = Utils.findRequiredViewAsType(source, R.id.tv_self_comment, "field 'tvSelfComment'", AutoTextView.class);
    target.llSelfComment = Utils.findRequiredViewAsType(source, R.id.ll_self_comment, "field 'llSelfComment'", LinearLayout.class);
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", AutoTextView.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    target.tvLovePlan = Utils.findRequiredViewAsType(source, R.id.tv_love_plan, "field 'tvLovePlan'", AutoTextView.class);
    target.llLovePlan = Utils.findRequiredViewAsType(source, R.id.ll_love_plan, "field 'llLovePlan'", LinearLayout.class);
    target.tvDataMethod = Utils.findRequiredViewAsType(source, R.id.tv_data_method, "field 'tvDataMethod'", AutoTextView.class);
    target.llDataMethod = Utils.findRequiredViewAsType(source, R.id.ll_data_method, "field 'llDataMethod'", LinearLayout.class);
    target.tvImportant = Utils.findRequiredViewAsType(source, R.id.tv_important, "field 'tvImportant'", AutoTextView.class);
    target.llImportant = Utils.findRequiredViewAsType(source, R.id.ll_important, "field 'llImportant'", LinearLayout.class);
    target.tvWeddingForm = Utils.findRequiredViewAsType(source, R.id.tv_wedding_form, "field 'tvWeddingForm'", AutoTextView.class);
    target.llWeddingForm = Utils.findRequiredViewAsType(source, R.id.ll_wedding_form, "field 'llWeddingForm'", LinearLayout.class);
    target.tvLiveWithParent = Utils.findRequiredViewAsType(source, R.id.tv_live_with_parent, "field 'tvLiveWithParent'", AutoTextView.class);
    target.llLiveWithParent = Utils.findRequiredViewAsType(source, R.id.ll_live_with_parent, "field 'llLiveWithParent'", LinearLayout.class);
    target.tvWantChild = Utils.findRequiredViewAsType(source, R.id.tv_want_child, "field 'tvWantChild'", AutoTextView.class);
    target.llWantChild = Utils.findRequiredViewAsType(source, R.id.ll_want_child, "field 'llWantChild'", LinearLayout.class);
    // Two more name/id differences: tvHousework takes tv_house_work and llHouseHold takes
    // ll_house_hold, so the two fields of this pair have different stems.
    target.tvHousework = Utils.findRequiredViewAsType(source, R.id.tv_house_work, "field 'tvHousework'", AutoTextView.class);
    target.llHouseHold = Utils.findRequiredViewAsType(source, R.id.ll_house_hold, "field 'llHouseHold'", LinearLayout.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind has to call this version, so the fragment's
   * fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be nulled first while the fragment's fields below are
    // still reachable.
    AdvanceFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree so it can be
    // collected. Any use of these fields after unbind sees null until the fragment is bound again.
    target.tv_constellation = null;
    target.tv_zodiac = null;
    target.tv_weight = null;
    target.tv_resident = null;
    target.tv_nation = null;
    target.tv_faith = null;
    target.tv_wine = null;
    target.tv_smoke = null;
    target.tv_job = null;
    target.tv_plan = null;
    target.tv_experience = null;
    target.ll_job = null;
    target.ll_plan = null;
    target.ll_nation = null;
    target.ll_faith = null;
    target.ll_wine = null;
    target.ll_smoke = null;
    target.ll_experience = null;
    target.ll_weight = null;
    target.ll_native_place = null;
    target.tvHometown = null;
    target.llHometown = null;
    target.tvEdu = null;
    target.llEdu = null;
    target.tvGraduateSchool = null;
    target.llGraduateSchool = null;
    target.tvBlood = null;
    target.llBlood = null;
    target.tvShape = null;
    target.llShape = null;
    target.tvSelfComment = null;
    target.llSelfComment = null;
    target.tvLive = null;
    target.llLive = null;
    target.tvLovePlan = null;
    target.llLovePlan = null;
    target.tvDataMethod = null;
    target.llDataMethod = null;
    target.tvImportant = null;
    target.llImportant = null;
    target.tvWeddingForm = null;
    target.llWeddingForm = null;
    target.tvLiveWithParent = null;
    target.llLiveWithParent = null;
    target.tvWantChild = null;
    target.llWantChild = null;
    target.tvHousework = null;
    target.llHouseHold = null;
  }
}
