/*
 * Paged coupon list built on BaseListActivity, which calls the hooks for the title, adapter, empty
 * view and each page's data request. Intent extras read in getActioBarTitle supply money, flag,
 * pay type and the preselected coupon id used by every later hook, so getData and
 * getActioBarAdapter rely on that hook having run first. The presenter hands each page to
 * CouponUserCouponReturn, which passes it to setData. Flag "1" lists coupons with a footer leading
 * to a second list opened with flag "2". In choose mode, leaving the screen returns the last
 * tapped coupon id.
 */
package com.elrimex.liangyuan.ui.me.coupon;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.adapter.CouponListAdapter;
import com.elrimex.liangyuan.base.BaseListActivity;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.view.EmptyCouponListView;
import com.elrimex.liangyuan.view.LightActionBar;

import java.util.List;

public class CouponListActivity extends BaseListActivity<CouponResult, CouponListContract.View, CouponListPresenter> implements CouponListContract.View {

    private CouponListAdapter couponListAdapter;
    private View FooterView;
    private String money;
    private String flag;
    private String my_coupon_id;
    private String pay_type;
    private boolean isChoose;

    @Override
    protected CouponListPresenter bindBaseListPresenter() {
        return new CouponListPresenter(this);
    }

    @Override
    public void getActioBarTitle(LightActionBar mActionBar) {
        // All extras are read here, ahead of the list hooks that use them; any missing string
        // extra stays null.
        money = getIntent().getStringExtra("money");
        flag = getIntent().getStringExtra("flag");
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        my_coupon_id = getIntent().getStringExtra("my_coupon_id");
        pay_type = getIntent().getStringExtra("pay_type");
        mActionBar.reset()
                .setTitle("1".equals(flag) ? "优惠券" : "无效券")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onLeftIconListener());
    }

    @Override
    public void getData(int mPage) {
        // The base class's page number is sent as a string together with the filters taken from
        // the extras.
        this.getBaseListPresenter().CouponUserCoupon(money, flag, pay_type, String.valueOf(mPage));
    }

    @Override
    public BaseQuickAdapter getActioBarAdapter() {
        // The adapter starts from the preselected id; its callback overwrites my_coupon_id on each
        // tap so leaving the screen returns the latest choice.
        couponListAdapter = new CouponListAdapter(this, isChoose, my_coupon_id);
        couponListAdapter.setiCouponListAdapter(new CouponListAdapter.ICouponListAdapter() {
            @Override
            public void OnClickListener(String c_id) {
                my_coupon_id = c_id;
            }
        });
        // Only the flag "1" list gets the footer linking to the other list.
        if ("1".equals(flag)) {
            FooterView = LayoutInflater.from(this).inflate(R.layout.footer_coupon_look, null);
            FooterView.findViewById(R.id.footer_coupon_look_layout)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens this screen again with flag "2", empty coupon id and pay type,
                            // and choose mode off, so that list cannot return a selection.
                            StartIntentActivity.StartCouponListActivity(CouponListActivity.this, money, "2", "", false,"");
                        }
                    });
            couponListAdapter.addFooterView(FooterView);
        }
        return couponListAdapter;
    }

    @Override
    public View getActioBarEmptyView() {
        EmptyCouponListView emptyCouponListView = new EmptyCouponListView(this);
        emptyCouponListView.showLook(flag);
        emptyCouponListView.setiEmptyCouponListView(new EmptyCouponListView.IEmptyCouponListView() {
            @Override
            public void OnClickListener() {
                // The empty view links to the same flag "2" list as the footer.
                StartIntentActivity.StartCouponListActivity(CouponListActivity.this, money, "2", "", false,"");
            }
        });
        return emptyCouponListView;
    }

    @Override
    public void CouponUserCouponReturn(List<CouponResult> couponResultList) {
        setData(couponResultList);
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Back goes through onLeftIconListener, so a chosen id is still returned. Every other key goes
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键的id
                onLeftIconListener();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Shared by the toolbar icon and the back key. Outside choose mode it is a normal back; in
     * choose mode it finishes with result code 1 and the chosen id in the "my_coupon_id" extra.
     * The Intent's target class plays no part in delivering a result, only its extra reaches the
     * caller.
     */
    private void onLeftIconListener() {
        if (!isChoose) {
            onBackPressed();
        } else {
            setResult(1,new Intent(this, MarketActivity.class).putExtra("my_coupon_id",my_coupon_id));
            finish();
        }
    }
}
