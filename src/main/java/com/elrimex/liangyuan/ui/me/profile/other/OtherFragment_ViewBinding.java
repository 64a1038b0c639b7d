/*
 * Connects each view field of OtherFragment to its view in the inflated layout, found by resource
 * id, and later releases those references. The constructor assigns every field from the source
 * view. unbind sets them all back to null and marks the binding as spent by clearing the stored
 * target, so a second unbind throws. The fragment's click listeners and label updates depend on
 * these fields being set.
 */
package com.elrimex.liangyuan.ui.me.profile.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.AutoTextView;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class OtherFragment_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until the first unbind. A null value means the bindings have
     * already been cleared.
     */
    private OtherFragment target;

    @UiThread
    public OtherFragment_ViewBinding(OtherFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id in source and casts the view to the given class.
        // The quoted field name is used in the exception raised when the view is missing or has
        // the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
        target.tv_say = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'tv_say'", AutoTextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", AutoTextView.class);
        target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", AutoTextView.class);
        target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", AutoTextView.class);
        target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", AutoTextView.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", AutoTextView.class);
        target.tv_expect = Utils.findRequiredViewAsType(source, R.id.tv_expect, "field 'tv_expect'", AutoTextView.class);
        target.tv_native_place = Utils.findRequiredViewAsType(source, R.id.tv_native_place, "field 'tv_native_place'", AutoTextView.class);
        target.tv_nation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tv_nation'", AutoTextView.class);
        target.tv_faith = Utils.findRequiredViewAsType(source, R.id.tv_faith, "field 'tv_faith'", AutoTextView.class);
        target.tv_wine = Utils.findRequiredViewAsType(source, R.id.tv_wine, "field 'tv_wine'", AutoTextView.class);
        target.tv_smoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tv_smoke'", AutoTextView.class);
        target.tv_marriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tv_marriage'", AutoTextView.class);
        target.tv_child = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tv_child'", AutoTextView.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", AutoTextView.class);
        target.tv_seniority = Utils.findRequiredViewAsType(source, R.id.tv_seniority, "field 'tv_seniority'", AutoTextView.class);
        // The ll_ rows are the click targets that onViewInit wires to the editors and pickers, and
        // the tv_ fields above are the labels those editors update.
        target.ll_say = Utils.findRequiredViewAsType(source, R.id.ll_say, "field 'll_say'", LinearLayout.class);
        target.ll_income = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'll_income'", LinearLayout.class);
        target.ll_expect = Utils.findRequiredViewAsType(source, R.id.ll_expect, "field 'll_expect'", LinearLayout.class);
        target.ll_nation = Utils.findRequiredViewAsType(source, R.id.ll_nation, "field 'll_nation'", LinearLayout.class);
        target.ll_faith = Utils.findRequiredViewAsType(source, R.id.ll_faith, "field 'll_faith'", LinearLayout.class);
        target.ll_wine = Utils.findRequiredViewAsType(source, R.id.ll_wine, "field 'll_wine'", LinearLayout.class);
        target.ll_smoke = Utils.findRequiredViewAsType(source, R.id.ll_smoke, "field 'll_smoke'", LinearLayout.class);
        target.ll_marriage = Utils.findRequiredViewAsType(source, R.id.ll_marriage, "field 'll_marriage'", LinearLayout.class);
        target.ll_child = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'll_child'", LinearLayout.class);
        target.ll_age = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
        target.ll_height = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'll_height'", LinearLayout.class);
        target.ll_weight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'll_weight'", LinearLayout.class);
        target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
        target.ll_native_place = Utils.findRequiredViewAsType(source, R.id.ll_native_place, "field 'll_native_place'", LinearLayout.class);
        target.ll_job = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'll_job'", LinearLayout.class);
        target.ll_seniority = Utils.findRequiredViewAsType(source, R.id.ll_seniority, "field 'll_seniority'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local so the stored reference can be cleared before the fields
        // are nulled.
        OtherFragment target = this.target;
        // Calling unbind twice throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first marks the binding as spent, so the check above catches
        // any later call.
        this.target = null;

        // Dropping each reference lets the views be released. After this point the fragment's
        // fields are null until a new binding assigns them.
        target.toolbar = null;
        target.tv_say = null;
        target.tv_age = null;
        target.tv_income = null;
        target.tv_place = null;
        target.tv_height = null;
        target.tv_weight = null;
        target.tv_expect = null;
        target.tv_native_place = null;
        target.tv_nation = null;
        target.tv_faith = null;
        target.tv_wine = null;
        target.tv_smoke = null;
        target.tv_marriage = null;
        target.tv_child = null;
        target.tv_job = null;
        target.tv_seniority = null;
        target.ll_say = null;
        target.ll_income = null;
        target.ll_expect = null;
        target.ll_nation = null;
        target.ll_faith = null;
        target.ll_wine = null;
        target.ll_smoke = null;
        target.ll_marriage = null;
        target.ll_child = null;
        target.ll_age = null;
        target.ll_height = null;
        target.ll_weight = null;
        target.ll_place = null;
        target.ll_native_place = null;
        target.ll_job = null;
        target.ll_seniority = null;
    }
}
