/*
 * Shows the stored user's extended profile fields, lets the user edit each one, and sends each
 * edited field to the presenter as its own request. onViewInit fills the labels from the first
 * User in Realm and then attaches click listeners. A click opens one of three things: a single- or
 * multi-line editor activity, whose result returns through onActivityResult; an options picker; or
 * the city picker. Each path updates its label and calls doCommit with an HttpParams holding only
 * the changed key. The presenter reports back through onCommitSuccess or onError.
 */
package com.elrimex.liangyuan.ui.me.profile.advance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.AutoTextView;

import java.util.Arrays;
import java.util.List;

public class AdvanceFragment extends BaseFragment<AdvanceContract.View, AdvancePresenter> implements AdvanceContract.View {
    /**
     * The LinearLayout rows receive the click listeners, and the matching AutoTextViews show the
     * current value of each field.
     */
    @BindView(R.id.ll_edu)
    LinearLayout llEdu;
    @BindView(R.id.ll_blood) //血型
    LinearLayout llBlood;
    @BindView(R.id.ll_shape) //体型
    LinearLayout llShape;
    @BindView(R.id.ll_data_method) //约会方式
    LinearLayout llDataMethod;
    @BindView(R.id.ll_important) //婚姻重要性
    LinearLayout llImportant;
    @BindView(R.id.ll_wedding_form) //婚礼形式
    LinearLayout llWeddingForm;
    @BindView(R.id.ll_live_with_parent)  //父母
    LinearLayout llLiveWithParent;
    @BindView(R.id.ll_want_child) // 是否要孩子
    LinearLayout llWantChild;
    @BindView(R.id.ll_house_hold) // 家务
    LinearLayout llHouseHold;
    @BindView(R.id.ll_hometown) //家乡
    LinearLayout llHometown;
    @BindView(R.id.tv_hometown) //家乡
    AutoTextView tvHometown;
    @BindView(R.id.ll_graduate_school)  //毕业院校
    LinearLayout llGraduateSchool;
    @BindView(R.id.ll_job) //职业
    LinearLayout ll_job;
    @BindView(R.id.ll_self_comment) //自我描述
    LinearLayout llSelfComment;
    @BindView(R.id.ll_love_plan) //爱情计划
    LinearLayout llLovePlan;
    @BindView(R.id.ll_live) //人生大事
    LinearLayout llLive;
    @BindView(R.id.ll_plan) //职场规划
    LinearLayout ll_plan;
    @BindView(R.id.ll_native_place) //户籍地
    LinearLayout ll_native_place;
    @BindView(R.id.ll_nation)
    LinearLayout ll_nation;

    @BindView(R.id.tv_want_child)// 生育要求
    AutoTextView tvWantChild;
    @BindView(R.id.tv_house_work)// 家务观念
    AutoTextView tvHousework;
    @BindView(R.id.tv_live_with_parent)// 是否与父母同住
    AutoTextView tvLiveWithParent;
    @BindView(R.id.tv_important)// 结婚重要程度
    AutoTextView tvImportant;
    @BindView(R.id.tv_wedding_form)// 婚礼形式
    AutoTextView tvWeddingForm;
    @BindView(R.id.tv_data_method)// 约会方式
    AutoTextView tvDataMethod;
    @BindView(R.id.tv_shape)// 体型
    AutoTextView tvShape;
    @BindView(R.id.tv_blood)// 血型
    AutoTextView tvBlood;
    @BindView(R.id.tv_edu)// 学历
    AutoTextView tvEdu;


