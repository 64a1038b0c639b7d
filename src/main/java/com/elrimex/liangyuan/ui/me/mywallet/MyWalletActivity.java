/*
 * Wallet screen that shows the bean balance and a list of purchasable items, and runs the buy
 * flow. On start it sets up the action bar and list, then asks the presenter for wallet data.
 * GiftBeanReturn stores the balance in Realm, fills the views and sends a broadcast. Tapping an
 * item first fetches coupon data, then opens a PayDialog whose listener is this activity. A
 * successful payment reloads the wallet data and sets result code 1.
 */
package com.elrimex.liangyuan.ui.me.mywallet;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PayManager;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.adapter.MyWalletAdapter;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.GiftBean;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.request.CouponPayDialogRequest;
import com.elrimex.liangyuan.result.CouponPayDialogResult;
import com.elrimex.liangyuan.result.GiftBeanResult;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.LightActionBar;
import com.elrimex.liangyuan.view.NoFocusRecyclerView;
import com.elrimex.liangyuan.view.PayDialog;

public class MyWalletActivity extends BaseActivity<MyWalletContract.View,MyWalletPresenter> implements MyWalletContract.View,PayManager.PayListener{
    @BindView(R.id.activity_mywallet_records)
    LinearLayout activityMywalletRecords;
    @BindView(R.id.activity_mywallet_u_bean)
    TextView activityMywalletUBean;
    @BindView(R.id.activity_mywallet_recyclerview)
    NoFocusRecyclerView activityMywalletRecyclerview;
    @BindView(R.id.activity_mywallet_wc_bean_desc)
    TextView activityMywalletWcBeanDesc;
    @BindView(R.id.activity_mywallet_scroll)
    NestedScrollView activityMywalletScroll;
    @BindView(R.id.activity_mywallet_actionbar)
    FrameLayout activityMywalletActionbar;
    @BindView(R.id.actionbar)
    LightActionBar actionbar;

    private MyWalletAdapter myWalletAdapter;
    private CouponPayDialogRequest couponPayDialogRequest;
    /**
     * Set from the "isClose" intent extra. It only picks the action bar icon, and both icons lead
     * to onBackPressed.
     */
    private boolean isClose;

    @Override
    protected int bindLayout() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected MyWalletPresenter bindPresenter() {
        // Sets the inherited isDarkStatusBar flag to false in the same step that creates the
        // presenter.
        isDarkStatusBar=false;
        return new MyWalletPresenter(this);
    }

