/*
 * Shows a set of profile fields and lets the user edit each one. onViewInit asks the presenter to
 * fetch the record, and onFetchSuccess fills the labels. Each row's click opens one of four
 * editors: a text editor activity, a one-column list picker, a two-column range picker, or a
 * location picker. The result comes back through onActivityResult or a picker listener, which
 * updates the label and passes only the changed keys to doCommit. The presenter then calls back
 * with a success toast or an error.
 */
package com.elrimex.liangyuan.ui.me.profile.other;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.Location;
import com.elrimex.liangyuan.bean.MateInfo;
import com.elrimex.liangyuan.ui.me.profile.MultiEditorActivity;
import com.elrimex.liangyuan.ui.me.profile.SingleEditorActivity;
import com.elrimex.liangyuan.util.CityPickerHelper2;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.AutoTextView;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.Arrays;
import java.util.List;

/**
 * 其他信息
 */

public class OtherFragment extends BaseFragment<OtherContract.View, OtherPresenter> implements OtherContract.View {

    /**
     * Request codes identify which editor a result belongs to. REQUEST_PLACE (1) and
     * REQUEST_NATIVE_PLACE (2) are also handed to the location picker as its flag, and the
     * 4-argument updatePlace compares that flag with the literals 1 and 2.
     */
    public static final int REQUEST_JOB = 3;
    public static final int REQUEST_RANK = 4;
    private static final int REQUEST_SAY = 0;
    private static final int REQUEST_PLACE = 1;
    private static final int REQUEST_NATIVE_PLACE = 2;