    @BindView(R.id.tv_graduate_school) //毕业院校
    AutoTextView tvGraduateSchool;
    @BindView(R.id.tv_job)  //职业
    AutoTextView tv_job;
    @BindView(R.id.tv_native_place)
    AutoTextView tv_resident;  //户籍
    @BindView(R.id.tv_self_comment)
    AutoTextView tvSelfComment;
    @BindView(R.id.tv_love_plan)  //爱情计划
    AutoTextView tvLovePlan;
    @BindView(R.id.tv_live)   //人生大事
    AutoTextView tvLive;
    @BindView(R.id.tv_plan)  //工作规划
    AutoTextView tv_plan;
    @BindView(R.id.ll_faith) //信仰
    LinearLayout ll_faith;
    @BindView(R.id.ll_wine)
    LinearLayout ll_wine;
    @BindView(R.id.ll_smoke)
    LinearLayout ll_smoke;
    @BindView(R.id.ll_experience)
    LinearLayout ll_experience;


    @BindView(R.id.tv_faith) //信仰
    AutoTextView tv_faith;
    @BindView(R.id.tv_wine)
    AutoTextView tv_wine;
    @BindView(R.id.tv_smoke)
    AutoTextView tv_smoke;
    @BindView(R.id.tv_experience)
    AutoTextView tv_experience;
    @BindView(R.id.tv_nation)
    AutoTextView tv_nation;
    @BindView(R.id.tv_weight)
    AutoTextView tv_weight;
    @BindView(R.id.ll_weight)
    LinearLayout ll_weight;
    @BindView(R.id.tv_zodiac)
    AutoTextView tv_zodiac;
    @BindView(R.id.tv_constellation)
    AutoTextView tv_constellation;


    //data key
    public static final String KEY_EDU = "edu";   //学历
    /**
     * These names are sent as the parameter keys to doCommit. The picker listeners also switch on
     * the same constants to decide which label to update and whether to send an index or the text.
     */
    public static final String KEY_BLOOD = "blood"; //血型
    public static final String KEY_SHAPE = "shape"; //体型
    public static final String KEY_DATA = "rendezvous";   //约会方式
    public static final String KEY_IMPORTANCE = "importance";  //结婚重要程度
    public static final String KEY_WEDDING = "wedding";  // 婚礼形式
    public static final String KEY_PARENTS = "parents"; // 是否与父母同住
    public static final String KEY_CHILD = "ischildren";  //是否要孩子
    public static final String KEY_HOUSE_HOLD = "housework"; //家务观念
    public static final String KEY_HOMETOWN = "hometown";   // 老家是哪里的
    public static final String KEY_SCHOOL = "school";  //毕业院校
    public static final String KEY_JOB = "occupation";  //职业
    public static final String KEY_LIFE = "life";   //人生大事
    public static final String KEY_LOVE_PLAN = "love_plan";  //爱情计划
    public static final String KEY_PLAN = "career_planning";  //职场规划
    public static final String KEY_FAMILY = "family";
    public static final String KEY_MARRIAGE = "marriage";
    public static final String KEY_NATION = "nation";  //民族
    public static final String KEY_LOOKS = "looks";  //自我描述、形象
    public static final String KEY_RESIDENT = "registered";  //常驻地
    public static final String KEY_FAITH = "faith"; //信仰
    public static final String KEY_SMOKE = "smoke"; //抽烟情况
    public static final String KEY_WINE = "wine";   //饮酒情况
    public static final String KEY_EXPERIENCE = "feel_experience"; //恋爱经历
    public static final String KEY_HEIGHT = "height";  //身高
    public static final String KEY_WEIGHT = "weight"; //体重

    /**
     * These codes are passed to startActivityForResult. onActivityResult handles only JOB, PLAN,
     * HOMETOWN, SCHOOL, LOVE_PLAN, LIVE and LOOKS.
     */
    private final static int REQUEST_NICK = 0; // 昵称
    private final static int REQUEST_JOB = 1;
    private final static int REQUEST_RANK = 2;
    private final static int REQUEST_INTRO = 3;  //个人独白
    private final static int REQUEST_PLAN = 4;  //工作规划
    private final static int REQUEST_FAMILY = 5;
    private final static int REQUEST_PLACE = 6; // 常驻地点
    private final static int REQUEST_NATIVE_PLACE = 7; //户籍
    private final static int REQUEST_IMAGE = 8; // 头像选择
    private final static int REQUEST_HOMETOWN = 9; //家乡
    private final static int REQUEST_SCHOOL = 10;  //毕业院校
    private final static int REQUEST_LOVE_PLAN = 11;  //爱情计划
    private final static int REQUEST_LIVE = 12;  //人生大事
    private final static int REQUEST_LOOKS = 13;  //自我描述


