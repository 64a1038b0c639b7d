/*
 * Exact-search screen that edits a FilterEvent received in the "data" extra and hands it back by
 * posting it on EventBus, then finishing. The four tabs change the search type. Each list row
 * opens a picker, or LocationActivity for the city row, to set one criterion. Rows come from
 * search items cached in App or fetched through FilterPresenter. Every completed choice calls
 * reset on the filter, records one value and ends in setResult. A user_type of 1 is sent to a
 * login prompt instead, and a stored user with vip 0 is sent to a purchase dialog before any
 * picker opens.
 */
package com.elrimex.liangyuan.ui.entry.look.filter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.SearchItem;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.FilterEvent;
import com.elrimex.liangyuan.ui.me.profile.LocationActivity;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.LoginDialog;
import com.elrimex.liangyuan.view.NoFocusRecyclerView;
import com.elrimex.liangyuan.view.VipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：精准检索
 */

public class FilterActivity extends BaseActivity<FilterContract.View, FilterPresenter> implements FilterContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list)
    NoFocusRecyclerView mList;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_nearby) LinearLayout ll_nearby;
    @BindView(R.id.ll_recommend) LinearLayout ll_recommend;
    @BindView(R.id.ll_conditions) LinearLayout ll_conditions;
    @BindView(R.id.iv_all) ImageView iv_all;
    @BindView(R.id.iv_nearby) ImageView iv_nearby;
    @BindView(R.id.iv_recommend) ImageView iv_recommend;
    @BindView(R.id.iv_conditions) ImageView iv_conditions;
    /**
     * Request code for the LocationActivity launch. onActivityResult applies only results that
     * carry it.
     */
    private static final int REQUEST_CODE = 0;
    private ItemAdapter mAdapter;
    /**
     * Value TextView of the row that opened the location picker, kept so onActivityResult can
     * write the chosen place into it.
     */
    private TextView mLocationView;
    /**
     * Filter supplied by the caller. It is edited in place and posted back by setResult, and it is
     * dereferenced without a null check, so the "data" extra must be present.
     */
    private FilterEvent mFilter;
    /**
     * Read from the "boolean" extra. When true, showLoginAlert shows the upload-image dialog
     * instead of the login dialog.
     */
    private boolean mNoLogin;
    /**
     * Read from the "user_type" extra, defaulting to 1. The value 1 routes tab changes and row
     * taps to showLoginAlert.
     */
    private int mUserType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this screen's own request is applied. A cancelled location pick
        // leaves the filter untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            String[] names = data.getStringArrayExtra("names");
            // Joins up to three names with "·" and skips a null second or third name. For example,
            // {"A", "B", null} gives "A·B". The array needs at least three entries.
            String location = names[0] + (names[1] == null ? "" : "·" + names[1]) + (names[2] == null ? "" : "·" + names[2]);
            mLocationView.setText(location);
            int[] ids = data.getIntArrayExtra("ids");
            // Only the first two ids are kept, joined by a hyphen: ids {3, 15, …} give "3-15".
            String id = ids[0] + "-" + ids[1];
            //记录选择项
            mFilter.reset();
            mFilter.setLocation(location);
            mFilter.setLocationId(id);
            //回传
            setResult();
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_look_filter;
    }

    @Override
    protected FilterPresenter bindPresenter() {
        return new FilterPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // The extras are read first because showSelectedItem below and every click handler use
        // mFilter and mUserType.
        mUserType = getIntent().getIntExtra("user_type", 1);
        mFilter = (FilterEvent) getIntent().getSerializableExtra("data");
        mNoLogin = getIntent().getBooleanExtra("boolean", false);
        mActionBar.reset()
                .setTitle(R.string.title_recommend)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        mAdapter = new ItemAdapter(R.layout.activity_index_filter_item);
        mList.setNestedScrollingEnabled(false);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(mAdapter);
        // The list is fetched at most once and then reused from App. When the presenter's request
        // succeeds it calls onFetchSuccess, which stores the list in that cache.
        if (App.getExactItems() == null)
            getPresenter().doFetch();
        else
            onFetchSuccess(App.getExactItems());
        // Marks the tab for the incoming search type. Passing false stops it from posting a result
        // or closing the screen.
        showSelectedItem( mFilter.getSearchType(), false);

        // Tab codes are 1 all, 2 nearby, 3 recommend and 4 conditions, matching the cases in
        // showSelectedItem.
        ll_all.setOnClickListener(v -> pretreatment(1));
        ll_nearby.setOnClickListener(v -> pretreatment( 2));
        ll_recommend.setOnClickListener(v -> pretreatment(3));
        ll_conditions.setOnClickListener(v -> pretreatment(4));
    }

    @Override
    public void onFetchSuccess(List<SearchItem> items) {
        App.setExactItems(items);
        // Replaces the rows. Each row is then filled through ItemAdapter.convert.
        mAdapter.setNewData(items);
    }

    /**
     * A tap on the tab that is already selected does nothing. A different tab either opens the
     * login prompt for user type 1 or is selected and returned at once.
     */
    private void pretreatment(int searchType) {
        if (mFilter.getSearchType() != searchType) {
            if (mUserType == 1)
                showLoginAlert(PointManager.Point.REGISTER_LOOK_FILTER);
            else
                showSelectedItem( searchType, true);
        }
    }

    /**
     * 显示登录框提示
     */
    private void showLoginAlert(PointManager.Point point) {
        // When mNoLogin is false, the register point is recorded before the login dialog opens.
        // Otherwise the user gets the upload-image dialog.
        if (!mNoLogin) {
            PointManager.getInstance().setRegisterPoint(point);
            LoginDialog.getNewInstance().show(getSupportFragmentManager(), null);
        } else
            showImageDialog();
    }

    private void showImageDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.text_upload_image)
                .setPositiveButton(R.string.hint_ok, (dialog, which) -> {
                    // Confirming posts the integer -1000 on EventBus and closes this screen.
                    // Cancelling only dismisses the dialog.
                    EventBus.getDefault().post(-1000);
                    finish();
                }).setNegativeButton(R.string.hint_cancel, (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    /**
     * 显示购买会员提示
     */
    private void showVipAlert() {
        // Reached from a row tap when the stored user's vip value is 0.
        VipDialog.getNewInstance(5, PointManager.Point.BUY_LOOK_FILTER).show(getSupportFragmentManager(), null);
    }

    /**
     * Shows the check image of one tab and makes the other three INVISIBLE, which keeps their
     * space in the layout. It also picks the tab title that is stored with the type.
     */
    private void showSelectedItem(int searchType, boolean setResult) {
        String title;
        switch (searchType) {
            case 1:
                iv_all.setVisibility(View.VISIBLE);
                iv_nearby.setVisibility(View.INVISIBLE);
                iv_recommend.setVisibility(View.INVISIBLE);
                iv_conditions.setVisibility(View.INVISIBLE);
                title = getString(R.string.hint_all);
                break;
            case 2:
                iv_all.setVisibility(View.INVISIBLE);
                iv_nearby.setVisibility(View.VISIBLE);
                iv_recommend.setVisibility(View.INVISIBLE);
                iv_conditions.setVisibility(View.INVISIBLE);
                title = getString(R.string.hint_nearby);
                break;
            case 3:
                iv_all.setVisibility(View.INVISIBLE);
                iv_nearby.setVisibility(View.INVISIBLE);
                iv_recommend.setVisibility(View.VISIBLE);
                iv_conditions.setVisibility(View.INVISIBLE);
                title = getString(R.string.hint_recommend);
                break;
            case 4:
                iv_all.setVisibility(View.INVISIBLE);
                iv_nearby.setVisibility(View.INVISIBLE);
                iv_recommend.setVisibility(View.INVISIBLE);
                iv_conditions.setVisibility(View.VISIBLE);
                title = getString(R.string.hint_conditions);
                break;
            // Any code outside 1 to 4, for example 0, is displayed as the nearby tab.
            default:
                iv_all.setVisibility(View.INVISIBLE);
                iv_nearby.setVisibility(View.VISIBLE);
                iv_recommend.setVisibility(View.INVISIBLE);
                iv_conditions.setVisibility(View.INVISIBLE);
                title = getString(R.string.hint_nearby);
        }
        // With setResult true, the type and its title are written into the filter and the screen
        // closes. With false, only the images change.
        if (setResult) {
            if (mUserType == 1)
                showLoginAlert(PointManager.Point.REGISTER_LOOK_FILTER);
            else {
                mFilter.setSearchType(searchType);
                mFilter.setTitle(title);
                setResult();
            }
        }
    }

    /**
     * @param type      类别
     * @param options   值
     * @param valueText UI值
     */
    private void chooseValue(String type, List<SearchItem.InnerValue> options, TextView valueText) {
        // The city row goes to a separate activity, height and age use a two-column range picker,
        // and every other type uses a one-column picker over the row's own options.
        switch (type) {
            case "user_city":
                launchLocationPickerView(valueText);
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
        // Adds a "不限" entry at the front of the lower bounds and a one-item list holding "" at the
        // front of the upper bounds, so both lists stay aligned by index. The add calls change the
        // passed lists themselves.
        min.add(0, "不限");
        List<String> no_limit = new ArrayList<>();
        no_limit.add("");
        max.add(0, no_limit);
        OptionsPickerView.OnOptionsSelectListener listener = (firstIndex, secondIndex, thirdIndex, v) -> {
            String s;
            // Choosing the first entry yields just "不限". Otherwise the text is lower + " 至 " +
            // upper, so "160" with "170" gives "160 至 170".
            if (min.get(firstIndex).equals("不限")) {
                s = min.get(firstIndex);
            } else {
                s = min.get(firstIndex) + " 至 " + max.get(firstIndex).get(secondIndex);
            }
            valueText.setText(s);
            mFilter.reset();
            //记录选择项
            if (type.equals("user_age")) {
                mFilter.setAge(s);
                mFilter.setAgeId(min.get(firstIndex), max.get(firstIndex).get(secondIndex));
            }
            if (type.equals("user_height")) {
                mFilter.setHeight(s);
                mFilter.setHeightId(min.get(firstIndex), max.get(firstIndex).get(secondIndex));
            }
            //回传
            setResult();
        };
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(this, listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels(null, null, null)
                .build();
        // Two-level picker: the second column shows max.get(firstIndex), so max needs one inner
        // list for each entry of min.
        pickerView.setPicker(min, max);
        pickerView.show();
    }

    private void launchSinglePicker(String type, List<SearchItem.InnerValue> options, TextView valueText) {
        // index selects from options, the same list the picker displays. The second and third
        // indices are not used.
        OptionsPickerView.OnOptionsSelectListener listener = (index, options2, options3, v) -> {
            mFilter.reset();
            SearchItem.InnerValue value = options.get(index);
            valueText.setText(value.getVname());
            //记录选择项
            switch (type) {
                case "user_edu":
                    mFilter.setAcademic(value.getVname());
                    break;
                case "online":
                    // For these types vvalue must hold an integer string, otherwise parseInt
                    // throws NumberFormatException inside the listener.
                    mFilter.setOnline(value.getVname(), Integer.parseInt(value.getVvalue()));
                    break;
                case "user_ishouse":
                    mFilter.setHouse(value.getVname(), Integer.parseInt(value.getVvalue()));
                    break;
                case "user_iscar":
                    mFilter.setCar(value.getVname(), Integer.parseInt(value.getVvalue()));
                    break;
                case "user_income":
                    mFilter.setIncome(value.getVname(), Integer.parseInt(value.getVvalue()));
                    break;
                case "user_constellation":
                    mFilter.setConstellation(value.getVname());
                    break;
                case "user_history":
                    mFilter.setHistory(value.getVname(), Integer.parseInt(value.getVvalue()));
                    break;
            }
            //回传
            setResult();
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

    /**
     * The chosen place comes back through onActivityResult. LocationActivity receives the file
     * name "location_filter.json" in its "data" extra.
     */
    private void launchLocationPickerView(TextView valueText) {
        mLocationView = valueText;
        Intent intent = new Intent(this, LocationActivity.class);
        intent.putExtra("data", "location_filter.json");
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Every completed choice ends here. The edited filter goes to EventBus subscribers of
     * FilterEvent and this screen closes.
     */
    private void setResult() {
        EventBus.getDefault().post(mFilter);
        finish();
    }

    /**
     * Binds one row per SearchItem: its name, the filter's current value for its type, and a
     * colour based on that value.
     */
    private class ItemAdapter extends BaseQuickAdapter<SearchItem, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchItem item) {
            helper.setOnClickListener(R.id.rl_root, v -> {
                if (mUserType == 1)
                    showLoginAlert(PointManager.Point.REGISTER_LOOK_FILTER);
                else {
                    // Reads the first stored User from Realm. A vip value of 0 shows the purchase
                    // dialog, and any other value opens the picker for this row.
                    User user = App.realm.where(User.class).findFirst();
                    if (user.getVip() != 0)
                        chooseValue(item.getStype(), item.getValue(), helper.getView(R.id.tv_value));
                    else showVipAlert();
                }
            });
            helper.setText(R.id.tv_name, item.getName());
            // user_height and user_age have no case here, so those rows keep whatever text
            // tv_value already holds.
            switch (item.getStype()) {
                case "user_city":
                    helper.setText(R.id.tv_value, mFilter.getLocation());
                    break;
                case "online":
                    helper.setText(R.id.tv_value, mFilter.getOnline());
                    break;
                case "user_edu":
                    helper.setText(R.id.tv_value, mFilter.getAcademic());
                    break;
                case "user_ishouse":
                    helper.setText(R.id.tv_value, mFilter.getHouse());
                    break;
                case "user_iscar":
                    helper.setText(R.id.tv_value, mFilter.getCar());
                    break;
                case "user_income":
                    helper.setText(R.id.tv_value, mFilter.getIncome());
                    break;
                case "user_constellation":
                    helper.setText(R.id.tv_value, mFilter.getConstellation());
                    break;
                case "user_history":
                    helper.setText(R.id.tv_value, mFilter.getHistory());
                    break;
            }
            TextView valueText = helper.getView(R.id.tv_value);
            // A value reading "不限" is drawn in the secondary text colour, and any other value in
            // the primary colour.
            valueText.setTextColor(getResources().getColor(valueText.getText().toString().equals("不限") ? R.color.secondary_text : R.color.primary_text));
        }
    }
}