    /**
     * Each key is the parameter name sent in a commit for one field. It is also passed to the
     * editor activities as "key" and used as the switch label in the picker listeners.
     */
    private static final String KEY_SAY = "speak";
    private static final String KEY_EXPECT = "expect_time";
    private static final String KEY_INCOME = "income";
    private static final String KEY_PLACE_P = "provinceid";
    private static final String KEY_PLACE_C = "cityid";
    private static final String KEY_PLACE_D = "quyuid";
    private static final String KEY_PLACE_NP = "household_province";
    private static final String KEY_PLACE_NC = "household_city";
    private static final String KEY_PLACE_ND = "household_quyu";
    private static final String KEY_WINE = "wine";
    private static final String KEY_SMOKE = "smoke";
    private static final String KEY_NATION = "nation";
    private static final String KEY_FAITH = "faith";
    private static final String KEY_MARRIAGE = "marriage";
    private static final String KEY_CHILD = "children";
    private static final String KEY_AGE = "age";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_JOB = "occupation";
    private static final String KEY_RANK = "home_rand";

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.tv_say)
    AutoTextView tv_say;
    @BindView(R.id.tv_age)
    AutoTextView tv_age;
    @BindView(R.id.tv_income)
    AutoTextView tv_income;
    @BindView(R.id.tv_place)
    AutoTextView tv_place;
    @BindView(R.id.tv_height)
    AutoTextView tv_height;
    @BindView(R.id.tv_weight)
    AutoTextView tv_weight;
    @BindView(R.id.tv_expect)
    AutoTextView tv_expect;
    @BindView(R.id.tv_native_place)
    AutoTextView tv_native_place;
    @BindView(R.id.tv_nation)
    AutoTextView tv_nation;
    @BindView(R.id.tv_faith)
    AutoTextView tv_faith;
    @BindView(R.id.tv_wine)
    AutoTextView tv_wine;
    @BindView(R.id.tv_smoke)
    AutoTextView tv_smoke;
    @BindView(R.id.tv_marriage)
    AutoTextView tv_marriage;
    @BindView(R.id.tv_child)
    AutoTextView tv_child;
    @BindView(R.id.tv_job)
    AutoTextView tv_job;
    @BindView(R.id.tv_seniority)
    AutoTextView tv_seniority;
    @BindView(R.id.ll_say)
    LinearLayout ll_say;
    @BindView(R.id.ll_income)
    LinearLayout ll_income;
    @BindView(R.id.ll_expect)
    LinearLayout ll_expect;
    @BindView(R.id.ll_nation)
    LinearLayout ll_nation;
    @BindView(R.id.ll_faith)
    LinearLayout ll_faith;
    @BindView(R.id.ll_wine)
    LinearLayout ll_wine;
    @BindView(R.id.ll_smoke)
    LinearLayout ll_smoke;
    @BindView(R.id.ll_marriage)
    LinearLayout ll_marriage;
    @BindView(R.id.ll_child)
    LinearLayout ll_child;
    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.ll_height)
    LinearLayout ll_height;
    @BindView(R.id.ll_weight)
    LinearLayout ll_weight;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;
    @BindView(R.id.ll_native_place)
    LinearLayout ll_native_place;
    @BindView(R.id.ll_job)
    LinearLayout ll_job;
    @BindView(R.id.ll_seniority)
    LinearLayout ll_seniority;
    /**
     * Holds the full "say" text, because tv_say shows only a marker ("查看" or empty). The
     * multi-line editor is seeded from this field rather than from the label.
     */
    private String data_say;
    /**
     * Created at the end of onViewInit and used only from click listeners, so it exists before any
     * location row can be tapped.
     */
    private CityPickerHelper2 cityPickerHelper2;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_other;
    }

    @Override
    protected OtherPresenter bindPresenter() {
        return new OtherPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // Starts the fetch before the listeners are attached. The labels are filled later, when
        // the presenter calls onFetchSuccess.
        getPresenter().doFetch();

        ll_job.setOnClickListener(v -> launchSingleEditor(R.string.hint_job, KEY_JOB,
                tv_job.getText().toString(), REQUEST_JOB));
        ll_seniority.setOnClickListener(v -> launchSingleEditor(R.string.hint_rank, KEY_RANK,
                tv_seniority.getText().toString(), REQUEST_RANK));
        // Passes data_say instead of the label text, since the label holds only the marker and not
        // the text to edit.
        ll_say.setOnClickListener(v -> launchMultiEditor(R.string.hint_say, KEY_SAY, data_say, REQUEST_SAY));
        // One-column pickers take their entries from string-array resources. The position or text
        // chosen is handled in launchSinglePicker.
        ll_income.setOnClickListener(v -> launchSinglePicker(KEY_INCOME, getResources().getStringArray(R.array.income)));
        ll_expect.setOnClickListener(v -> launchSinglePicker(KEY_EXPECT, getResources().getStringArray(R.array.expect)));
        ll_nation.setOnClickListener(v -> launchSinglePicker(KEY_NATION, getResources().getStringArray(R.array.nation)));
        ll_faith.setOnClickListener(v -> launchSinglePicker(KEY_FAITH, getResources().getStringArray(R.array.faith)));
        ll_wine.setOnClickListener(v -> launchSinglePicker(KEY_WINE, getResources().getStringArray(R.array.wine)));
        ll_smoke.setOnClickListener(v -> launchSinglePicker(KEY_SMOKE, getResources().getStringArray(R.array.smoke)));
        ll_marriage.setOnClickListener(v -> launchSinglePicker(KEY_MARRIAGE, getResources().getStringArray(R.array.marriage)));
        ll_child.setOnClickListener(v -> launchSinglePicker(KEY_CHILD, getResources().getStringArray(R.array.child)));
        // The two parts of D's range options feed the two picker columns: index 0 is the
        // first-column list and index 1 holds one second-column list per first-column entry. The
        // options are fetched once for each part on every click.
        ll_age.setOnClickListener(v -> launchMultiPicker(KEY_AGE, D.getAgeRangeOptions()[0], D.getAgeRangeOptions()[1]));
        ll_height.setOnClickListener(v -> launchMultiPicker(KEY_HEIGHT, D.getHeightRangeOptions()[0], D.getHeightRangeOptions()[1]));
        ll_weight.setOnClickListener(v -> launchMultiPicker(KEY_WEIGHT, D.getWeightRangeOptions()[0], D.getWeightRangeOptions()[1]));
        // Both location rows share one helper, and the request code tells the callback which label
        // and which keys to update.
        ll_place.setOnClickListener(v -> launchLocationPicker(REQUEST_PLACE));
        ll_native_place.setOnClickListener(v -> launchLocationPicker(REQUEST_NATIVE_PLACE));

        cityPickerHelper2 = new CityPickerHelper2(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled editor changes neither the label nor the
        // server.
        if (resultCode == Activity.RESULT_OK) {
            // The text editors return "value". The place results are read from "ids" and "names"
            // instead.
            String value = data.getStringExtra("value");
            switch (requestCode) {
                case REQUEST_SAY:
                    data_say = value;
                    // An empty result shows a blank label, and any other text shows the marker.
                    tv_say.setText(TextUtils.isEmpty(data_say) ? "" : "查看");
                    getPresenter().doCommit(new HttpParams(KEY_SAY, value));
                    break;
                case REQUEST_PLACE:
                case REQUEST_NATIVE_PLACE:
                    // Goes to the array-based updatePlace, which matches on the request code
                    // itself.
                    updatePlace(requestCode, data.getIntArrayExtra("ids"), data.getStringArrayExtra("names"));
                    break;
                case REQUEST_JOB:
                    tv_job.setText(value);
                    getPresenter().doCommit(new HttpParams(KEY_JOB, value));
                    break;
                case REQUEST_RANK:
                    tv_seniority.setText(value);
                    getPresenter().doCommit(new HttpParams(KEY_RANK, value));
                    break;
            }
        }
    }

    @Override
    public void onFetchSuccess(MateInfo mate) {
        // Fills every label from the fetched record. Job and seniority are read straight from
        // fields, while the others use getters.
        data_say = mate.getSay();
        tv_say.setText(TextUtils.isEmpty(data_say) ? "" : "查看");
        tv_age.setText(mate.getAge());
        tv_income.setText(mate.getIncome());
        tv_place.setText(mate.getPlace());
        tv_height.setText(mate.getHeight());
        tv_weight.setText(mate.getWeight());
        tv_expect.setText(mate.getExpect());
        tv_native_place.setText(mate.getNativePlace());
        tv_nation.setText(mate.getNation());
        tv_faith.setText(mate.getFaith());
        tv_wine.setText(mate.getWine());
        tv_smoke.setText(mate.getSmoke());
        tv_marriage.setText(mate.getMarriage());
        tv_child.setText(mate.getChild());
        tv_job.setText(mate.um_occupation);
        tv_seniority.setText(mate.um_home_rand);
    }

    @Override
    public void onCommitSuccess() {
        // Runs after every successful commit, so each separate edit shows its own toast.
        T2.getInstance().show(R.string.toast_edit_success, T2.OK);
    }

    @Override
    public void onError(Throwable e) {
        // Shows the throwable's message for fetch and commit failures alike.
        T2.getInstance().show(e.getMessage(), T2.ERR);
    }

    /**
     * Opens the multi-line editor with a title resource, a key and the current text. The result
     * comes back to onActivityResult under the same requestCode, with the new text as "value".
     */
    private void launchMultiEditor(@StringRes int title, String key, String value, int requestCode) {
        Intent intent = new Intent(getContext(), MultiEditorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }

    private void launchSinglePicker(String key, String[] strings) {
        List<String> options = Arrays.asList(strings);
        // The picker reports the chosen row as index1, and the other two indices are unused
        // because only one column is set.
        OptionsPickerView.OnOptionsSelectListener listener = (index1, index2, index3, v) -> {
            // The server position is 1-based: picking the third entry (index1 = 2) sends 3.
            int index = index1 + 1;
            String value = options.get(index1);
            HttpParams params = new HttpParams();
            switch (key) {
                // Income, expect, wine, smoke and marriage send the 1-based position. Nation,
                // faith and child send the entry's text.
                case KEY_INCOME:
                    tv_income.setText(value);
                    params.put(key, index);
                    break;
                case KEY_EXPECT:
                    tv_expect.setText(value);
                    params.put(key, index);
                    break;
                case KEY_WINE:
                    tv_wine.setText(value);
                    params.put(key, index);
                    break;
                case KEY_SMOKE:
                    tv_smoke.setText(value);
                    params.put(key, index);
                    break;
                case KEY_MARRIAGE:
                    tv_marriage.setText(value);
                    params.put(key, index);
                    break;
                case KEY_NATION:
                    tv_nation.setText(value);
                    params.put(key, value);
                    break;
                case KEY_FAITH:
                    tv_faith.setText(value);
                    params.put(key, value);
                    break;
                case KEY_CHILD:
                    tv_child.setText(value);
                    params.put(key, value);
                    break;
            }
            // Commits only the single key chosen in the switch, together with the user parameters
            // the presenter adds.
            getPresenter().doCommit(params);
        };

        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(getContext(), listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .build();
        // Sets a single column, so only index1 carries meaning in the listener.
        pickerView.setPicker(options);
        pickerView.show();
    }

    /**
     * Same contract as launchMultiEditor but opens the single-line editor; job and rank results
     * come back through onActivityResult.
     */
    private void launchSingleEditor(@StringRes int title, String key, String value, int requestCode) {
        Intent intent = new Intent(getContext(), SingleEditorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }

    private void launchMultiPicker(String key, List<String> options1, List<List<String>> options2) {
        OptionsPickerView.OnOptionsSelectListener listener = (index1, index2, index3, v) -> {
            // The second column's list depends on the first choice, so it is indexed by index1 and
            // then index2. For example, "20岁" and "25岁" give the label "20岁 至 25岁".
            String value = options1.get(index1) + " 至 " + options2.get(index1).get(index2);
            switch (key) {
                case KEY_AGE:
                    tv_age.setText(value);
                    break;
                case KEY_HEIGHT:
                    tv_height.setText(value);
                    break;
                case KEY_WEIGHT:
                    tv_weight.setText(value);
                    break;
            }
            // Sends the range without units through buildValue: the same "20岁" and "25岁" pick
            // commits "20-25".
            getPresenter().doCommit(new HttpParams(key, buildValue(options1.get(index1), options2.get(index1).get(index2))));
        };
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(getContext(), listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels("至", null, null)
                .build();
        pickerView.setPicker(options1, options2);
        pickerView.show();
    }

    /**
     * 地点选择模式2
     */
    private void launchLocationPicker(int flag) {
        // Sets the flag, registers the 4-argument updatePlace as the listener, and opens the
        // picker. The flag decides whether current or native place is updated.
        cityPickerHelper2.setCode(flag)
                .setListener(this::updatePlace)
                .show();
    }

    /**
     * 地点更新（模式2）
     */
    private void updatePlace(final Location p, final Location.Citys c, final Location.Citys.District d, int flag) {
        // Joins the names with "·" and leaves out an empty city or district. For example, province
        // "A", an empty city and district "B" give "A·B". The ids of all three levels are still
        // sent.
        String place = p.area + (TextUtils.isEmpty(c.area) ? "" : "·" + c.area) + (TextUtils.isEmpty(d.area) ? "" : "·" + d.area);
        HttpParams params = new HttpParams();
        // A flag other than 1 or 2 leaves both labels unchanged and commits params without any
        // place keys.
        if (flag == 1) {
            tv_place.setText(place);
            params.put(KEY_PLACE_P, p.id);
            params.put(KEY_PLACE_C, c.id);
            params.put(KEY_PLACE_D, d.id);
        }
        if (flag == 2) {
            tv_native_place.setText(place);
            params.put(KEY_PLACE_NP, p.id);
            params.put(KEY_PLACE_NC, c.id);
            params.put(KEY_PLACE_ND, d.id);
        }
        getPresenter().doCommit(params);
    }

    /**
     * 地点更新（模式1）
     */
    private void updatePlace(int requestCode, int[] location, String[] names) {
        // Expects at least three names and three ids, in the order province, city and district. A
        // missing level is given as null here, not as an empty string.
        String p = names[0];
        String c = names[1];
        String d = names[2];
        // A null city or district is skipped: {"A", null, "B"} gives "A·B".
        String place = p + (c == null ? "" : "·" + c) + (d == null ? "" : "·" + d);
        HttpParams params = new HttpParams();
        if (requestCode == REQUEST_PLACE) {
            tv_place.setText(place);
            params.put(KEY_PLACE_P, location[0]);
            params.put(KEY_PLACE_C, location[1]);
            params.put(KEY_PLACE_D, location[2]);
        }
        if (requestCode == REQUEST_NATIVE_PLACE) {
            tv_native_place.setText(place);
            params.put(KEY_PLACE_NP, location[0]);
            params.put(KEY_PLACE_NC, location[1]);
            params.put(KEY_PLACE_ND, location[2]);
        }
        getPresenter().doCommit(params);
    }

    /**
     * Strips the units "岁", "cm" and "kg" from both ends and joins them with "-", so "160cm" and
     * "175cm" become "160-175".
     */
    private String buildValue(String value1, String value2) {
        return value1.replace("岁", "").replace("cm", "").replace("kg", "")
                + "-"
                + value2.replace("岁", "").replace("cm", "").replace("kg", "");
    }
}
