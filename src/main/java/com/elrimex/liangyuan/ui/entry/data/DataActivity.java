/*
 * Collects a new user's profile: avatar, nickname, gender, location, birth date, income and
 * introduction. Each picker, editor or watcher writes its data_* field and then calls checkInput,
 * which enables the next button only while every field is valid. Pressing next runs a fixed chain:
 * compress the avatar file, upload it through the presenter, send the update with the returned
 * avatar and the other fields, and on success open IdActivity. Back always asks for confirmation
 * before leaving.
 */
package com.elrimex.liangyuan.ui.entry.data;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Location;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.me.cert.id.IdActivity;
import com.elrimex.liangyuan.ui.me.profile.MultiEditorActivity;
import com.elrimex.liangyuan.util.CityPickerHelper2;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.shaohui.advancedluban.Luban;

public class DataActivity extends BaseActivity<DataContract.View, DataPresenter> implements DataContract.View {

    private static final int REQUEST_LOCATION = 0;
    private static final int REQUEST_INTRO = 3;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.data_avatar)
    ImageView data_avatar;
    @BindView(R.id.data_sex_male)
    LinearLayout dataSexMale;
    @BindView(R.id.et_nick)
    EditText et_nick;
    @BindView(R.id.data_sex_male_text)
    TextView data_sex_male_text;
    @BindView(R.id.data_sex_female)
    LinearLayout dataSexFemale;
    @BindView(R.id.data_sex_female_text)
    TextView data_sex_female_text;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    @BindView(R.id.et_intro)
    EditText et_intro;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.et_intro_remark)
    TextView et_intro_remark;

    /**
     * Chosen birth date. It stays null until one is picked, and while null chooseBirth picks a
     * default based on gender.
     */
    private GregorianCalendar mBirth;

    /**
     * Path of the cropped avatar image. It must be non-empty for checkInput to enable next, so
     * doNext is only reachable with a real path.
     */
    private String avatar;
    private String data_nick;
    /**
     * "1" for male and "2" for female. It starts as "1", so male counts as chosen before any tap.
     */
    private String data_gender = "1";
    /**
     * Ids of province, city and district in that order, taken from whichever location source
     * reported last.
     */
    private int[] data_location;
    /**
     * Index into the income array. The value -1 means nothing has been picked, and it keeps next
     * disabled.
     */
    private int data_income = -1;
    /**
     * Birth date as yyyy-MM-dd text.
     */
    private String data_birth;
    private String data_intro;

    private CityPickerHelper2 pickerHelper2;
    private String[] mGenderArr;
    private String[] mIncomeArr;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both watchers and drops the references to the fields and watchers, so this
        // activity no longer holds them after destruction.
        et_nick.removeTextChangedListener(mNickWatcher);
        et_intro.removeTextChangedListener(mIntroWatcher);
        et_nick = null;
        et_intro = null;
        mNickWatcher = null;
        mIntroWatcher = null;
    }

    @Override
    public void onBackPressed() {
        // Only confirm finishes the screen. Cancel leaves the form as it is.
        DialogHelper.showIOSDialog(this, "温馨提示", R.string.back_data, new DialogHelperCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the earlier values stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the picture selector
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images.size() > 0) {
                        // Only the first selected image is used, and only its cropped path rather
                        // than the original file.
                        avatar = images.get(0).getCutPath();
                        L.getInstance().load(avatar, data_avatar);
                        data_avatar.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_LOCATION:
                    // Expects parallel arrays of three ids and three names (see
                    // updateLocationView).
                    updateLocationView(data.getIntArrayExtra("ids"), data.getStringArrayExtra("names"));
                    break;
                case REQUEST_INTRO:
                    // The text comes from the editor, not from et_intro, so mIntroWatcher does not
                    // fire and checkInput has to be called here.
                    data_intro = data.getStringExtra("value");
                    checkInput();
                    break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_data;
    }

    @Override
    protected DataPresenter bindPresenter() {
        return new DataPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mGenderArr = getResources().getStringArray(R.array.gender);
        mIncomeArr = getResources().getStringArray(R.array.income);

        initToolBar(toolbar);
        mActionBar.reset().setTitle(R.string.title_data).setLeftIcon(R.drawable.left).
                setDividerVisible(true).
                addLeftIconAction(v -> onBackPressed());
        // Caps the nickname at 14 units, with each Chinese character costing two (see
        // NickLengthFilter).
        InputFilter[] filters = {new NickLengthFilter(14)};
        et_nick.setFilters(filters);
        // An empty nickname field shows the hint_input string in red. Gaining focus clears that
        // placeholder so typing does not append to it.
        et_nick.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (et_nick.getText() != null && getResources().getString(R.string.hint_input).equals(et_nick.getText().toString().trim())) {
                    et_nick.setText(null);
                }
                et_nick.setTextColor(getResources().getColor(R.color.primary_text));
                K.show(et_nick);
            } else {
                // Losing focus with no text puts the placeholder back, and reviewNick then reads
                // it as an empty nickname.
                if (et_nick.length() == 0) {
                    et_nick.setText(R.string.hint_input);
                    et_nick.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
            }
        });
        et_nick.addTextChangedListener(mNickWatcher);
        et_intro.addTextChangedListener(mIntroWatcher);
        // Clearing the text fires mIntroWatcher, so the counter and checkInput run once at startup
        // with an empty intro.
        et_intro.setText(null);
        et_intro.setOnClickListener(v -> scrollToBottom());
        et_intro.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scrollToBottom();
            }
        });
        pickerHelper2 = new CityPickerHelper2(this);
    }

    @Override
    public void onUpdateSuccess(User user) {
        // Last step of the submit chain, reached after doUpdate succeeds.
        startActivity(new Intent(DataActivity.this, IdActivity.class));
    }

    @OnClick(R.id.et_nick)
    protected void inputNick() {
        et_nick.requestFocus();
        K.show(et_nick);
    }

    @OnClick(R.id.data_sex_male)
    protected void chooseGenderMale() {
        hideKeyboard();
        // Both gender buttons are restyled on each tap, so exactly one looks selected.
        dataSexMale.setBackground(getResources().getDrawable(R.drawable.shape_fb9a6c_2));
        data_sex_male_text.setTextColor(getResources().getColor(R.color.white));
        dataSexFemale.setBackground(getResources().getDrawable(R.drawable.kuang_fa3a3));
        data_sex_female_text.setTextColor(getResources().getColor(R.color.c_8F9BB3));
        data_gender = "1";
        checkInput();
    }

    @OnClick(R.id.data_sex_female)
    protected void chooseGenderFeMale() {
        hideKeyboard();
        dataSexMale.setBackground(getResources().getDrawable(R.drawable.kuang_fa3a3));
        data_sex_male_text.setTextColor(getResources().getColor(R.color.c_8F9BB3));
        dataSexFemale.setBackground(getResources().getDrawable(R.drawable.shape_fb9a6c_2));
        data_sex_female_text.setTextColor(getResources().getColor(R.color.white));
        data_gender = "2";
        checkInput();
    }

    @OnClick(R.id.tv_location)
    protected void chooseLocation() {
        hideKeyboard();
        // The picker's result goes to updatePlace, which stores the three ids.
        pickerHelper2.setListener((province, city, district, postCode) -> updatePlace(province, city, district, postCode))
                .show();
    }

    @OnClick(R.id.tv_birth)
    protected void chooseBirth() {
        // Pre-selected date is the stored birth date if there is one. Otherwise it is 1 Jan 1989
        // for gender "1" or 1 Jan 1992 for gender "2".
        GregorianCalendar calendar = new GregorianCalendar(1990, 0, 1);
        //根据性别选择默认日期
        if (mBirth == null) {
            if (data_gender.equals("1")) {
                calendar = new GregorianCalendar(1989, 0, 1);
            } else if (data_gender.equals("2")) {
                calendar = new GregorianCalendar(1992, 0, 1);
            }
        } else {
            calendar = mBirth;
        }

        hideKeyboard();
        // Selectable dates run from today minus 100 years to today minus 18 years, with month and
        // day kept. The latest allowed birth date is therefore today's date 18 years back.
        Calendar max = Calendar.getInstance();
        max.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 18);
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 100);
        TimePickerView.OnTimeSelectListener listener = (date, v) -> {
            mBirth = new GregorianCalendar();
            mBirth.setTime(date);
            updateBirthView(mBirth);
        };
        TimePickerView timePickerView = new TimePickerView.Builder(this, listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(calendar)
                .setRangDate(min, max)
                .setLabel("", "", "", "", "", "").build();
        timePickerView.show();
    }

    @OnClick(R.id.tv_income)
    protected void chooseIncome() {
        launchSinglePicker();
    }

    @OnClick(R.id.et_intro)
    protected void inputIntro() {
        // Opens MultiEditorActivity with the current intro. The edited text returns through
        // onActivityResult as REQUEST_INTRO under "value".
        launchMultiEditor(R.string.hint_intro, "myinfo", data_intro, REQUEST_INTRO);
    }

    private void launchMultiEditor(@StringRes int title, String key, String value, int requestCode) {
        Intent intent = new Intent(this, MultiEditorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.data_avatar)
    protected void chooseAvatar() {
        P2.openGalleryWithCrop(this);
    }

    /**
     * Reads the same income array as mIncomeArr, so the selected option index can be stored
     * directly as data_income.
     */
    protected void launchSinglePicker() {
        hideKeyboard();
        String[] items = getResources().getStringArray(R.array.income);
        OptionsPickerView.OnOptionsSelectListener listener = (options1, options2, options3, v) -> updateIncomeView(options1);
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(this, listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f).build();
        pickerView.setPicker(Arrays.asList(items));
        pickerView.show();
    }

    @OnClick(R.id.bt_next)
    protected void doNext() {
        // Compresses the avatar first. On success the file goes to doUpload. On failure the error
        // is only shown, and nothing is sent.
        Luban.compress(this, new File(avatar))
                .putGear(4)
                .setMaxSize(500)
                .asObservable()
                .subscribe(file -> {
                    onCompressSuccess(file);
                }, throwable -> {
                    onError(throwable);
                });
    }

    private void onCompressSuccess(File file) {
        getPresenter().doUpload(file);
    }

    @Override
    public void onUploadSuccess(String avatar) {
        // Uses the avatar string returned by the upload, not the local path held in the field,
        // together with the other collected values.
        getPresenter().doUpdate(avatar, data_nick, data_gender, data_location, data_birth, data_income, data_intro);
    }

    private TextWatcher mNickWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            reviewNick(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher mIntroWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            reviewIntro(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Requires a non-empty avatar and nickname, every picker set, and an intro of 1 to 300
     * characters. For example, a 301-character intro keeps next disabled.
     */
    private void checkInput() {
        boolean can = avatar != null && !"".equals(avatar)
                && data_nick != null && data_nick.length() > 0
                && data_gender != null
                && data_location != null
                && data_birth != null
                && data_income != -1
                && data_intro != null && data_intro.length() > 0 && data_intro.length() <= 300;
        // Shows "查看" beside the intro only when its length is within the accepted 1 to 300 range.
        et_intro_remark.setText(data_intro != null && data_intro.length() > 0 && data_intro.length() <= 300 ? "查看" : "");
        bt_next.setEnabled(can);
        bt_next.setBackgroundResource(can ?
                R.drawable.button_black_enable : R.drawable.button_black_disable);
    }

    private void hideKeyboard() {
        et_nick.clearFocus();
        et_intro.clearFocus();
        K.hide(et_nick);
    }

    private void updateBirthView(GregorianCalendar birth) {
        tv_birth.setTextColor(getResources().getColor(R.color.primary_text));
        tv_birth.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(birth.getTime()));
        // The stored value is read from the label, so it matches exactly what is shown, for
        // example 1990-01-01.
        data_birth = tv_birth.getText().toString();
        checkInput();
    }

    private void updateIncomeView(int income) {
        tv_income.setTextColor(getResources().getColor(R.color.primary_text));
        // income must be a valid index into mIncomeArr. The picker only offers entries from that
        // same array.
        tv_income.setText(mIncomeArr[income]);
        data_income = income;
        checkInput();
    }

    private void updateLocationView(int[] locationIds, String[] locationNames) {
        String province = locationNames[0];
        String city = locationNames[1];
        String district = locationNames[2];
        // A null city or district is left out, so the names {A, B, null} display as "A·B".
        String location = province + (city == null ? "" : "·" + city) + (district == null ? "" : "·" + district);
        tv_location.setTextColor(getResources().getColor(R.color.primary_text));
        tv_location.setText(location);
        data_location = locationIds;
        checkInput();
    }

    private void updatePlace(Location province, Location.Citys city, Location.Citys.District district, int postCode) {
        // Uses TextUtils.isEmpty, so empty area names are skipped as well. All three ids are
        // stored even when a name is skipped.
        tv_location.setText(province.area + (TextUtils.isEmpty(city.area) ? "" : "·" + city.area)
                + (TextUtils.isEmpty(district.area) ? "" : "·" + district.area));
        tv_location.setTextColor(getResources().getColor(R.color.primary_text));
        data_location = new int[]{province.id, city.id, district.id};
        checkInput();
    }

    private void scrollToBottom() {
        // One 300 ms timer. onTick does nothing, and onFinish scrolls the form to its end.
        new CountDownTimer(300, 300) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                sv_root.fullScroll(View.FOCUS_DOWN);
            }
        }.start();
    }

    private void reviewNick(CharSequence s) {
        // The red placeholder text counts as an empty nickname, which keeps next disabled.
        data_nick = s.toString().equals(getString(R.string.hint_input)) ? "" : s.toString();
        checkInput();
    }

    private void reviewIntro(CharSequence s) {
        // Updates the counter with the current character count of the intro.
        tv_count.setText(getString(R.string.hint_count, s.length()));
        data_intro = s.toString();
        checkInput();
    }

    // Limits the nickname length, counting each Chinese character twice
    private class NickLengthFilter implements InputFilter{
        /**
         * Matches one character in the CJK Unified Ideographs range U+4E00 to U+9FA5.
         */
        private String pattern = "[\\u4e00-\\u9fa5]";

        private int max;

        NickLengthFilter(int max) {
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // kept is dest without the range being replaced. The cost of a text is its length plus
            // its count of Chinese characters, so each Chinese character counts twice. With max
            // 14, kept "ab中文" costs 4+2=6, and inserting four Chinese characters costs 8, giving
            // exactly 14, which is accepted. One more character would be rejected.
            String kept = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
            int destCount = kept.length() + getChineseCount(kept);
            int sourceCount = source.toString().length() + getChineseCount(source.toString());
            // Over the limit the whole insertion is dropped rather than trimmed, so a paste that
            // is too long inserts nothing.
            if (destCount + sourceCount > max) {
                return "";
            } else {
                return source;
            }
        }

        private int getChineseCount(String str) {
            int count = 0;
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(str);
            while (m.find()) {
                // The pattern has no groups, so groupCount is 0 and the loop adds exactly one per
                // match.
                for (int i = 0; i <= m.groupCount(); i++) {
                    count++;
                }
            }
            return count;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity.
        ButterKnife.bind(this);
    }
}
