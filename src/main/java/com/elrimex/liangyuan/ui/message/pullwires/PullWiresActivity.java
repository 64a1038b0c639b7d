/*
 * Shows a list of paid matchmaking packages with a header, a footer text and an optional history
 * icon, and runs a pay flow when a package is tapped. The presenter loads the package list (type
 * "2") on start and on every pull-to-refresh, and fetches coupon data (pay type "4") once, showing
 * it in a CouponDialog. Tapping a package first asks the server for pay-dialog data and then opens
 * a PayDialog that reports back through the PayListener callbacks. On success, the package's two
 * counts are added to the stored user inside a Realm transaction, and the screen closes with
 * result code 2.
 */
package com.elrimex.liangyuan.ui.message.pullwires;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PayManager;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.IAdapterOnItemClick;
import com.elrimex.liangyuan.adapter.PullWiresAdapter;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.request.CouponPayDialogRequest;
import com.elrimex.liangyuan.result.CouponPayDialogResult;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.ui.message.pullwiresnum.PullWiresNumActivity;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CouponDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.PayDialog;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;

import java.util.List;

public class PullWiresActivity extends BaseActivity<PullWiresContract.View, PullWiresPresenter> implements PullWiresContract.View, PayManager.PayListener {
    @BindView(R.id.pull_wires_refresh)
    SwipeRefreshLayout pullWiresRefresh;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.pull_wires_recycler)
    RecyclerView pullWiresRecycler;
    /**
     * Read from the "isHide" extra, which defaults to false; when true, the history icon is not
     * added even if the user's isbuy_qx flag is set.
     */
    public boolean isHide;
    /**
     * Set only in onActivityResult and sent with every pay-dialog request; it holds null until a
     * coupon is picked.
     */
    private String my_coupon_id;
    private User loginUser;
    private PullWiresAdapter pullWiresAdapter;
    /**
     * Remembered when the pay-dialog request succeeds; it is read later to credit the user after
     * payment and to reopen the pay flow once a coupon is chosen.
     */
    private IndexJisupay mIndexJisupay;
    private Settings settings;
    private CouponPayDialogRequest couponPayDialogRequest;

    @Override
    protected int bindLayout() {
        return R.layout.activity_pull_wires;
    }

    @Override
    protected PullWiresPresenter bindPresenter() {
        return new PullWiresPresenter(this);
    }

    @Override
    protected void onViewInit() {
        isHide = getIntent().getBooleanExtra("isHide", false);
        // Takes the first stored User and Settings rows; loginUser is dereferenced just below and
        // settings in setIndexJisupay.
        loginUser = App.realm.where(User.class).findFirst();
        settings = App.realm.where(Settings.class).findFirst();
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle("月老牵线")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // The right icon opens PullWiresNumActivity with isShowPay set to false.
        if (loginUser.realmGet$isbuy_qx() && !isHide) {
            mActionBar.setRightIcon(R.mipmap.btn_qianxianjilu)
                    .addRightIconAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(PullWiresActivity.this, PullWiresNumActivity.class)
                                    .putExtra("isShowPay", false));
                        }
                    });
        }
        // Refresh and the initial load both request type "2"; each result replaces the adapter.
        pullWiresRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getIndexJisupay("2");
            }
        });
        getPresenter().getIndexJisupay("2");
        // Pay type "4" matches the type passed to the pay dialog in launchPay.
        getPresenter().CouponCouponShow("4");

    }

    @Override
    public void onError(Throwable throwable) {
        T2.getInstance().show(throwable.getMessage(), Toast.LENGTH_SHORT);
        // Stops the spinner and keeps swipe enabled, so the user can retry by pulling again.
        pullWiresRefresh.setEnabled(true);
        pullWiresRefresh.setRefreshing(false);
    }

    @Override
    public void setIndexJisupay(List<IndexJisupay> compositeMatchingList) {
        pullWiresRefresh.setEnabled(true);
        pullWiresRefresh.setRefreshing(false);
        // A new adapter is built for each result, so a refresh never adds a second header or
        // footer to an old adapter.
        pullWiresAdapter = new PullWiresAdapter(compositeMatchingList);
        pullWiresAdapter.setAdapterOnItemClick(new IAdapterOnItemClick<IndexJisupay>() {
            @Override
            public void onClick(IndexJisupay indexJisupay) {
                launchPay(indexJisupay);
            }
        });
        View HeaderView = LayoutInflater.from(this).inflate(R.layout.head_pull_wires, null);
        pullWiresAdapter.addHeaderView(HeaderView);
        View FooterView = LayoutInflater.from(this).inflate(R.layout.footer_pull_wires, null);
        TextView footerContent = (TextView) FooterView.findViewById(R.id.footer_pull_wires_content);
        // The footer text comes from the stored Settings row.
        footerContent.setText(settings.getWc_qx_content());

        pullWiresAdapter.addFooterView(FooterView);
        pullWiresRecycler.setLayoutManager(new LinearLayoutManager(this));
        pullWiresRecycler.setAdapter(pullWiresAdapter);

    }

    /**
     * Two steps: CouponPayDialogRequest sends the price, type "4" and the coupon id; its success
     * callback stores the package, opens the PayDialog with this activity as listener, and sets
     * the BUY_SERVICE point that onPaySuccess reports.
     */
    private void launchPay(final IndexJisupay indexJisupay) {
        couponPayDialogRequest = new CouponPayDialogRequest() {
            @Override
            public void onSuccessResult(CouponPayDialogResult payDialogResult) {
                mIndexJisupay = indexJisupay;
                // When the coupon id is empty and the server sent a non-empty title, that title is
                // replaced with a fixed placeholder text.
                if ("".equals(my_coupon_id) && !"".equals(payDialogResult.getTitle())) {
                    payDialogResult.setTitle("未选择");
                }
                PayDialog dialog = PayDialog.getNewInstance(PullWiresActivity.this, indexJisupay.getJ_price(), indexJisupay.getJ_id(), "4",payDialogResult);
                dialog.setPayListener(PullWiresActivity.this);
                dialog.show(getSupportFragmentManager(), null);
                PointManager.getInstance().setBuyPoint(PointManager.Point.BUY_SERVICE);
            }
        };
        couponPayDialogRequest.CouponPayDialog(indexJisupay.getJ_price(), "4", my_coupon_id);

    }

    @Override
    public void onPayStart() {

    }

    @Override
    public void onPaySuccess() {
        // The analytics event id comes from the buy point set in launchPay.
        MobclickAgent.onEvent(this, PointManager.getInstance().getBuyPoint().getEventId());
        showPayResultDialog(true, null);
    }

    @Override
    public void onPayFailure(String error) {
        showPayResultDialog(false, error);
    }

    /**
     * cancelText fills the format argument of the pay_failure string; on success it is null.
     * Success uses a long toast and failure a short one.
     */
    private void showPayResultDialog(boolean isPaySuccess, String cancelText) {
        T2.getInstance().show(getString(isPaySuccess ? R.string.pay_success : R.string.pay_failure, cancelText)
                , isPaySuccess ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (isPaySuccess) {
            // The User is re-read so the transaction adds to the latest stored counts rather than
            // to the copy loaded in onViewInit.
            loginUser = App.realm.where(User.class).findFirst();//持有最新数据
            App.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // j_day holds two comma-separated counts. For example, "3,10" adds 10 to
                    // u_jisu and 3 to u_matching. A value with fewer than two parts throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric part throws
                    // NumberFormatException.
                    loginUser.realmSet$u_jisu(loginUser.realmGet$u_jisu() + Integer.parseInt(mIndexJisupay.getJ_day().split(",")[1]));
                    loginUser.realmSet$u_matching(loginUser.realmGet$u_matching() + Integer.parseInt(mIndexJisupay.getJ_day().split(",")[0]));
                    App.realm.insertOrUpdate(loginUser);
                }
            });
            // Returns result code 2 to whichever activity started this one for a result, then
            // closes without a transition animation.
            setResult(2, new Intent(this, PullWiresNumActivity.class));
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void CouponCouponShowReturn(CouponResult couponResult) {
        // The coupon dialog is shown as soon as the coupon data arrives.
        CouponDialog.getNewInstance(couponResult).show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request/result pair 1/1 is handled. It stores the chosen coupon id and reruns
        // launchPay for the remembered package, so the pay dialog reopens with that coupon.
        if (requestCode == 1 && resultCode == 1) {
            my_coupon_id = data.getStringExtra("my_coupon_id");
            launchPay(mIndexJisupay);
        }
    }
}