    /**
     * Hold the full text of the four long-text fields, whose labels show only "查看". The multi-line
     * editor is reopened with these values rather than with the label text.
     */
    private String data_career_plan;
    private String data_live;
    private String data_looks;
    private String data_love_plan;


    /**
     * Created at the end of initData and reused by every launchLocationPicker call.
     */
    private CityPickerHelper2 cityPickerHelper2;

    /**
     * The arguments bundle is empty because the fragment reads all of its data from Realm in
     * initData.
     */
    public static AdvanceFragment getNewInstance() {
        AdvanceFragment fragment = new AdvanceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns here without changing any label or submitting anything.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Both editor activities return the edited text under the "value" extra, and that value
        // can be empty.
        String value = data.getStringExtra("value");
        switch (requestCode) {
            case REQUEST_JOB: // 工作
                tv_job.setText(value);
                // Job and career plan use literal keys, which are equal to KEY_JOB and KEY_PLAN.
                getPresenter().doCommit(new HttpParams("occupation", value));
                break;

            case REQUEST_PLAN: // 工作规划
                // Keeps the full text for reopening the editor and shows only whether it is set.
                // For example, an empty value blanks the label and still submits an empty
                // career_planning.
                data_career_plan = value;
                tv_plan.setText(TextUtils.isEmpty(value) ? "" : "查看");
                getPresenter().doCommit(new HttpParams("career_planning", value));
                break;

            case REQUEST_HOMETOWN: // 家乡
                // Single-line results are shown verbatim and submitted under the same key that was
                // used to open the editor.
                tvHometown.setText(value);
                getPresenter().doCommit(new HttpParams(KEY_HOMETOWN, value));
                break;

            case REQUEST_SCHOOL: // 毕业院校
                tvGraduateSchool.setText(value);
                getPresenter().doCommit(new HttpParams(KEY_SCHOOL, value));
                break;

            case REQUEST_LOVE_PLAN: // 爱情计划
                data_love_plan = value;
                tvLovePlan.setText(TextUtils.isEmpty(value) ? "" : "查看");
                getPresenter().doCommit(new HttpParams(KEY_LOVE_PLAN, value));
                break;

            case REQUEST_LIVE: //人生大事
                data_live = value;
                tvLive.setText(TextUtils.isEmpty(value) ? "" : "查看");
                getPresenter().doCommit(new HttpParams(KEY_LIFE, value));
                break;

            case REQUEST_LOOKS:  //自我描述
                data_looks = value;
                tvSelfComment.setText(TextUtils.isEmpty(value) ? "" : "查看");
                getPresenter().doCommit(new HttpParams(KEY_LOOKS, value));
                break;

            default:
                break;
        }

    }

    @Override
    public void onError(Throwable e) {
        // Shows the throwable's message as a short toast.
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_advance;
    }

    @Override
    protected AdvancePresenter bindPresenter() {
        // The presenter is constructed with this fragment as its view.
        return new AdvancePresenter(this);
    }

    @Override
    protected void onViewInit() {
        // Labels are filled before the listeners are attached. The listeners read the data_*
        // fields and cityPickerHelper2 only when a row is clicked.
        initData();
        initListener();
    }

