/*
 * Shows the user's certification records for one of three kinds (academic, house or car), chosen
 * by the int "data" extra. onViewInit maps that type to an API path, a result class and the
 * screen's strings, then asks ListPresenter to fetch. The presenter calls back onFetchSuccess,
 * which casts the result to the matching bean and installs one of three multi-type adapters. The
 * add row and each reviewing or failed row open EditActivity through launchEdit. A saved edit, and
 * every onResume, fetches the list again with the stored mApi and mClazz.
 */
package com.elrimex.liangyuan.ui.me.cert.list;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.CertAcademic;
import com.elrimex.liangyuan.bean.CertCar;
import com.elrimex.liangyuan.bean.CertHouse;
import com.elrimex.liangyuan.ui.me.cert.edit.EditActivity;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.io.Serializable;
import java.util.List;

public class ListActivity extends BaseActivity<ListContract.View, ListPresenter> implements ListContract.View {

    /**
     * Shared by every launchEdit call; onActivityResult ignores results that carry any other
     * request code.
     */
    private static final int REQUEST_CODE = 0;

    @BindView(R.id.ll_action)
    LinearLayout ll_action;

    @BindView(R.id.ll_situation)
    LinearLayout ll_situation;

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.tv_action)
    TextView tv_action;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @BindView(R.id.tv_situation)
    TextView tv_situation;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    /**
     * Endpoint and bean class chosen once in onViewInit from mType and reused for every refetch.
     */
    private String mApi;
    private Class mClazz;
    private int mType;
    /**
     * Set by each launchEdit; when true, a cancelled edit also closes this screen.
     */
    private boolean mShouldExit;

    /**
     * Back always reports RESULT_OK to the caller, whether or not anything was edited.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // A saved edit refreshes the list so the new or changed record appears.
            getPresenter().doFetch(mApi, mClazz);
        }

        // Only the edit opened automatically on entry sets mShouldExit, so cancelling that form
        // returns straight to this screen's caller instead of showing the list.
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_CODE && mShouldExit) {
            finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    @LayoutRes
    protected int bindLayout() {
        return R.layout.activity_cert_list;
    }

    @Override
    protected ListPresenter bindPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // Type codes are 1 academic, 2 house and 3 car; a missing extra becomes 1, and any other
        // value takes the academic branch of the switch below.
        mType = getIntent().getIntExtra("data", 1);

        if (getIntent().getBooleanExtra("boolean", false)) {
            // Opens an empty add form at once (mode 0, no images, id -1, no names) and marks it so
            // a cancel finishes this screen.
            launchEdit(mType, 0, true, null, -1, null, null);
        }

        @StringRes int titleResId;
        @StringRes int actionResId;
        @StringRes int hintResId;

        switch (mType) {
            case 2:
                mApi = "user/houselist";
                mClazz = CertHouse.class;
                titleResId = R.string.hint_cert_house;
                actionResId = R.string.hint_add_house;
                hintResId = R.string.hint_situation_house;
                break;

            case 3:
                mApi = "user/carlist";
                mClazz = CertCar.class;
                titleResId = R.string.hint_cert_car;
                actionResId = R.string.hint_add_car;
                hintResId = R.string.hint_situation_car;
                break;

            case 1:
            default:
                mApi = "user/edulist";
                mClazz = CertAcademic.class;
                titleResId = R.string.hint_cert_academic;
                actionResId = R.string.hint_add_academic;
                hintResId = R.string.hint_situation_academic;
                break;
        }

        mActionBar
                .reset()
                .setTitle(titleResId)
                .setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());

        initToolBar(toolbar);

        tv_action.setText(actionResId);
        tv_hint.setText(hintResId);

        // The add row opens a new-record form (mode 0) that does not close this screen on cancel.
        ll_action.setOnClickListener(v -> launchEdit(mType, 0, false, null, -1, null, null));

        mList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off, so the list does not pass nested-scroll events to a
        // scrolling parent.
        mList.setNestedScrollingEnabled(false);

        getPresenter().doFetch(mApi, mClazz);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume keeps the list current after returning from any other screen.
        getPresenter().doFetch(mApi, mClazz);
    }

    @Override
    public void onFetchSuccess(Object data) {
        // The cast follows mType, which matches the mClazz the presenter parsed into; for type 1
        // the items are always shown.
        if (mType == 1) {
            CertAcademic academic = (CertAcademic) data;
            mList.setAdapter(new AcademicAdapter(academic.getItems()));
        } else if (mType == 3) {
            CertCar car = (CertCar) data;

            tv_situation.setText(car.getSituation());
            // For cars and houses the situation text is always shown; only the exact value 已购车 (or
            // 已购房 for houses) hides the situation row and installs the item list.
            ll_situation.setVisibility(car.getSituation().equals("已购车") ? View.GONE : View.VISIBLE);

            if (car.getSituation().equals("已购车")) {
                mList.setAdapter(new CarAdapter(car.getItems()));
            }
        } else if (mType == 2) {
            CertHouse house = (CertHouse) data;

            tv_situation.setText(house.getSituation());
            ll_situation.setVisibility(house.getSituation().equals("已购房") ? View.GONE : View.VISIBLE);

            if (house.getSituation().equals("已购房")) {
                mList.setAdapter(new HouseAdapter(house.getItems()));
            }
        }
    }

    /**
     * Packs its arguments into extras for EditActivity: mode 0 adds a record, while adapter rows
     * send 1 or 2 from their view type. For example, tapping a type-2 academic row sends data=1,
     * mode=2, that item's images and id, the degree name as extra0 and the school as extra1.
     * images must be a Serializable list; null is allowed.
     */
    private void launchEdit(
            int type, int mode, boolean shouldExit, List<String> images, int id, String extra0, String extra1) {
        // Stored before the launch so onActivityResult knows how to treat a cancel.
        mShouldExit = shouldExit;

        Intent intent = new Intent(this, EditActivity.class);

        intent.putExtra("data", type);
        intent.putExtra("mode", mode);
        intent.putExtra("boolean", shouldExit);
        intent.putExtra("list", (Serializable) images);
        intent.putExtra("ids", id);
        intent.putExtra("extra0", extra0);
        intent.putExtra("extra1", extra1);

        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Each row's layout comes from its item type, registered against the three Config review
     * constants. convert fills the degree and school on every row; view type 1 also gets type and
     * time, while types 0 and 2 make the status area open the editor in mode 1 or 2.
     */
    private class AcademicAdapter extends BaseMultiItemQuickAdapter<CertAcademic.Item, BaseViewHolder> {

        AcademicAdapter(List<CertAcademic.Item> data) {
            super(data);

            addItemType(Config.REVIEW_ING, R.layout.activity_cert_list_academic_ing);
            addItemType(Config.REVIEW_PASS, R.layout.activity_cert_list_academic_pass);
            addItemType(Config.REVIEW_FAIL, R.layout.activity_cert_list_academic_fail);
        }

        @Override
        protected void convert(BaseViewHolder helper, CertAcademic.Item item) {
            // getAcademicIndex must lie within R.array.academic, or this lookup throws; the
            // resolved name is also sent to the editor as extra0.
            final String academic = getResources().getStringArray(R.array.academic)[item.getAcademicIndex()];

            helper.setText(R.id.tv_academic, academic);
            helper.setText(R.id.tv_school, item.getSchool());

            if (helper.getItemViewType() == 1) {
                helper.setText(R.id.tv_type, item.getType());
                helper.setText(R.id.tv_time, item.getTime());
            }

            if (helper.getItemViewType() == 0) {
                helper.setOnClickListener(R.id.ll_status, v ->
                        launchEdit(1, 1, false, item.getImages(), item.getId(), academic, item.getSchool()));
            }

            if (helper.getItemViewType() == 2) {
                helper.setOnClickListener(R.id.ll_status, v ->
                        launchEdit(1, 2, false, item.getImages(), item.getId(), academic, item.getSchool()));
            }
        }

    }

    /**
     * Same pattern as AcademicAdapter with the brand as the row title; the editor gets null for
     * extra0 and the brand as extra1.
     */
    private class CarAdapter extends BaseMultiItemQuickAdapter<CertCar.Item, BaseViewHolder> {

        CarAdapter(List<CertCar.Item> data) {
            super(data);

            addItemType(Config.REVIEW_ING, R.layout.activity_cert_list_car_ing);
            addItemType(Config.REVIEW_PASS, R.layout.activity_cert_list_car_pass);
            addItemType(Config.REVIEW_FAIL, R.layout.activity_cert_list_car_fail);
        }

        @Override
        protected void convert(BaseViewHolder helper, CertCar.Item item) {
            helper.setText(R.id.tv_brand, item.getBrand());

            if (helper.getItemViewType() == 1) {
                helper.setText(R.id.tv_type, item.getType());
                helper.setText(R.id.tv_time, item.getTime());
            }

            if (helper.getItemViewType() == 0) {
                helper.setOnClickListener(R.id.ll_status, v ->
                        launchEdit(3, 1, false, item.getImages(), item.getId(), null, item.getBrand()));
            }

            if (helper.getItemViewType() == 2) {
                helper.setOnClickListener(R.id.ll_status, v ->
                        launchEdit(3, 2, false, item.getImages(), item.getId(), null, item.getBrand()));
            }
        }

    }

    /**
     * Same pattern again with the location as the row title; the editor gets null for extra0 and
     * the location as extra1.
     */
    private class HouseAdapter extends BaseMultiItemQuickAdapter<CertHouse.Item, BaseViewHolder> {

        HouseAdapter(List<CertHouse.Item> data) {
            super(data);

            addItemType(Config.REVIEW_ING, R.layout.activity_cert_list_house_ing);
            addItemType(Config.REVIEW_PASS, R.layout.activity_cert_list_house_pass);
            addItemType(Config.REVIEW_FAIL, R.layout.activity_cert_list_house_fail);
        }

        @Override
        protected void convert(BaseViewHolder helper, CertHouse.Item item) {
            helper.setText(R.id.tv_location, item.getLocation());

            if (helper.getItemViewType() == 1) {
                helper.setText(R.id.tv_type, item.getType());
                helper.setText(R.id.tv_time, item.getTime());
            }

            if (helper.getItemViewType() == 0) {
                helper.setOnClickListener(R.id.ll_status, v ->
                        launchEdit(2, 1, false, item.getImages(), item.getId(), null, item.getLocation()));
            }

            if (helper.getItemViewType() == 2) {
                helper.setOnClickListener(R.id.ll_status, v ->
                        launchEdit(2, 2, false, item.getImages(), item.getId(), null, item.getLocation()));
            }
        }

    }

}
