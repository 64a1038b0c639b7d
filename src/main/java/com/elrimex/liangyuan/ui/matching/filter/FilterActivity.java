/*
 * Shows the matching filter screen, starting from the address, address_id and age extras, and
 * returns the edited values to the caller. Tapping the address row opens a city picker whose
 * choice is written by updatePlace. Tapping the age row opens a two-level picker built in
 * launchMultiPicker. Clear resets all three fields to empty strings, and submit sends them back
 * with result code 1. The three string fields are the shared state: every handler writes them and
 * only submit reads them out, with an empty string meaning no restriction and shown as the "不限"
 * label.
 */
package com.elrimex.liangyuan.ui.matching.filter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Location;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.util.CityPickerHelper2;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity<FilterContract.View, FilterPresenter> implements FilterContract.View {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.matching_filter_address_value)
    TextView matchingFilterAddressValue;
    @BindView(R.id.matching_filter_age_value)
    TextView matchingFilterAgeValue;

    /**
     * Created once in onViewInit and reused for each address tap; each tap sets a fresh listener
     * on it before showing it.
     */
    private CityPickerHelper2 cityPickerHelper2;
    private String address;
    private String address_id;
    private String age;

    @Override
    protected int bindLayout() {
        return R.layout.activity_matching_filter;
    }

    @Override
    protected FilterPresenter bindPresenter() {
        return new FilterPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar
                .reset()
                .setTitle("筛选")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        address = getIntent().getStringExtra("address");
        address_id = getIntent().getStringExtra("address_id");
        age = getIntent().getStringExtra("age");
        // An empty address shows the "不限" label rather than a blank row; any other value is shown
        // as it is.
        matchingFilterAddressValue.setText("".equals(address) ? "不限" : address);
        matchingFilterAgeValue.setText("".equals(age) ? "不限" : age);
        cityPickerHelper2 = new CityPickerHelper2(this, false);
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Launches with request code 1, so the caller's onActivityResult sees requestCode 1 and, after
     * submit, resultCode 1 (the value of RESULT_FIRST_USER) rather than RESULT_OK.
     */
    public static void startFilterActivity(Activity activity, String address, String address_id, String age) {
        activity.startActivityForResult(new Intent(activity, FilterActivity.class)
                .putExtra("address", address)
                .putExtra("address_id", address_id)
                .putExtra("age", age), 1);
    }

    @OnClick({R.id.matching_filter_address, R.id.matching_filter_age, R.id.matching_filter_clear, R.id.matching_filter_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.matching_filter_address:
                cityPickerHelper2
                        .setListener((one, two, three, index) -> updatePlace(one, two, three, index))
                        .show();
                break;
            case R.id.matching_filter_age:
                launchMultiPicker(matchingFilterAgeValue, D.getAgeRangeOptions()[0], D.getAgeRangeOptions()[1]);
                break;
            case R.id.matching_filter_clear:
                // Clearing only resets the fields and labels; nothing goes back to the caller
                // until submit is tapped.
                address = "";
                address_id = "";
                age = "";
                matchingFilterAddressValue.setText("".equals(address) ? "不限" : address);
                matchingFilterAgeValue.setText("".equals(age) ? "不限" : age);
                break;
            case R.id.matching_filter_submit:
                // The result carries whatever the fields hold now, so values the user never
                // touched pass through unchanged from the starting extras.
                setResult(1, new Intent(this, MainActivity.class)
                        .putExtra("address", address)
                        .putExtra("address_id", address_id)
                        .putExtra("age", age));
                finish();
                break;
        }
    }

    private void updatePlace(Location one, Location.Citys two, Location.Citys.District three, int index) {
        // Only the first two levels are kept; the district and index are ignored. With areas "A"
        // and "B" and ids 3 and 12, address becomes "A-B" and address_id becomes "3-12".
        address = one.area + "-" + two.area;
        address_id = one.id + "-" + two.id;
        matchingFilterAddressValue.setText(address);
    }

    private void launchMultiPicker(TextView valueText, List<String> items, List<List<String>> subItems) {
        // Prepends the no-limit option to the passed lists, with a one-item sublist holding an
        // empty string so the second column still has an entry at index 0.
        items.add(0, "不限");
        List<String> no_limit = new ArrayList<>();
        no_limit.add("");
        subItems.add(0, no_limit);

        // Picking "20" then "30" stores "20 - 30" in age; picking "不限" shows that label but stores
        // an empty string.
        OptionsPickerView.OnOptionsSelectListener listener = (options1, option2, options3, v) -> {
            String tx;
            if (items.get(options1).equals("不限")) {
                tx = items.get(options1);
            } else {
                tx = items.get(options1) + " - " + subItems.get(options1).get(option2);
            }
            valueText.setText(tx);
            age = TextUtils.equals("不限", tx) ? "" : tx;
            // The selected state is true only for a real range and false for the no-limit choice.
            valueText.setSelected(!TextUtils.equals("不限", tx));
        };

        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(this, listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels(null, null, null)
                .build();

        // items and subItems are parallel: subItems.get(i) holds the second-column options shown
        // for items.get(i).
        pickerView.setPicker(items, subItems);
        pickerView.show();
    }
}
