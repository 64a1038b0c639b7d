/*
 * Shows the user's stored jisu count and two settings texts, each read from the first Realm User
 * and Settings row. It then asks the presenter for the purchasable packages, shown in a two-column
 * grid, and for a coupon offer, shown in a CouponDialog. Tapping a package saves its j_day as num
 * and requests coupon pricing for its price. When that request succeeds, a PayDialog opens with
 * this activity as the pay listener. A payment result shows a toast and closes the screen. A
 * success while isJisu is set also adds num to the stored u_jisu and returns result code 1. A
 * coupon chosen in onActivityResult reruns launchPay for the last package.
 */
package com.elrimex.liangyuan.ui.index.userjisupay;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PayManager;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.IAdapterOnItemClick;
import com.elrimex.liangyuan.adapter.UserJisuPayAdapter;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.request.CouponPayDialogRequest;
import com.elrimex.liangyuan.result.CouponPayDialogResult;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.ui.index.userjisu.UserJisuActivity;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CouponDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.PayDialog;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;

import java.util.List;

public class UserJisuPayActivity extends BaseActivity<UserJisuPayContract.View, UserJisuPayPresenter> implements UserJisuPayContract.View, PayManager.PayListener {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @BindView(R.id.user_jisu_pay_num)
    TextView userJisuPayNum;

    @BindView(R.id.user_jisu_pay_recysler)
    RecyclerView userJisuPayRecysler;

    @BindView(R.id.user_jisu_pay_num_bg)
    ImageView userJisuPayNumBg;

    @BindView(R.id.user_jisu_pay_content1)
    TextView userJisuPayContent1;

    @BindView(R.id.user_jisu_pay_content2)
    TextView userJisuPayContent2;

    private UserJisuPayAdapter userJisuPayAdapter;
    private User loginUser;

    private Settings settings;

    /**
     * Read from the "isJisu" intent extra, default false. Only when it is true does a successful
     * payment change the stored count and set a result.
     */
    private boolean isJisu;
    /**
     * Parsed from the tapped package's j_day, or 0 when parsing fails. It is added to u_jisu after
     * a successful payment.
     */
    private int num;

    private CouponPayDialogRequest couponPayDialogRequest;
    /**
     * Null until onActivityResult delivers a chosen coupon; after that it is sent with every later
     * pay-dialog request.
     */
    private String my_coupon_id;
    /**
     * Package last shown in a pay dialog, reused when a coupon is chosen afterwards.
     */
    private IndexJisupay mIndexJisupay;

    @Override
    protected int bindLayout() {
        return R.layout.activity_user_jisu_pay;
    }

    @Override
    protected UserJisuPayPresenter bindPresenter() {
        return new UserJisuPayPresenter(this);
    }

    @Override
    protected void onViewInit() {
        isJisu = getIntent().getBooleanExtra("isJisu", false);
        // Both rows are read below without a null check, so each must exist before this screen
        // opens.
        loginUser = App.realm.where(User.class).findFirst();
        settings = App.realm.where(Settings.class).findFirst();

        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle("极速联络")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        userJisuPayNum.setText(loginUser.realmGet$u_jisu() + "");
        // A count of 0 uses icon_jusu_pay_num as the background; any other count uses
        // icon_jusu_pay_nums.
        userJisuPayNumBg.setImageResource(loginUser.realmGet$u_jisu() == 0 ? R.mipmap.icon_jusu_pay_num : R.mipmap.icon_jusu_pay_nums);

        userJisuPayContent1.setText(settings.getWc_jisu_content1() + "");
        userJisuPayContent2.setText(settings.getWc_jisu_content2() + "");
        userJisuPayRecysler.setLayoutManager(new GridLayoutManager(this, 2));
        userJisuPayRecysler.setHasFixedSize(true);
        userJisuPayRecysler.setNestedScrollingEnabled(false);
        // Both requests start here; their results come back through setUserJisuPay and
        // CouponCouponShowReturn.
        getPresenter().getUserJisuPay();

        getPresenter().CouponCouponShow("3");
    }

