/*
 * Connects a SelfFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id inside the given root view, casts it to the
 * declared type and stores it straight into the fragment's fields, so the fragment must not read
 * those fields before construction or after unbind. unbind reverses the constructor: it clears the
 * saved target and then sets every field the constructor filled back to null, so the fragment
 * drops its view references once its view is gone.
 */
package com.elrimex.liangyuan.ui.me.profile.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.AutoTextView;

/**
 * Whether the bindings are live is recorded only by whether the target field is null.
 */
public class SelfFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which uses the null value to detect a second
     * call.
     */
    private SelfFragment target;

    /**
     * Must run on the main thread, as the annotation states, because it reads views from the
     * layout. source is the root to search; every lookup below is required, so the layout must
     * contain every id listed here or construction stops at the first one missing.
     */
    @UiThread
    public SelfFragment_ViewBinding(SelfFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is not found under
        // source, and the quoted field text is what its message uses to name the field; a view of
        // the wrong class also throws rather than binding quietly.
        target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", ImageView.class);
        // The text rows are bound as AutoTextView rather than plain TextView, so the layout must
        // declare these ids with that class or a subclass of it.
        target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", AutoTextView.class);
        target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", AutoTextView.class);
        target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", AutoTextView.class);
        target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", AutoTextView.class);
        target.tv_zodiac = Utils.findRequiredViewAsType(source, R.id.tv_zodiac, "field 'tv_zodiac'", AutoTextView.class);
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
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", AutoTextView.class);
        target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", AutoTextView.class);
        target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", AutoTextView.class);
        target.tv_marriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tv_marriage'", AutoTextView.class);
        target.tv_family = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tv_family'", AutoTextView.class);
        target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", AutoTextView.class);
        target.tv_child = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tv_child'", AutoTextView.class);
        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", AutoTextView.class);
        // The ll_ rows share suffixes with most tv_ fields and with rv_image through ll_image;
        // tv_constellation, tv_zodiac and tv_uid have no matching row here.
        target.ll_nick = Utils.findRequiredViewAsType(source, R.id.ll_nick, "field 'll_nick'", LinearLayout.class);
        target.ll_job = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'll_job'", LinearLayout.class);
        target.ll_rank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'll_rank'", LinearLayout.class);
        target.ll_intro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'll_intro'", LinearLayout.class);
        target.ll_plan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'll_plan'", LinearLayout.class);
        target.ll_family = Utils.findRequiredViewAsType(source, R.id.ll_family, "field 'll_family'", LinearLayout.class);
        target.ll_income = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'll_income'", LinearLayout.class);
        target.ll_expect = Utils.findRequiredViewAsType(source, R.id.ll_expect, "field 'll_expect'", LinearLayout.class);
        target.ll_nation = Utils.findRequiredViewAsType(source, R.id.ll_nation, "field 'll_nation'", LinearLayout.class);
        target.ll_faith = Utils.findRequiredViewAsType(source, R.id.ll_faith, "field 'll_faith'", LinearLayout.class);
        target.ll_wine = Utils.findRequiredViewAsType(source, R.id.ll_wine, "field 'll_wine'", LinearLayout.class);
        target.ll_smoke = Utils.findRequiredViewAsType(source, R.id.ll_smoke, "field 'll_smoke'", LinearLayout.class);
        target.ll_experience = Utils.findRequiredViewAsType(source, R.id.ll_experience, "field 'll_experience'", LinearLayout.class);
        target.ll_marriage = Utils.findRequiredViewAsType(source, R.id.ll_marriage, "field 'll_marriage'", LinearLayout.class);
        target.ll_child = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'll_child'", LinearLayout.class);
        target.ll_height = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'll_height'", LinearLayout.class);
        target.ll_weight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'll_weight'", LinearLayout.class);
        target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
        target.ll_native_place = Utils.findRequiredViewAsType(source, R.id.ll_native_place, "field 'll_native_place'", LinearLayout.class);
        target.ll_birth = Utils.findRequiredViewAsType(source, R.id.ll_birth, "field 'll_birth'", LinearLayout.class);
        target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);

        // The contact entries come in pairs, a TextView holding the value and a LinearLayout
        // around it, for mobile, Vx and Qq. Their ids follow a different naming pattern from the
        // rows above, so the field names are camel case rather than copied from the id.
        target.fragmentSelfMobileValue = Utils.findRequiredViewAsType(source, R.id.fragment_self_mobile_value, "field 'fragmentSelfMobileValue'", TextView.class);
        target.fragmentSelfMobile = Utils.findRequiredViewAsType(source, R.id.fragment_self_mobile, "field 'fragmentSelfMobile'", LinearLayout.class);
        target.fragmentSelfVxValue = Utils.findRequiredViewAsType(source, R.id.fragment_self_vx_value, "field 'fragmentSelfVxValue'", TextView.class);
        target.fragmentSelfVx = Utils.findRequiredViewAsType(source, R.id.fragment_self_vx, "field 'fragmentSelfVx'", LinearLayout.class);
        target.fragmentSelfQqValue = Utils.findRequiredViewAsType(source, R.id.fragment_self_qq_value, "field 'fragmentSelfQqValue'", TextView.class);
        target.fragmentSelfQq = Utils.findRequiredViewAsType(source, R.id.fragment_self_qq, "field 'fragmentSelfQq'", LinearLayout.class);
    }

    /**
     * Because of CallSuper, a subclass that overrides unbind must still call this method, or the
     * fragment keeps its view references.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelfFragment target = this.target;
        // A second call finds the target already null and throws instead of doing nothing, so each
        // binding can be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first means the binder no longer holds the fragment, and any further
        // unbind call fails the check above.
        this.target = null;

        // Every field set in the constructor is nulled here in the same order; a view added to the
        // constructor needs a matching line here or the fragment keeps that view after unbind.
        target.rv_image = null;
        target.tv_nick = null;
        target.tv_intro = null;
        target.tv_birth = null;
        target.tv_constellation = null;
        target.tv_zodiac = null;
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
        target.tv_job = null;
        target.tv_plan = null;
        target.tv_experience = null;
        target.tv_marriage = null;
        target.tv_family = null;
        target.tv_uid = null;
        target.tv_child = null;
        target.tv_rank = null;
        target.ll_nick = null;
        target.ll_job = null;
        target.ll_rank = null;
        target.ll_intro = null;
        target.ll_plan = null;
        target.ll_family = null;
        target.ll_income = null;
        target.ll_expect = null;
        target.ll_nation = null;
        target.ll_faith = null;
        target.ll_wine = null;
        target.ll_smoke = null;
        target.ll_experience = null;
        target.ll_marriage = null;
        target.ll_child = null;
        target.ll_height = null;
        target.ll_weight = null;
        target.ll_place = null;
        target.ll_native_place = null;
        target.ll_birth = null;
        target.ll_image = null;

        target.fragmentSelfMobileValue = null;
        target.fragmentSelfMobile = null;
        target.fragmentSelfVxValue = null;
        target.fragmentSelfVx = null;
        target.fragmentSelfQqValue = null;
        target.fragmentSelfQq = null;
    }
}
