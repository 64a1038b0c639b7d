/*
 * Edits a search filter (FilterEvent) and returns it through EventBus. The filter comes from the
 * intent's "data" extra or starts as a new index-type event. The search box writes its text into
 * suid. Two RecyclerViews list the basic and exact SearchItem rows, and each row opens a picker
 * chosen by its stype. A choice is written both to the row text and to the filter. Submit, the
 * search button and the IME search action post the filter and finish; back does the same only
 * after a reset. Exact rows open only for VIP users; other users see a VIP dialog instead.
 */
package com.elrimex.liangyuan.ui.index.filter;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Location;
import com.elrimex.liangyuan.bean.SearchItem;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.FilterEvent;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.util.CityPickerHelper2;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CouponDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.TextEditTextView;
import com.elrimex.liangyuan.view.VipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterActivity extends BaseActivity<FilterContract.View, FilterPresenter>
        implements FilterContract.View {

    /**
     * onActivityResult acts only on results that carry this request code and RESULT_OK.
     */
    private static int REQUEST_CODE = 0;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.sv_content)
    NestedScrollView sv_content;
    @BindView(R.id.et_search)
    TextEditTextView et_search;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_basic)
    RecyclerView rv_basic;
    @BindView(R.id.rv_exact)
    RecyclerView rv_exact;
    @BindView(R.id.mask)
    FrameLayout mask;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /* 城市选择器 */
    private CityPickerHelper2 cityPickerHelper2;
    private ItemAdapter mBasicAdapter;
    private ItemAdapter mExactAdapter;
    /**
     * The single filter being edited: the watcher, the pickers and convert all read or write this
     * instance, and resetFilter replaces it.
     */
    private FilterEvent mFilter;
    /**
     * The city row's value view, stored when the location picker opens so updatePlace and
     * onActivityResult can write the place into it.
     */
    private TextView mLocationView;
    /**
     * Set by resetFilter. It makes back post the cleared filter instead of closing without
     * posting.
     */
    private boolean mReset = false;
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mFilter.setSuid(s.toString());
            // The search button is selected from five characters on: "12345" selects it and "1234"
            // does not. The clear icon shows for any non-empty text.
            tvSearch.setSelected(s.toString().length() > 4);
            ivClear.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        et_search.removeTextChangedListener(mWatcher);
        et_search = null;
        mWatcher = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // names needs at least three entries and ids at least two. Null parts are skipped, so
            // {"P","C",null} gives "P·C". Only the first two ids form the location id, for example
            // "12-34".
            String[] names = data.getStringArrayExtra("names");
            String location = new StringBuilder()
                    .append(names[0])
                    .append(names[1] == null ? "" : "·" + names[1])
                    .append(names[2] == null ? "" : "·" + names[2])
                    .toString();
            mLocationView.setText(location);
            // The row is highlighted unless the text is exactly 不限.
            mLocationView.setSelected(!TextUtils.equals("不限", location));
            int[] ids = data.getIntArrayExtra("ids");
            String id = ids[0] + "-" + ids[1];
            mFilter.setLocation(location);
            mFilter.setLocationId(id);
        }
    }

    @Override
    public void onBackPressed() {
        // After a reset, back posts the cleared filter so the caller receives it. Otherwise back
        // leaves without posting anything.
        if (mReset) {
            sendEvent();
        } else {
            super.onBackPressed();
        }
    }

    private void hideMask() {
        // Runs when the IME reports done. Clearing focus also fires the focus listener, which
        // hides the search button.
        et_search.clearFocus();
        K.hide(et_search);
        mask.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), T2.ERR);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_index_filter;
    }

    @Override
    protected FilterPresenter bindPresenter() {
        return new FilterPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.title_filter2)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        mFilter = (FilterEvent) getIntent().getSerializableExtra("data");
        if (mFilter == null) {
            mFilter = new FilterEvent(FilterEvent.EVENT_TYPE_INDEX);
        }
        // Returns false so the scroll view still handles the touch after the keyboard is hidden.
        sv_content.setOnTouchListener((v, event) -> {
            K.hide(et_search);
            et_search.clearFocus();
            return false;
        });
        ivClear.setOnClickListener(v -> et_search.setText(null));
        mask.setOnClickListener(v -> et_search.clearFocus());
        tvSearch.setOnClickListener(v -> sendEvent());
        // The text is restored before the watcher is attached, so the watcher does not run for it.
        // The search button and clear icon keep their layout state until the user types.
        et_search.setText(mFilter.getSuid());
        et_search.addTextChangedListener(mWatcher);
        et_search.setImeDownListener(this::hideMask);
        // The mask and search button are visible only while the box has focus. The keyboard is
        // hidden on every focus change.
        et_search.setOnFocusChangeListener((v, hasFocus) -> {
            mask.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            tvSearch.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            K.hide(et_search);
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                sendEvent();
                return true;
            }
            return false;
        });
        mBasicAdapter = new ItemAdapter(R.layout.activity_index_filter_item, 0);
        rv_basic.setNestedScrollingEnabled(false);
        rv_basic.setLayoutManager(new LinearLayoutManager(this));
        rv_basic.setAdapter(mBasicAdapter);
        mExactAdapter = new ItemAdapter(R.layout.activity_index_filter_item, 1);
        rv_exact.setNestedScrollingEnabled(false);
        rv_exact.setLayoutManager(new LinearLayoutManager(this));
        rv_exact.setAdapter(mExactAdapter);
        // Search items are cached statically on App after the first fetch. The presenter is called
        // only when either list is missing, and its success path refills both the cache and the
        // adapters.
        if (App.getBasicItems() == null || App.getExactItems() == null) {
            getPresenter().doFetchSearchItem();
        } else {
            onFetchSearchItemSuccess(App.getBasicItems(), App.getExactItems());
        }
        cityPickerHelper2 = new CityPickerHelper2(this, true);
        getPresenter().CouponCouponShow("2");
    }

    @Override
    public void onFetchSearchItemSuccess(List<SearchItem> basic, List<SearchItem> exact) {
        App.setBasicItems(basic);
        App.setExactItems(exact);
        mBasicAdapter.setNewData(basic);
        mExactAdapter.setNewData(exact);
    }

    @OnClick(R.id.tv_reset)
    protected void resetFilter() {
        // The new filter is created before the text is cleared, so the watcher's setSuid writes to
        // it. The adapters then rebind, and convert reads every value from the new filter.
        mReset = true;
        mFilter = new FilterEvent(FilterEvent.EVENT_TYPE_INDEX);
        et_search.setText(null);
        mBasicAdapter.notifyDataSetChanged();
        mExactAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_submit)
    protected void sendEvent() {
        // Posts the current instance as it is, with every value set on this screen.
        EventBus.getDefault().post(mFilter);
        finish();
    }

    /**
     * Chooses a picker by stype. City opens the region picker; height and age open a two-column
     * range picker. Every other type, online included, opens a single-column picker over the
     * item's own options.
     */
    private void chooseValue(String type, List<SearchItem.InnerValue> options, TextView valueText) {
        switch (type) {
            case "user_city":
                launchLocationPickerView(valueText);
                break;
            case "online":
                launchSinglePicker(type, options, valueText);
                break;
            case "user_height":
                launchMultiPicker(type, valueText, D.getHeightRangeOptions()[0], D.getHeightRangeOptions()[1]);
                break;
            case "user_age":
                launchMultiPicker(type, valueText, D.getAgeRangeOptions()[0], D.getAgeRangeOptions()[1]);
                break;
            default:
                launchSinglePicker(type, options, valueText);
                break;
        }
    }

    private void launchMultiPicker(String type, TextView valueText, List<String> min, List<List<String>> max) {
        // Index 0 becomes "no limit" in both columns so the indices stay aligned: min gains 不限,
        // and max gains a one-entry list holding "". For example, min ["18","19"] becomes
        // ["不限","18","19"], and option1 = 1 pairs "18" with max.get(1), which holds the upper
        // bounds for 18.
        min.add(0, "不限");
        List<String> no_limit = new ArrayList<>();
        no_limit.add("");
        max.add(0, no_limit);
        OptionsPickerView.OnOptionsSelectListener listener = (option1, option2, option3, v) -> {
            String value;
            // Choosing 不限 sets the text to 不限 and passes ("不限", "") to the id setter. Any other
            // choice gives the text "min 至 max".
            if (min.get(option1).equals("不限")) {
                value = min.get(option1);
            } else
                value = min.get(option1) + " 至 " + max.get(option1).get(option2);
            valueText.setText(value);
            valueText.setSelected(!TextUtils.equals("不限", value));
            // Only the age and height types write to the filter; any other type changes only the
            // row text.
            if (type.equals("user_age")) {
                mFilter.setAge(value);
                mFilter.setAgeId(min.get(option1), max.get(option1).get(option2));
            }
            if (type.equals("user_height")) {
                mFilter.setHeight(value);
                mFilter.setHeightId(min.get(option1), max.get(option1).get(option2));
            }
        };
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(this, listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels(null, null, null)
                .build();
        pickerView.setPicker(min, max);
        pickerView.show();
    }

    private void launchSinglePicker(String type, List<SearchItem.InnerValue> options, TextView valueText) {
        OptionsPickerView.OnOptionsSelectListener listener = (option1, option2, option3, v) -> {
            int filterType;
            SearchItem.InnerValue value = options.get(option1);
            valueText.setText(value.getVname());
            valueText.setSelected(!TextUtils.equals("不限", value.getVname()));
            // stype is first mapped to a code and the code to a setter. Unknown types map to -1
            // and change only the row text.
            switch (type) {
                case "user_edu":
                    filterType = 0;
                    break;
                case "user_ishouse":
                    filterType = 1;
                    break;
                case "online":
                    filterType = 2;
                    break;
                case "user_iscar":
                    filterType = 3;
                    break;
                case "user_income":
                    filterType = 4;
                    break;
                case "user_constellation":
                    filterType = 5;
                    break;
                case "user_history":
                    filterType = 6;
                    break;
                default:
                    filterType = -1;
                    break;
            }
            switch (filterType) {
                case 0:
                    mFilter.setAcademic(value.getVname());
                    break;
                case 1:
                    // For house, online, car, income and history, vvalue is parsed as an int and
                    // stored with the name, and Integer.parseInt throws NumberFormatException for
                    // a non-numeric vvalue. Academic and constellation store only the name.
                    mFilter.setHouse(value.getVname(), Integer.parseInt(value.getVvalue()));
                    break;
                case 2:
                    mFilter.setOnline(value.getVname(), Integer.parseInt(value.getVvalue()));
                    break;
                case 3:
                    mFilter.setCar(value.getVname(), Integer.parseInt(value.getVvalue()));
                    break;
                case 4:
                    mFilter.setIncome(value.getVname(), Integer.parseInt(value.getVvalue()));
                    break;
                case 5:
                    mFilter.setConstellation(value.getVname());
                    break;
                case 6:
                    mFilter.setHistory(value.getVname(), Integer.parseInt(value.getVvalue()));
                    break;
            }
        };
        OptionsPickerView<SearchItem.InnerValue> pickerView = new OptionsPickerView.Builder(this, listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .build();
        pickerView.setPicker(options);
        pickerView.show();
    }

    private void launchLocationPickerView(TextView valueText) {
        mLocationView = valueText;
        // 弹出省市区三级联动选择器
        cityPickerHelper2
                .setListener((province, city, district, code) -> updatePlace(province, city, district, code))
                .show();
    }

    //更新位置信息
    private void updatePlace(Location province, Location.Citys city, Location.Citys.District district, int code) {
        // Null city or district areas are skipped, so province P with city C and no district gives
        // "P·C". The id joins only the province and city ids as provinceId-cityId; the district id
        // and code are not stored.
        String place = new StringBuilder()
                .append(province.area)
                .append(city.area == null ? "" : "·" + city.area)
                .append(district.area == null ? "" : "·" + district.area)
                .toString();
        mLocationView.setText(place);
        mLocationView.setSelected(!TextUtils.equals("不限", place));
        String id = province.id + "-" + city.id;
        mFilter.setLocation(place);
        mFilter.setLocationId(id);
    }

    /**
     * Renders one list. Type 0 rows always open their picker; type 1 rows need a stored user whose
     * vip is above 0.
     */
    private class ItemAdapter extends BaseQuickAdapter<SearchItem, BaseViewHolder> {

        private static final int TYPE_BASIC = 0;
        private static final int TYPE_EXACT = 1;

        private int mType;

        ItemAdapter(int layoutResId, int type) {
            super(layoutResId);
            mType = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchItem item) {
            // The user is read on every bind, so a VIP change takes effect the next time the rows
            // rebind.
            User user = App.realm.where(User.class).findFirst();
            boolean canOpen = mType == TYPE_BASIC || (mType == TYPE_EXACT && user.getVip() > 0);
            helper.setOnClickListener(R.id.rl_root, v -> {
                K.hide(et_search);
                v.requestFocus();
                if (canOpen)
                    chooseValue(item.getStype(), item.getValue(), helper.getView(R.id.tv_value));
                else
                    showVipDialog();
            });
            helper.setText(R.id.tv_name, item.getName());
            // Each known stype shows its current value from mFilter. For an unknown stype,
            // tv_value is left unchanged.
            switch (item.getStype()) {
                case "user_edu":
                    helper.setText(R.id.tv_value, mFilter.getAcademic());
                    break;
                case "user_ishouse":
                    helper.setText(R.id.tv_value, mFilter.getHouse());
                    break;
                case "online":
                    helper.setText(R.id.tv_value, mFilter.getOnline());
                    break;
                case "user_iscar":
                    helper.setText(R.id.tv_value, mFilter.getCar());
                    break;
                case "user_age":
                    helper.setText(R.id.tv_value, mFilter.getAge());
                    break;
                case "user_income":
                    helper.setText(R.id.tv_value, mFilter.getIncome());
                    break;
                case "user_city":
                    helper.setText(R.id.tv_value, mFilter.getLocation());
                    break;
                case "user_height":
                    helper.setText(R.id.tv_value, mFilter.getHeight());
                    break;
                case "user_history":
                    helper.setText(R.id.tv_value, mFilter.getHistory());
                    break;
                case "user_constellation":
                    helper.setText(R.id.tv_value, mFilter.getConstellation());
                    break;
            }
            TextView tvValue = helper.getView(R.id.tv_value);
            // Uses the same highlight rule as the pickers: selected unless the trimmed text is 不限.
            tvValue.setSelected(!TextUtils.equals("不限", tvValue.getText().toString().trim()));
        }
    }

    private void showVipDialog() {
        VipDialog.getNewInstance(5, PointManager.Point.BUY_INDEX_FILTER)
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void CouponCouponShowReturn(CouponResult couponResult) {
        // Callback for the coupon query started in onViewInit; the result is shown in a dialog.
        CouponDialog.getNewInstance(couponResult).show(getSupportFragmentManager(), null);
    }

}