    private void initData() {
        // Precondition: a User row must already exist in Realm, because the result is used without
        // a null check.
        User user = App.realm.where(User.class).findFirst();
        tvHometown.setText(user.realmGet$ui_hometown());
        tv_resident.setText(user.realmGet$ui_registered());
        // Each long-text field keeps its full value in a data_* field, and its label shows "查看"
        // only when the value is non-empty.
        data_career_plan = user.realmGet$u_career_planning();
        tv_plan.setText(TextUtils.isEmpty(data_career_plan) ? "" : "查看");
        tv_experience.setText(user.getExperience());
        tv_job.setText(user.getJob());
        tvEdu.setText(user.realmGet$ui_edu());
        tvGraduateSchool.setText(user.realmGet$ui_school());
        tv_nation.setText(user.getNation());
        tv_zodiac.setText(user.getZodiac());
        tv_constellation.setText(user.getConstellation());
        tvBlood.setText(user.realmGet$ui_blood());
        tvShape.setText(user.realmGet$ui_shape());
        tv_weight.setText(user.getWeight());
        data_looks = user.realmGet$ui_looks();
        tvSelfComment.setText(TextUtils.isEmpty(data_looks) ? "" : "查看");
        tv_faith.setText(user.getFaith());
        tv_wine.setText(user.getWine());
        tv_smoke.setText(user.getSmoke());
        data_live = user.realmGet$ui_life();
        tvLive.setText(TextUtils.isEmpty(data_live) ? "" : "查看");
        data_love_plan = user.realmGet$ui_love_plan();
        tvLovePlan.setText(TextUtils.isEmpty(data_love_plan) ? "" : "查看");
        tvDataMethod.setText(user.realmGet$ui_rendezvous());
        tvImportant.setText(user.realmGet$ui_importance());
        tvWeddingForm.setText(user.realmGet$ui_wedding());
        tvLiveWithParent.setText(user.realmGet$ui_parents());
        tvWantChild.setText(user.getChild());
        tvHousework.setText(user.realmGet$ui_housework());
        cityPickerHelper2 = new CityPickerHelper2(getActivity());
    }

    private void initListener() {
        // Each picker row passes a string-array resource. For most keys the position within that
        // array is what gets submitted (see launchSinglePicker), so reordering an array changes
        // the values sent.
        llEdu.setOnClickListener(view -> launchSinglePicker(KEY_EDU, getResources().getStringArray(R.array.academic)));  //学历
        llBlood.setOnClickListener(view -> launchSinglePicker(KEY_BLOOD, getResources().getStringArray(R.array.blood))); // 血型
        llShape.setOnClickListener(view -> launchSinglePicker(KEY_SHAPE, getResources().getStringArray(R.array.shape))); //体型
        llDataMethod.setOnClickListener(view -> launchSinglePicker(KEY_DATA, getResources().getStringArray(R.array.data_form))); //约会方式
        llImportant.setOnClickListener(view -> launchSinglePicker(KEY_IMPORTANCE, getResources().getStringArray(R.array.important)));  //结婚重要程度
        llWeddingForm.setOnClickListener(view -> launchSinglePicker(KEY_WEDDING, getResources().getStringArray(R.array.wedding_form)));  //婚礼形式
        llLiveWithParent.setOnClickListener(view -> launchSinglePicker(KEY_PARENTS, getResources().getStringArray(R.array.live_with_parent)));  //是否和父母住在一起
        llWantChild.setOnClickListener(view -> launchSinglePicker(KEY_CHILD, getResources().getStringArray(R.array.want_child)));  //是否要孩子
        llHouseHold.setOnClickListener(view -> launchSinglePicker(KEY_HOUSE_HOLD, getResources().getStringArray(R.array.house_work)));  //家务观念
        // Single-line rows prefill the editor from the current label through getTextViewText,
        // which turns the placeholder "编辑" into an empty string.
        llHometown.setOnClickListener(view -> launchSingleEditor(R.string.hint_hometown, KEY_HOMETOWN, getTextViewText(tvHometown), REQUEST_HOMETOWN));  //家乡
        llGraduateSchool.setOnClickListener(view -> launchSingleEditor(R.string.hint_graduate_school, KEY_SCHOOL, getTextViewText(tvGraduateSchool), REQUEST_SCHOOL));  //毕业院校
        ll_job.setOnClickListener(view -> {   //工作
            // Handles the same placeholder inline for the job row, but without trimming.
            String jobNow = tv_job.getText().toString();
            if (TextUtils.equals(jobNow, "编辑")) {
                jobNow = "";
            }
            launchSingleEditor(R.string.hint_job, "occupation", jobNow, REQUEST_JOB);
        });
        // Multi-line rows prefill the editor from the stored full text, because their label only
        // reads "查看".
        llSelfComment.setOnClickListener(view -> launchMultiEditor(R.string.hint_self_comment, KEY_LOOKS, data_looks, REQUEST_LOOKS));  //自我描述、形象
        llLovePlan.setOnClickListener(view -> launchMultiEditor(R.string.hint_love_plan, KEY_LOVE_PLAN, data_love_plan, REQUEST_LOVE_PLAN));  //爱情计划
        ll_plan.setOnClickListener(view -> launchMultiEditor(R.string.hint_plan, "career_planning", data_career_plan, REQUEST_PLAN)); // 规划
        llLive.setOnClickListener(view -> launchMultiEditor(R.string.hint_live_time, KEY_LIFE, data_live, REQUEST_LIVE));  //人生大事
        ll_nation.setOnClickListener(view -> launchSinglePicker(KEY_NATION, getResources().getStringArray(R.array.nation))); //民族
        ll_faith.setOnClickListener(view -> launchSinglePicker(KEY_FAITH, getResources().getStringArray(R.array.faith))); //信仰
        ll_wine.setOnClickListener(view -> launchSinglePicker(KEY_WINE, getResources().getStringArray(R.array.wine)));  //饮酒情况
        ll_smoke.setOnClickListener(view -> launchSinglePicker(KEY_SMOKE, getResources().getStringArray(R.array.smoke)));  //抽烟情况
        ll_experience.setOnClickListener(view -> launchSinglePicker(KEY_EXPERIENCE, getResources().getStringArray(R.array.experience)));  //恋爱经历
        // Weight uses the one-argument overload, which builds its own option list instead of
        // reading a resource array.
        ll_weight.setOnClickListener(view -> launchSinglePicker(KEY_WEIGHT));
        // The chosen place comes back through the city picker's listener into updatePlace, not
        // through onActivityResult.
        ll_native_place.setOnClickListener(view -> launchLocationPicker(7));  //常驻地
    }

