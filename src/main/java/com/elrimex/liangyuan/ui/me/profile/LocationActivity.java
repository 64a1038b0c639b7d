/*
 * Lets the user pick a location by drilling from provinces to cities to districts in one list,
 * then returns the chosen ids and names as the activity result. An ItemAdapter is created for each
 * level up front, and the list's adapter is swapped as the user goes deeper; mCurrentMode records
 * which level is attached. Row clicks store the picked id and name in shared fields, and
 * deliverData sends them once the picked entry has no sub-list. Back steps up a level and clears
 * the selection of the level it leaves.
 */
package com.elrimex.liangyuan.ui.me.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.City;
import com.elrimex.liangyuan.bean.District;
import com.elrimex.liangyuan.bean.Province;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class LocationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list)
    RecyclerView mList;

    /**
     * Read from the "isResident" extra; it only chooses the toolbar title.
     */
    private boolean isResident;

    private static final int MODE_PROVINCE = 0;
    private static final int MODE_CITY = 1;
    private static final int MODE_DISTRICT = 2;

    private ItemAdapter<Province> mProvinceAdapter;
    private ItemAdapter<City> mCityAdapter;
    private ItemAdapter<District> mDistrictAdapter;

    /**
     * The row click handlers and onBackPressed keep this equal to the level whose adapter is
     * attached to mList.
     */
    private int mCurrentMode = MODE_PROVINCE;

    /**
     * A zero id and a null name mean that level was never picked, and they are sent that way; a
     * province without cities yields ids {provinceId, 0, 0}.
     */
    private int mProvinceId = 0;
    private int mCityId = 0;
    private int mDistrictId = 0;

    private String mProvinceName;
    private String mCityName;
    private String mDistrictName;


    @Override
    protected int bindLayout() {
        return R.layout.activity_data_location;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        isResident = getIntent().getBooleanExtra("isResident", false);
        mActionBar
                .reset()
                .setTitle(isResident ? R.string.title_resident : R.string.title_location)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());

        // The whole tree is parsed once from the asset, with cities and districts nested inside
        // each province; the city and district adapters only get data when a row is tapped.
        List<Province> mProvinceList = JSON.parseArray(readJson(), Province.class);
        // 省级适配器
        mProvinceAdapter = new ItemAdapter<>(R.layout.activity_data_location_item);
        mProvinceAdapter.openLoadAnimation(1);
        // 市级适配器
        mCityAdapter = new ItemAdapter<>(R.layout.activity_data_location_item);
        mCityAdapter.openLoadAnimation(1);
        // 区级适配器
        mDistrictAdapter = new ItemAdapter<>(R.layout.activity_data_location_item);
        mDistrictAdapter.openLoadAnimation(1);

        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mProvinceAdapter.setNewData(mProvinceList);
        mList.setAdapter(mProvinceAdapter);
    }

    @Override
    public void onBackPressed() {
        // Steps back one level and resets the level being left, so a later pick of a different
        // entry cannot carry a stale district or city; only at the province level is back passed
        // to the default handling.
        if (mCurrentMode == MODE_DISTRICT) {
            mList.setAdapter(mCityAdapter);
            mCurrentMode = MODE_CITY;
            mDistrictId = 0;
            mDistrictName = null;
        } else if (mCurrentMode == MODE_CITY) {
            mList.setAdapter(mProvinceAdapter);
            mCurrentMode = MODE_PROVINCE;
            mCityId = 0;
            mCityName = null;
        } else if (mCurrentMode == MODE_PROVINCE) {
            super.onBackPressed();
        }
    }

    private String readJson() {
        // Stays null if opening or reading the asset throws IOException, because the catch block
        // swallows it.
        String WAREHOUSE = null;

        try {
            String key = getIntent().getStringExtra("data");
            //打开json数据
            InputStream is = getAssets().open(key == null ? "location.json" : key);
            //获取文件的字节数
            int lenght = is.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
            //将文件中的数据读到byte数组中
            is.read(buffer);

            is.close();
            WAREHOUSE = new String(buffer, "UTF-8");
        } catch (IOException e) {

        }
        return WAREHOUSE;
    }


    /**
     * One adapter class serves all three levels with the same row layout; convert picks the
     * binding from the item's runtime type.
     */
    private class ItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            RelativeLayout rl_root = helper.getView(R.id.rl_root);
            TextView tv_name = helper.getView(R.id.tv_name);
            ImageView iv_next = helper.getView(R.id.iv_next);
            if (item instanceof Province) {
                bindProvince(rl_root, tv_name, iv_next, (Province) item);
            }
            if (item instanceof City) {
                bindCity(rl_root, tv_name, iv_next, (City) item);
            }
            if (item instanceof District) {
                bindDistrict(rl_root, tv_name, iv_next, (District) item);
            }
        }

        private void bindProvince(RelativeLayout root, TextView name, ImageView next, Province province) {
            name.setText(province.getName());
            // The arrow shows whenever the sub-list is non-null; an empty but non-null list still
            // shows it and still switches level on click.
            next.setVisibility(province.getCities() == null ? View.GONE : View.VISIBLE);
            root.setOnClickListener(v -> {
                // The id and name are stored before branching so they are in place whether the
                // click drills down or ends the selection.
                mProvinceId = province.getId();
                mProvinceName = province.getName();
                if (province.getCities() != null) {
                    mCityAdapter.setNewData(province.getCities());
                    mList.setAdapter(mCityAdapter);
                    mCurrentMode = MODE_CITY;
                } else {
                    // 没有二级
                    deliverData();
                }
            });
        }

        private void bindCity(RelativeLayout root, TextView name, ImageView next, City city) {
            name.setText(city.getName());
            next.setVisibility(city.getDistricts() == null ? View.GONE : View.VISIBLE);
            root.setOnClickListener(v -> {
                mCityId = city.getId();
                mCityName = city.getName();
                if (city.getDistricts() != null) {
                    mDistrictAdapter.setNewData(city.getDistricts());
                    mList.setAdapter(mDistrictAdapter);
                    mCurrentMode = MODE_DISTRICT;
                } else {
                    // 没有三级
                    deliverData();
                }
            });
        }

        private void bindDistrict(RelativeLayout root, TextView name, ImageView next, District district) {
            name.setText(district.getName());
            // Districts are the last level, so a district click always finishes with the result.
            next.setVisibility(View.GONE);
            root.setOnClickListener(v -> {
                mDistrictId = district.getId();
                mDistrictName = district.getName();
                deliverData();
            });
        }

    }

    private void deliverData() {
        // Both arrays are ordered province, city, district and are returned under "ids" and
        // "names" with RESULT_OK.
        int[] ids = new int[]{mProvinceId, mCityId, mDistrictId};
        String[] names = new String[]{mProvinceName, mCityName, mDistrictName};
        Intent data = new Intent();
        data.putExtra("ids", ids);
        data.putExtra("names", names);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