    @Override
    protected void onViewInit() {
        isClose = getIntent().getBooleanExtra("isClose", false);
        // These starting colours match the scroll listener's state for scrollY below 100, so the
        // bar looks the same before any scroll event.
        activityMywalletActionbar.setBackgroundResource(R.color.transparent);
        actionbar.getTitleView().setTextColor(getResources().getColor(R.color.white));
        actionbar.reset()
                .setTransparent(true)
                .setTitle("我的钱包")
                .setLeftIcon(isClose?R.mipmap.btn_nav_close_32x32:R.mipmap.btn_nabback_white_32x32)
                .addLeftIconAction(v -> onBackPressed());

        activityMywalletRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list moves with the enclosing NestedScrollView, whose
        // scroll listener below drives the action bar colours.
        activityMywalletRecyclerview.setNestedScrollingEnabled(false);
        myWalletAdapter = new MyWalletAdapter(this);
        myWalletAdapter.setiAttentionOneAdapter(new MyWalletAdapter.IAttentionOneAdapter() {
            @Override
            public void OnClickListener(GiftBean giftBean) {
                // The item id is turned into a String because launchPay and PayDialog take it as
                // text.
                launchPay(giftBean.getB_price(), String.valueOf(giftBean.getB_id()));
            }
        });
        activityMywalletRecyclerview.setAdapter(myWalletAdapter);

        activityMywalletScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll threshold of 100 pixels. At scrollY 99 the bar stays transparent with a
                // white title; at 100 it becomes white with a primary_dark title.
                if (scrollY < 100) {
                    actionbar.getTitleView().setTextColor(getResources().getColor(R.color.white));
                    activityMywalletActionbar.setBackgroundResource(R.color.transparent);
                } else {
                    actionbar.getTitleView().setTextColor(getResources().getColor(R.color.primary_dark));
                    activityMywalletActionbar.setBackgroundResource(R.color.white);
                }

                if (Build.VERSION.SDK_INT >= 21) {
                    View decorView = getWindow().getDecorView();
                    // 处于顶部时状态栏字体为白色，否则为深色
                    if (scrollY < 100) {
                        // Only the light-status-bar bit is cleared or set with a mask; other
                        // system UI flags on the decor view are kept.
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }


            }
        });

        getPresenter().GiftBean();
    }


    @Override
    public void onError(Throwable e) {
        // Shows one fixed message for any error; the Throwable's own message is not shown.
        T2.getInstance().show("加载失败，请稍后重试", Toast.LENGTH_SHORT);
    }

    @OnClick(R.id.activity_mywallet_records)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_mywallet_records:
                // The false argument is passed through unchanged to the records screen launcher.
                StartIntentActivity.StartRecordsActivity(false);  //充值记录
                break;
        }
    }

    @Override
    public void GiftBeanReturn(GiftBeanResult giftBeanResult) {
        User user = App.realm.where(User.class).findFirst();
        // Writes the new balance onto the first stored User inside a Realm transaction, so other
        // screens that read the User see the updated u_bean.
        App.realm.executeTransaction(realm -> {
            user.setU_bean(giftBeanResult.getU_bean());
            realm.insertOrUpdate(user);
        });
        activityMywalletUBean.setText(giftBeanResult.getU_bean());
        activityMywalletWcBeanDesc.setText(giftBeanResult.getWc_bean_desc());
        // Replaces the whole list with the server's items instead of appending to it.
        myWalletAdapter.setNewData(giftBeanResult.getLists());


        // Broadcasts a plain action with no extras so registered receivers know the wallet data
        // was reloaded.
        Intent intent1 = new Intent();
        intent1.setAction("com.elrimex.loveu.ui.me.mywallet.GiftBeanReturn");
        sendBroadcast(intent1);
    }


    /**
     * Two steps: coupon data is requested first with the price, "5" and an empty string, and the
     * dialog opens only in its success callback. The same price, id and "5" then go to PayDialog
     * with that result. Each call replaces the stored request.
     */
    private void launchPay(String price, String id) {
        couponPayDialogRequest = new CouponPayDialogRequest() {
            @Override
            public void onSuccessResult(CouponPayDialogResult couponPayDialogResult) {
                // Marks the purchase point as BUY_SERVICE right before the dialog opens.
                PointManager.getInstance().setBuyPoint(PointManager.Point.BUY_SERVICE);
                PayDialog dialog = PayDialog.getNewInstance(MyWalletActivity.this, price, id, "5",couponPayDialogResult);
                dialog.setPayListener(MyWalletActivity.this);
                dialog.show(getSupportFragmentManager(), null);
            }
        };
        couponPayDialogRequest.CouponPayDialog(price, "5", "");

    }


    @Override
    public void onPayStart() {

    }

    @Override
    public void onPaySuccess() {
        // Reloading the wallet data refreshes the balance, Realm and list, and sends the broadcast
        // again.
        getPresenter().GiftBean();

        showPayResultDialog(true, null);
    }

    @Override
    public void onPayFailure(String message) {
        showPayResultDialog(false, message);
    }


    private void showPayResultDialog(boolean success, String message) {
        // The message fills the format argument of the chosen string; on success it is null.
        // Success shows a long toast and failure a short one.
        T2.getInstance().show(getString(
                success ? R.string.pay_success : R.string.pay_failure, message), success?Toast.LENGTH_LONG:Toast.LENGTH_SHORT);
        if (success) {
            // Result code 1 is set only on success; a failure leaves the result as it was.
            setResult(1);
        }
    }
}
