/*
 * Wires a DataActivity's views to its fields and click handlers, and later undoes that wiring. The
 * constructor looks up each required view by id under the given root, casts it to the field's type
 * and stores it on the activity. Nine clickable views also get a debouncing click listener that
 * forwards to one activity method, and this object keeps those views in its own fields. unbind()
 * may run at most once after construction; it clears the activity's view fields and detaches those
 * nine listeners so the views stop referring to the activity.
 */
package com.elrimex.liangyuan.ui.entry.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class DataActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind() sets it to null, which marks this binding as
     * cleared.
     */
    private DataActivity target;

    /**
     * Clickable views kept so unbind() can remove their listeners; the row views such as rl_nick
     * and rl_location are held only here and not on the activity.
     */
    private View viewBtNext;
    private View viewDataSexMale;
    private View viewDataSexFemale;
    private View viewRlNick;
    private View viewRlLocation;
    private View viewRlBirth;
    private View viewRlIncome;
    private View viewEtIntroLayout;
    private View viewDataAvatarLayout;

    /**
     * Uses the activity window's decor view as the lookup root, so any id in the activity's
     * content hierarchy can be found.
     */
    @UiThread
    public DataActivity_ViewBinding(DataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataActivity_ViewBinding(final DataActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the raw View is found once, cast for the field if there
        // is one, remembered for unbinding, and then given its listener.
        View view;
        target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
        target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
        target.et_intro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        // bt_next is both a field and a click target, so it is found untyped and then cast,
        // instead of going through findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'doNext'");
        target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
        viewBtNext = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset
        // has run on the main thread, so a quick double tap calls doNext only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doNext();
            }
        });
        target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
        target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
        target.et_intro_remark = Utils.findRequiredViewAsType(source, R.id.et_intro_remark, "field 'et_intro_remark'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        view = Utils.findRequiredView(source, R.id.data_sex_male, "field 'dataSexMale' and method 'chooseGenderMale'");
        target.dataSexMale = Utils.castView(view, R.id.data_sex_male, "field 'dataSexMale'", LinearLayout.class);
        viewDataSexMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseGenderMale();
            }
        });
        view = Utils.findRequiredView(source, R.id.data_sex_female, "field 'dataSexFemale' and method 'chooseGenderFeMale'");
        target.dataSexFemale = Utils.castView(view, R.id.data_sex_female, "field 'dataSexFemale'", LinearLayout.class);
        viewDataSexFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseGenderFeMale();
            }
        });
        target.data_avatar = Utils.findRequiredViewAsType(source, R.id.data_avatar, "field 'data_avatar'", ImageView.class);
        target.data_sex_male_text = Utils.findRequiredViewAsType(source, R.id.data_sex_male_text, "field 'data_sex_male_text'", TextView.class);
        target.data_sex_female_text = Utils.findRequiredViewAsType(source, R.id.data_sex_female_text, "field 'data_sex_female_text'", TextView.class);
        // Row views that have only a handler and no field; the activity gets the callback but no
        // reference to the view.
        view = Utils.findRequiredView(source, R.id.rl_nick, "method 'inputNick'");
        viewRlNick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inputNick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_location, "method 'chooseLocation'");
        viewRlLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_birth, "method 'chooseBirth'");
        viewRlBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseBirth();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_income, "method 'chooseIncome'");
        viewRlIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseIncome();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_intro_layout, "method 'inputIntro'");
        viewEtIntroLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inputIntro();
            }
        });
        view = Utils.findRequiredView(source, R.id.data_avatar_layout, "method 'chooseAvatar'");
        viewDataAvatarLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseAvatar();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so the field can be nulled first; a second unbind() then
        // finds null and throws IllegalStateException instead of touching released views.
        DataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the activity's view references lets the view tree be collected even if the
        // activity object outlives its layout.
        target.sv_root = null;
        target.toolbar = null;
        target.et_nick = null;
        target.et_intro = null;
        target.tv_count = null;
        target.bt_next = null;
        target.tv_birth = null;
        target.tv_income = null;
        target.et_intro_remark = null;
        target.tv_location = null;
        target.dataSexMale = null;
        target.dataSexFemale = null;
        target.data_avatar = null;
        target.data_sex_male_text = null;
        target.data_sex_female_text = null;

        // Each listener captures the activity, so it is cleared from its view; the constructor set
        // all nine views, so none is null on a first unbind.
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;
        viewDataSexMale.setOnClickListener(null);
        viewDataSexMale = null;
        viewDataSexFemale.setOnClickListener(null);
        viewDataSexFemale = null;
        viewRlNick.setOnClickListener(null);
        viewRlNick = null;
        viewRlLocation.setOnClickListener(null);
        viewRlLocation = null;
        viewRlBirth.setOnClickListener(null);
        viewRlBirth = null;
        viewRlIncome.setOnClickListener(null);
        viewRlIncome = null;
        viewEtIntroLayout.setOnClickListener(null);
        viewEtIntroLayout = null;
        viewDataAvatarLayout.setOnClickListener(null);
        viewDataAvatarLayout = null;
    }
}
