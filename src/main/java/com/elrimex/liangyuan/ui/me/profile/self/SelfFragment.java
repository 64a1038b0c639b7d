/*
 * Shows the first stored User's profile fields and lets each one be edited, sending every change
 * to the presenter as soon as it is made. Each row's click opens an editor activity, an options or
 * date picker, a location picker or the photo picker. Picker listeners update the label and commit
 * at once. Editor activities return through onActivityResult, which does the same, keyed by
 * request code. A new photo goes through compress, then upload, then a commit of the returned URL,
 * with each step started from the previous step's view callback.
 */
package com.elrimex.liangyuan.ui.me.profile.self;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.Location;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.me.profile.MultiEditorActivity;
import com.elrimex.liangyuan.ui.me.profile.SingleEditorActivity;
import com.elrimex.liangyuan.util.CityPickerHelper2;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.AutoTextView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the SelfContract.View as well, so the presenter reports every result through the
 * callbacks implemented below.
 */
public class SelfFragment extends BaseFragment<SelfContract.View, SelfPresenter> implements SelfContract.View {

    @BindView(R.id.rv_image)
    ImageView rv_image;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_nick)
    LinearLayout ll_nick;
    @BindView(R.id.ll_job)
    LinearLayout ll_job;
    @BindView(R.id.ll_rank)
    LinearLayout ll_rank;
    @BindView(R.id.ll_intro)
    LinearLayout ll_intro;
    @BindView(R.id.ll_plan)
    LinearLayout ll_plan;
    @BindView(R.id.ll_family)
    LinearLayout ll_family;
    @BindView(R.id.ll_birth)
    LinearLayout ll_birth;
    @BindView(R.id.ll_income)
    LinearLayout ll_income;
    @BindView(R.id.ll_height)
    LinearLayout ll_height;
    @BindView(R.id.ll_weight)
    LinearLayout ll_weight;
    @BindView(R.id.ll_expect)
    LinearLayout ll_expect;
    @BindView(R.id.ll_native_place)
    LinearLayout ll_native_place;
    @BindView(R.id.ll_nation)
    LinearLayout ll_nation;
    @BindView(R.id.ll_faith)
    LinearLayout ll_faith;
    @BindView(R.id.ll_wine)
    LinearLayout ll_wine;
    @BindView(R.id.ll_smoke)
    LinearLayout ll_smoke;
    @BindView(R.id.ll_experience)
    LinearLayout ll_experience;
    @BindView(R.id.ll_marriage)
    LinearLayout ll_marriage;
    @BindView(R.id.ll_child)
    LinearLayout ll_child;
    @BindView(R.id.ll_place)
    LinearLayout ll_place;

    @BindView(R.id.tv_uid)
    AutoTextView tv_uid;
    @BindView(R.id.tv_nick)
    AutoTextView tv_nick;
    @BindView(R.id.tv_job)
    AutoTextView tv_job;
    @BindView(R.id.tv_rank)
    AutoTextView tv_rank;
    @BindView(R.id.tv_intro)
    AutoTextView tv_intro;
    @BindView(R.id.tv_plan)
    AutoTextView tv_plan;
    @BindView(R.id.tv_family)
    AutoTextView tv_family;
    @BindView(R.id.tv_birth)
    AutoTextView tv_birth;
    @BindView(R.id.tv_constellation)
    AutoTextView tv_constellation;
    @BindView(R.id.tv_zodiac)
    AutoTextView tv_zodiac;
    @BindView(R.id.tv_income)
    AutoTextView tv_income;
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
    @BindView(R.id.tv_experience)
    AutoTextView tv_experience;
    @BindView(R.id.tv_marriage)
    AutoTextView tv_marriage;
    @BindView(R.id.tv_child)
    AutoTextView tv_child;
    @BindView(R.id.tv_place)
    AutoTextView tv_place;


    @BindView(R.id.fragment_self_mobile_value)
    TextView fragmentSelfMobileValue;
    @BindView(R.id.fragment_self_mobile)
    LinearLayout fragmentSelfMobile;
    @BindView(R.id.fragment_self_qq_value)
    TextView fragmentSelfQqValue;
    @BindView(R.id.fragment_self_qq)
    LinearLayout fragmentSelfQq;
    @BindView(R.id.fragment_self_vx_value)
    TextView fragmentSelfVxValue;
    @BindView(R.id.fragment_self_vx)
    LinearLayout fragmentSelfVx;

    /**
     * Request codes for startActivityForResult. onActivityResult switches on these together with
     * PictureConfig.CHOOSE_REQUEST, so all of them must stay distinct from each other and from
     * that code.
     */
    private static final int REQUEST_IMAGE = 8;
    private static final int REQUEST_NICK = 0;
    private static final int REQUEST_JOB = 1;
    private static final int REQUEST_RANK = 2;
    private static final int REQUEST_INTRO = 3;
    private static final int REQUEST_PLAN = 4;
    private static final int REQUEST_FAMILY = 5;
    private static final int REQUEST_PLACE = 6;
    private static final int REQUEST_NATIVE_PLACE = 7;

    private static final int REQUEST_MOBLIE = 11;
    private static final int REQUEST_VX = 12;
    private static final int REQUEST_QQ = 13;

    /**
     * Keys passed to the editor activity for the contact rows only. Their results are sent through
     * GiftContact, not as HttpParams.
     */
    private static final String KEY_MOBILE = "KEY_MOBILE";
    private static final String KEY_VX = "KEY_VX";
    private static final String KEY_QQ = "KEY_QQ";


    /**
     * Parameter names sent in HttpParams to doCommit. The household_ keys carry the native place
     * ids, and provinceid/cityid/quyuid carry the current place ids.
     */
    public static final String KEY_IMAGE = "photo";
    public static final String KEY_NICK = "username";
    public static final String KEY_JOB = "occupation";
    public static final String KEY_INTRO = "myinfo";
    public static final String KEY_RANK = "home_rand";
    public static final String KEY_PLAN = "career_planning";
    public static final String KEY_FAMILY = "family";
    public static final String KEY_BIRTH = "birthday";
    public static final String KEY_INCOME = "income";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_WEIGHT = "weight";
    public static final String KEY_EXPECT = "expect_time";
    public static final String KEY_PLACE_NP = "household_province";
    public static final String KEY_PLACE_NC = "household_city";
    public static final String KEY_PLACE_ND = "household_quyu";
    public static final String KEY_NATION = "nation";
    public static final String KEY_FAITH = "faith";
    public static final String KEY_WINE = "wine";
    public static final String KEY_SMOKE = "smoke";
    public static final String KEY_EXPERIENCE = "feel_experience";
    public static final String KEY_MARRIAGE = "marriage";
    public static final String KEY_CHILD = "children";
    public static final String KEY_PLACE_P = "provinceid";
    public static final String KEY_PLACE_C = "cityid";
    public static final String KEY_PLACE_D = "quyuid";


    /**
     * Full intro text. tv_intro only shows a placeholder label, so the intro editor is seeded from
     * this field and not from the view.
     */
    String data_intro;

    @Override
    public void onError(Throwable e) {
        // Every presenter error is shown using its message. Labels already changed by a picker or
        // editor keep their new text.
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_self;
    }

    /**
     * Read once in onViewInit to fill the labels and not used after that.
     */
    private User user;

    @Override
    protected SelfPresenter bindPresenter() {
        return new SelfPresenter(this);
    }

    /**
     * Shared by both location rows. launchLocationPicker sets a new listener on it for each
     * launch.
     */
    private CityPickerHelper2 cityPickerHelper2;

    @Override
    protected void onViewInit() {
        // The first User in Realm supplies every initial label value.
        user = App.realm.where(User.class).findFirst();
        L.getInstance().loadCircle(user.getImage(), rv_image);
        tv_uid.setText(String.valueOf(user.getUid()));
        tv_nick.setText(user.getNickName());
        data_intro = user.getIntro();
        // Shows a placeholder instead of the intro itself; an empty or null intro gives an empty
        // label.
        tv_intro.setText(TextUtils.isEmpty(data_intro) ? "" : "查看");
        tv_birth.setText(user.getBirth());
        tv_constellation.setText(user.getConstellation());
        tv_zodiac.setText(user.getZodiac());
        tv_income.setText(user.getIncome());
        // replaceAll drops each literal "·null" segment, so "A·null·null" becomes "A". Any
        // exception, such as getPlace returning null, leaves the label empty.
        try {
            tv_place.setText(user.getPlace().replaceAll("·null", ""));
        } catch (Exception e) {
            tv_place.setText("");
        }
        tv_height.setText(user.getHeight());
        tv_weight.setText(user.getWeight());
        tv_expect.setText(user.getExpect());
        tv_native_place.setText(user.getNativePlace());
        tv_nation.setText(user.getNation());
        tv_faith.setText(user.getFaith());
        tv_wine.setText(user.getWine());
        tv_smoke.setText(user.getSmoke());
        tv_job.setText(user.getJob());
        tv_plan.setText(user.getPlan());
        tv_experience.setText(user.getExperience());
        tv_marriage.setText(user.getMarriage());
        tv_family.setText(user.getFamily());
        tv_child.setText(user.getChild());
        tv_rank.setText(user.getRank());

        // Editor rows are seeded with the label's current text, so a value changed earlier in this
        // session is what the editor opens with. The intro row uses data_intro instead of its
        // label.
        ll_nick.setOnClickListener(v -> launchSingleEditor(R.string.hint_nick, KEY_NICK, tv_nick.getText().toString(), REQUEST_NICK));
        ll_job.setOnClickListener(v -> launchSingleEditor(R.string.hint_job, KEY_JOB, tv_job.getText().toString(), REQUEST_JOB));
        ll_rank.setOnClickListener(v -> launchSingleEditor(R.string.hint_rank, KEY_RANK, tv_rank.getText().toString(), REQUEST_RANK));
        ll_intro.setOnClickListener(v -> launchMultiEditor(R.string.hint_intro, KEY_INTRO, data_intro, REQUEST_INTRO));
        ll_plan.setOnClickListener(v -> launchMultiEditor(R.string.hint_plan, KEY_PLAN, tv_plan.getText().toString(), REQUEST_PLAN));
        ll_family.setOnClickListener(v -> launchMultiEditor(R.string.hint_family, KEY_FAMILY, tv_family.getText().toString(), REQUEST_FAMILY));

        //赠送联系方式
        fragmentSelfMobileValue.setText(user.getU_mobile());
        fragmentSelfVxValue.setText(user.getU_vx());
        fragmentSelfQqValue.setText(user.getU_qq());
        // Contact rows use the private KEY_ values and their own request codes so that
        // onActivityResult routes their results to GiftContact.
        fragmentSelfMobile.setOnClickListener(v -> launchSingleEditor(R.string.title_mobile, KEY_MOBILE, fragmentSelfMobileValue.getText().toString(), REQUEST_MOBLIE));
        fragmentSelfVx.setOnClickListener(v -> launchSingleEditor(R.string.title_vx, KEY_VX, fragmentSelfVxValue.getText().toString(), REQUEST_VX));
        fragmentSelfQq.setOnClickListener(v -> launchSingleEditor(R.string.title_qq, KEY_QQ, fragmentSelfQqValue.getText().toString(), REQUEST_QQ));

        // These rows take their choices from string-array resources. Depending on the key,
        // launchSinglePicker(String, String[]) commits either the chosen position or the chosen
        // text.
        ll_income.setOnClickListener(v -> launchSinglePicker(KEY_INCOME, getResources().getStringArray(R.array.income)));
        ll_expect.setOnClickListener(v -> launchSinglePicker(KEY_EXPECT, getResources().getStringArray(R.array.expect)));
        ll_nation.setOnClickListener(v -> launchSinglePicker(KEY_NATION, getResources().getStringArray(R.array.nation)));
        ll_faith.setOnClickListener(v -> launchSinglePicker(KEY_FAITH, getResources().getStringArray(R.array.faith)));
        ll_wine.setOnClickListener(v -> launchSinglePicker(KEY_WINE, getResources().getStringArray(R.array.wine)));
        ll_smoke.setOnClickListener(v -> launchSinglePicker(KEY_SMOKE, getResources().getStringArray(R.array.smoke)));
        ll_experience.setOnClickListener(v -> launchSinglePicker(KEY_EXPERIENCE, getResources().getStringArray(R.array.experience)));
        ll_marriage.setOnClickListener(v -> launchSinglePicker(KEY_MARRIAGE, getResources().getStringArray(R.array.marriage)));
        ll_child.setOnClickListener(v -> launchSinglePicker(KEY_CHILD, getResources().getStringArray(R.array.child)));
        // Height and weight use the one-argument overload, whose option lists are not taken from
        // resources.
        ll_height.setOnClickListener(v -> launchSinglePicker(KEY_HEIGHT));
        ll_weight.setOnClickListener(v -> launchSinglePicker(KEY_WEIGHT));

        // The request code only decides which update method receives the selection; the picker
        // itself is the same for both rows.
        ll_place.setOnClickListener(v -> launchLocationPicker(REQUEST_PLACE));
        ll_native_place.setOnClickListener(v -> launchLocationPicker(REQUEST_NATIVE_PLACE));

        ll_birth.setOnClickListener(v -> launchDatePicker(KEY_BIRTH, tv_birth.getText().toString()));
        ll_image.setOnClickListener(v -> launchPhotoPicker());

        // The "boolean" argument set by getNewInstance opens the photo picker at once.
        // getArguments must be non-null here, so the fragment is expected to be created through
        // getNewInstance.
        if (getArguments().getBoolean("boolean", false)) {
            launchPhotoPicker();
        }

        // Created after all listeners are attached. It is only reached from click callbacks.
        cityPickerHelper2 = new CityPickerHelper2(getActivity());
    }

    @Override
    public void onCompressSuccess(File file) {
        // Second step of the photo chain: the compressed file from doCompress is uploaded.
        getPresenter().doUpload(file);
    }

    @Override
    public void onUploadSuccess(String url) {
        // Third step: the uploaded URL is committed under the photo key, which ends in
        // onCommitSuccess.
        getPresenter().doCommit(new HttpParams(KEY_IMAGE, url));
    }

    @Override
    public void onCommitSuccess() {
        // Reached after every doCommit, so one success message follows each field change.
        T2.getInstance().show(R.string.toast_edit_success, Toast.LENGTH_LONG);
    }

    @Override
    public void GiftContactReturn(String msg) {
        // The presenter's message is not shown; contact updates report the same success text as
        // field commits.
        T2.getInstance().show(R.string.toast_edit_success, Toast.LENGTH_LONG);
    }

    /**
     * Stores flag under "boolean". onViewInit reads it to decide whether to open the photo picker
     * straight away.
     */
    public static SelfFragment getNewInstance(boolean flag) {
        SelfFragment selfFragment = new SelfFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("boolean", flag);
        selfFragment.setArguments(bundle);
        return selfFragment;
    }

    /**
     * Passes the title resource id, the key and the current value as extras. onActivityResult
     * later reads the edited text from the returned "value" extra.
     */
    private void launchSingleEditor(@StringRes int title, String key, String value, int requestCode) {
        Intent intent = new Intent(getContext(), SingleEditorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Takes the same extras as launchSingleEditor but opens MultiEditorActivity, which is used
     * here for the intro, plan and family fields.
     */
    private void launchMultiEditor(@StringRes int title, String key, String value, int requestCode) {
        Intent intent = new Intent(getContext(), MultiEditorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Any key other than KEY_HEIGHT gets the weight options, so this overload must only be called
     * with KEY_HEIGHT or KEY_WEIGHT.
     */
    private void launchSinglePicker(String key) {
        List<String> options;
        if (key.equals(KEY_HEIGHT)) {
            options = D.getHeightOptions();
        } else {
            options = D.getWeightOptions();
        }
        OptionsPickerView.OnOptionsSelectListener listener = (options1, option2, options3, v) -> {
            // options1 indexes the list. The label keeps the unit, but the unit is stripped before
            // sending, so a pick of "170cm" would be sent as "170".
            String pick = options.get(options1);
            HttpParams params = new HttpParams();
            switch (key) {
                case KEY_HEIGHT:
                    tv_height.setText(pick);
                    params.put(key, pick.replace("cm", ""));
                    break;
                case KEY_WEIGHT:
                    tv_weight.setText(pick);
                    params.put(key, pick.replace("kg", ""));
                    break;
            }
            getPresenter().doCommit(params);
        };
        // Styled the same as the other overload's picker; only the option list and the listener
        // differ.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getContext(), listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .build();
        pickerView.setPicker(options);
        pickerView.show();
    }

    /**
     * Items keep the array's order, so the resource order fixes the numbers sent for the
     * position-based keys.
     */
    private void launchSinglePicker(String key, String[] strings) {
        List<String> items = Arrays.asList(strings);
        OptionsPickerView.OnOptionsSelectListener listener = (options1, options2, option2, v) -> {
            // Position-based keys send a 1-based index: picking the third item (index 2) sends 3
            // for income, expect, wine, smoke, experience and marriage.
            int pick = options1 + 1;
            String item = items.get(options1);
            HttpParams params = new HttpParams();
            switch (key) {
                case KEY_INCOME:
                    tv_income.setText(item);
                    params.put(key, pick);
                    break;
                case KEY_EXPECT:
                    tv_expect.setText(item);
                    params.put(key, pick);
                    break;
                case KEY_WINE:
                    tv_wine.setText(item);
                    params.put(key, pick);
                    break;
                case KEY_SMOKE:
                    tv_smoke.setText(item);
                    params.put(key, pick);
                    break;
                case KEY_EXPERIENCE:
                    tv_experience.setText(item);
                    params.put(key, pick);
                    break;
                case KEY_MARRIAGE:
                    tv_marriage.setText(item);
                    params.put(key, pick);
                    break;
                // Nation, faith and children send the item text itself rather than its position.
                case KEY_NATION:
                    tv_nation.setText(item);
                    params.put(key, item);
                    break;
                case KEY_FAITH:
                    tv_faith.setText(item);
                    params.put(key, item);
                    break;
                case KEY_CHILD:
                    tv_child.setText(item);
                    params.put(key, item);
                    break;
            }
            getPresenter().doCommit(params);
        };
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getContext(), listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    private void launchLocationPicker(int requestCode) {
        // The listener is set afresh on every launch, so the request code captured here decides
        // whether the native or the current place is updated.
        cityPickerHelper2.setListener((province, city, district, position) -> {
            if (requestCode == REQUEST_NATIVE_PLACE) {
                updateNativePlace(province, city, district);
            } else {
                updatePlace(province, city, district, position);
            }
        }).show();

    }

    private void updatePlace(Location province, Location.Citys city, Location.Citys.District district, int position) {
        // Joins the names with "·" and skips an empty city or district, giving e.g. "P·C" when the
        // district area is empty. All three ids are still sent.
        tv_place.setText(province.area + (TextUtils.isEmpty(city.area) ? "" : ("·" + city.area)) + (TextUtils.isEmpty(district.area) ? "" : ("·" + district.area)));
        HttpParams params = new HttpParams();
        params.put(KEY_PLACE_P, province.id);
        params.put(KEY_PLACE_C, city.id);
        params.put(KEY_PLACE_D, district.id);
        getPresenter().doCommit(params);
    }

    /**
     * Formats the text the same way as updatePlace but writes to the native-place label and the
     * household_ keys.
     */
    private void updateNativePlace(Location province, Location.Citys city, Location.Citys.District district) {
        tv_native_place.setText(province.area + (TextUtils.isEmpty(city.area) ? "" : ("·" + city.area)) + (TextUtils.isEmpty(district.area) ? "" : ("·" + district.area)));
        HttpParams params = new HttpParams();
        params.put(KEY_PLACE_NP, province.id);
        params.put(KEY_PLACE_NC, city.id);
        params.put(KEY_PLACE_ND, district.id);
        getPresenter().doCommit(params);
    }

    private void launchDatePicker(final String key, String birth) {
        // Starts at today's date. A birth string that does not parse as yyyy-MM-dd leaves that
        // default in place.
        Calendar selectedDate = Calendar.getInstance();
        try {
            selectedDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birth));
        } catch (ParseException e) {
            //ignored
        }

        // Only the year is moved; month and day stay today's. startDate is 18 years back and
        // endDate is 100 years back. They are passed to setRangDate as (endDate, startDate), so in
        // year Y the picker allows dates from Y-100 to Y-18.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 18);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 100);

        TimePickerView.OnTimeSelectListener listener = (date, v) -> {
            // Uses the same yyyy-MM-dd pattern as the parse above, so this label can be parsed
            // back the next time the picker opens.
            String datePick = D.getFriendlyTime(date.getTime(), "yyyy-MM-dd");
            tv_birth.setText(datePick);
            getPresenter().doCommit(new HttpParams(key, datePick));

            // Constellation and zodiac are derived locally from the picked date for display only;
            // just the birthday is committed.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            tv_constellation.setText(D.getConstellation(calendar));
            tv_zodiac.setText(D.getZodiac(calendar));
        };


        // setType shows only the year, month and day wheels, and setLabel clears the unit labels.
        new TimePickerView.Builder(getContext(), listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(endDate, startDate)
                .setLabel("", "", "", "", "", "")
                .build()
                .show();
    }

    private void launchPhotoPicker() {
        P2.openGalleryWithCrop(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, leaving the labels unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // For editor requests this is the edited text. The photo case reads its own result
            // from data instead.
            String result = data.getStringExtra("value");
            switch (requestCode) {
                case REQUEST_NICK:
                    tv_nick.setText(result);
                    getPresenter().doCommit(new HttpParams(KEY_NICK, result));
                    break;
                case REQUEST_JOB:
                    tv_job.setText(result);
                    getPresenter().doCommit(new HttpParams(KEY_JOB, result));
                    break;
                case REQUEST_RANK:
                    tv_rank.setText(result);
                    getPresenter().doCommit(new HttpParams(KEY_RANK, result));
                    break;
                case REQUEST_INTRO:
                    // data_intro keeps the full text for the next edit, while the label only
                    // toggles the placeholder.
                    data_intro = result;
                    tv_intro.setText(TextUtils.isEmpty(result) ? "" : "查看");
                    getPresenter().doCommit(new HttpParams(KEY_INTRO, result));
                    break;
                case REQUEST_PLAN:
                    tv_plan.setText(result);
                    getPresenter().doCommit(new HttpParams(KEY_PLAN, result));
                    break;
                case REQUEST_FAMILY:
                    tv_family.setText(result);
                    getPresenter().doCommit(new HttpParams(KEY_FAMILY, result));
                    break;
                // request code used by the picture selector for gallery results
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // Only the first selection is used, through its cropped path. The preview is
                    // set at once, and then compression starts the compress-upload-commit chain.
                    if (localMedias.size() > 0) {
                        String image = localMedias.get(0).getCutPath();
                        L.getInstance().loadCircle(image, rv_image);
                        getPresenter().doCompress(getContext(), image);
                    }
                    break;
                case REQUEST_MOBLIE:
                    fragmentSelfMobileValue.setText(result);
                    // GiftContact takes (qq, wx, mobile). Only the edited value is filled in; the
                    // other two are sent as empty strings.
                    getPresenter().GiftContact("", "", result);
                    break;
                case REQUEST_VX:
                    fragmentSelfVxValue.setText(result);
                    getPresenter().GiftContact("", result, "");
                    break;
                case REQUEST_QQ:
                    fragmentSelfQqValue.setText(result);
                    getPresenter().GiftContact(result, "", "");
                    break;
            }
        }
    }
}