    @Override
    public void setUserJisuPay(final List<IndexJisupay> indexJisupays) {
        userJisuPayAdapter = new UserJisuPayAdapter(indexJisupays);
        userJisuPayAdapter.setIndexJisupayIAdapterOnItemClick(new IAdapterOnItemClick<IndexJisupay>() {
            @Override
            public void onClick(final IndexJisupay indexJisupay) {
                try {
                    // Example: j_day "30" gives num 30, while null or "abc" throws and num becomes
                    // 0, so a later success adds nothing.
                    num = Integer.parseInt(indexJisupay.getJ_day());
                } catch (Exception e) {
                    num = 0;
                }

                launchPay(indexJisupay);
            }
        });
        userJisuPayRecysler.setAdapter(userJisuPayAdapter);
    }

    /**
     * Opens the pay dialog only from the success callback of the coupon-pricing request, which is
     * sent with pay type "3" and the current coupon id.
     */
    private void launchPay(final IndexJisupay indexJisupay) {
        couponPayDialogRequest = new CouponPayDialogRequest() {
            @Override
            public void onSuccessResult(CouponPayDialogResult couponPayDialogResult) {
                mIndexJisupay = indexJisupay;

                // The title is replaced only when the coupon id is exactly the empty string and
                // the returned title is not. While my_coupon_id is still null, the returned title
                // is kept.
                if ("".equals(my_coupon_id) && !"".equals(couponPayDialogResult.getTitle())) {
                    couponPayDialogResult.setTitle("未选择");
                }

                PayDialog dialog = PayDialog.getNewInstance(UserJisuPayActivity.this, indexJisupay.getJ_price(), indexJisupay.getJ_id(), "3", couponPayDialogResult);
                dialog.setPayListener(UserJisuPayActivity.this);
                dialog.show(getSupportFragmentManager(), null);
                //设置当前点击的支付点
                PointManager.getInstance().setBuyPoint(PointManager.Point.BUY_SERVICE);
            }
        };
        couponPayDialogRequest.CouponPayDialog(indexJisupay.getJ_price(), "3", my_coupon_id);
    }

    @Override
    public void onPayStart() {
        //支付启动
    }

    @Override
    public void onPaySuccess() {
        //支付成功
        //记录支付成功的埋点数据
        MobclickAgent.onEvent(this, PointManager.getInstance().getBuyPoint().getEventId());
        showPayResultDialog(true, null);
    }

    @Override
    public void onPayFailure(String message) {
        //支付失败
        showPayResultDialog(false, message);
    }

    /**
     * 显示支付结果对话框
     *
     * @param isSuccess 是否支付成功
     * @param message   支付信息
     */
    private void showPayResultDialog(boolean isSuccess, final String message) {
        // The message is passed as a format argument to either string. Success uses a long toast,
        // failure a short one.
        T2.getInstance().show(getString(isSuccess ? R.string.pay_success : R.string.pay_failure, message), isSuccess ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Both branches close the screen with no transition animation; only a success with isJisu
        // updates storage and sets a result first.
        if (isSuccess && isJisu) {
            App.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Example: a u_jisu of 5 and num 30 store 35.
                    loginUser.realmSet$u_jisu(loginUser.realmGet$u_jisu() + num);
                    App.realm.insertOrUpdate(loginUser);
                }
            });

            // Result code 1 tells the caller the count changed; the intent only carries the
            // result.
            setResult(1, new Intent(this, UserJisuActivity.class));
            finish();
            overridePendingTransition(0, 0);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void CouponCouponShowReturn(CouponResult couponResult) {
        CouponDialog.getNewInstance(couponResult).show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pair of request code 1 and result code 1 carries a chosen coupon, under
        // "my_coupon_id". Payment is then relaunched for mIndexJisupay with that id.
        if (requestCode == 1 && resultCode == 1) {
            my_coupon_id = data.getStringExtra("my_coupon_id");
            launchPay(mIndexJisupay);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Presenter failures arrive here as a Throwable wrapping the server message.
        T2.getInstance().show(throwable.getMessage(), T2.ERR);
    }
}