    /**
     * Returns the trimmed label text, or "" when the label is the placeholder "编辑". For example, "
     * Beijing " gives "Beijing".
     */
    private String getTextViewText(TextView tv) {
        final String txt = tv.getText().toString().trim();
        if (TextUtils.equals(txt, "编辑")) {
            return "";
        }
        return tv.getText().toString().trim();
    }


    @Override
    public void onCommitSuccess() {
        // Shown as a long toast after each successful submission.
        T2.getInstance().show(R.string.toast_edit_success, Toast.LENGTH_LONG);
    }


    /**
     * Passes the title resource, the field key and the current value as extras. The request code
     * decides which onActivityResult case stores the result.
     */
    private void launchSingleEditor(@StringRes int title, String key, String value, int requestCode) {
        Intent intent = new Intent(getContext(), SingleEditorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        intent.putExtra("value", value);
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Works the same way as launchSingleEditor but opens the multi-line editor used for the
     * long-text fields.
     */
    private void launchMultiEditor(@StringRes int title, String key, String value, int requestCode) {
        Intent intent = new Intent(getContext(), MultiEditorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the height options only for KEY_HEIGHT and the weight options for every other key. The
     * selected text has its unit stripped before it is sent, so an option "60kg" would be
     * submitted as "60".
     */
    private void launchSinglePicker(final String key) {//身高体重
        List<String> strings;
        if (key.equals(KEY_HEIGHT)) {
            strings = D.getHeightOptions();
        } else {
            strings = D.getWeightOptions();
        }
        final List<String> finalStrings = strings;
        OptionsPickerView.OnOptionsSelectListener listener = (options1, option2, options3, v) -> {
            // options1 is the row index in the picker's single column, and it indexes the same
            // list that was given to setPicker.
            String value = finalStrings.get(options1);
            final HttpParams param = new HttpParams();
            switch (key) {
                // Height is submitted without updating any label, while weight also sets
                // tv_weight.
                case KEY_HEIGHT:
                    param.put(key, value.replace("cm", ""));
                    break;
                case KEY_WEIGHT:
                    tv_weight.setText(value);
                    param.put(key, value.replace("kg", ""));
                    break;
            }
            getPresenter().doCommit(param);
        };

        // Both picker overloads use this same styling, and setPicker fills only the first column.
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(getContext(), listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .build();
        pickerView.setPicker(strings);
        pickerView.show();
    }

    private void launchSinglePicker(final String key, final String[] strings) {
        // Wraps the resource array so that the picker and the listener index the same ordered
        // list.
        final List<String> stringList = Arrays.asList(strings);
        OptionsPickerView.OnOptionsSelectListener listener = (options1, option2, options3, v) -> {
            // most fields are submitted as a 1-based option index
            int selected = options1 + 1;
            String value = stringList.get(options1);
            final HttpParams param = new HttpParams();
            switch (key) {
                case KEY_FAITH:
                    tv_faith.setText(value);
                    param.put(key, selected);
                    break;
                case KEY_WINE:
                    tv_wine.setText(value);
                    param.put(key, selected);
                    break;
                case KEY_SMOKE:
                    tv_smoke.setText(value);
                    param.put(key, selected);
                    break;
                case KEY_BLOOD:
                    tvBlood.setText(value);
                    param.put(key, selected);
                    break;
                case KEY_SHAPE:
                    tvShape.setText(value);
                    param.put(key, selected);
                    break;
                case KEY_DATA:
                    tvDataMethod.setText(value);
                    param.put(key, selected);
                    break;
                case KEY_IMPORTANCE:
                    tvImportant.setText(value);
                    param.put(key, selected);
                    break;
                case KEY_WEDDING:
                    tvWeddingForm.setText(value);
                    param.put(key, selected);
                    break;
                case KEY_PARENTS:
                    tvLiveWithParent.setText(value);
                    param.put(key, selected);
                    break;
                case KEY_HOUSE_HOLD:
                    tvHousework.setText(value);
                    param.put(key, selected);
                    break;
                case KEY_CHILD:
                    tvWantChild.setText(value);
                    param.put(key, selected);
                    break;
                // Education, love experience and nation send the displayed text instead of the
                // index.
                case KEY_EDU:  //学历
                    tvEdu.setText(value);
                    param.put(key, value);
                    break;
                case KEY_EXPERIENCE: //恋爱经历
                    tv_experience.setText(value);
                    param.put(key, value);
                    break;
                case KEY_NATION:  // 民族
                    tv_nation.setText(value);
                    param.put(key, value);
                    break;
            }
            // A key without a case here still reaches doCommit, but with empty params and no label
            // change, so a new picker key needs its own case.
            getPresenter().doCommit(param);
        };
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(getContext(), listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .build();
        // The options come directly from the resource array passed in by initListener.
        pickerView.setPicker(stringList);
        pickerView.show();
    }

    private void launchLocationPicker(int requestCode) {
        // Each call installs a fresh listener on the shared helper before showing it. The listener
        // forwards the province, city, district and position to updatePlace.
        cityPickerHelper2.setListener((location1, citys, district, position) -> updatePlace(location1, citys, district, position)).show();
    }

    private void updatePlace(Location location, Location.Citys citys, Location.Citys.District district, int position) {
        // Joins the non-empty areas with "·", and the province area is always included. For
        // example, "A", "B" and an empty district give "A·B".
        final String cityPlaces = location.area + (TextUtils.isEmpty(citys.area) ? "" : "·" + citys.area);
        final String all = cityPlaces + (TextUtils.isEmpty(district.area) ? "" : "·" + district.area);
        tv_resident.setText(all);
        // The joined text is shown and submitted under "registered", the same string that is shown
        // in the label.
        getPresenter().doCommit(new HttpParams(KEY_RESIDENT, all));
    }
}
