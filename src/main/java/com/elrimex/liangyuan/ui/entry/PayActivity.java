/*
 * Shows a payment web page in a bridge WebView, picking one of two server paths from the "data"
 * intent extra and appending the stored User's id. When the page calls the "JavascriptInterface"
 * handler with a price, showPayMethodDialog requests coupon and pay-dialog data and then shows a
 * PayDialog. Success, or a failure whose message contains "已认证", leads to confirmLogin, which logs
 * into the chat server if needed, posts a RefreshEvent and returns to MainActivity. A coupon
 * chosen elsewhere comes back through onActivityResult and reopens the pay dialog with the last
 * price. Each time the view is built, a coupon list request with status "1" also runs.
 */
package com.elrimex.liangyuan.ui.entry;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PayManager;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.request.CouponCouponShowRequest;
import com.elrimex.liangyuan.request.CouponPayDialogRequest;
import com.elrimex.liangyuan.result.CouponPayDialogResult;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CouponDialog;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.PayDialog;
import com.elrimex.liangyuan.wangyi.DemoCache;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import com.elrimex.liangyuan.http.ServerAddress;

public class PayActivity extends BaseActivity {
    /**
     * Last price the page sent; reused to reopen the pay dialog after a coupon is chosen.
     */
    private String mPrice;
    private User mUser;
    @BindView(R.id.wv_pay)
    BridgeWebView wv_pay;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    /**
     * Back always asks for confirmation; confirming finishes the activity, cancelling does nothing
     * and stays on the page.
     */
    @Override
    public void onBackPressed() {
        DialogHelper.showIOSDialog(this, "温馨提示", "距离幸福只差一步确定要离开吗？", new DialogHelperCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_cert_pay;
    }

    @Override
    protected BasePresenter bindPresenter() {
        isDarkStatusBar = false;
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        // The toolbar back icon goes through onBackPressed, so it shows the same confirmation.
        mActionBar.reset().setTransparent(true).setLeftIcon(R.drawable.ic_back).addLeftIconAction(view -> onBackPressed());
        mActionBar.getRightTextView().setTextColor(Color.WHITE);
        toolbar.setActionBarBackgroud(R.color.transparent);

        mActionBar.getTitleView().setTextColor(Color.WHITE);
        // "男" or "1" selects the first path; any other value, null included, selects the second.
        String data = getIntent().getStringExtra("data");
        // Expects a User row to be stored; its id is appended to the URL.
        mUser = App.realm.where(User.class).findFirst();
        String url;
        if ("男".equals(data) || "1".equals(data)) {
            url = ServerAddress.url("https://api.example/two/web/mpayauth/type/1/channel/1/uid/") + mUser.getId();
        } else {
            url = ServerAddress.url("https://api.example/two/web/wpayauth/type/1/channel/1/uid/") + mUser.getId();
        }
        // A fixed 100 text zoom keeps page text from following the system font scale, and
        // LOAD_NO_CACHE reloads the page from the network each time.
        wv_pay.getSettings().setTextZoom(100);
        wv_pay.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_pay.setDefaultHandler(new DefaultHandler());
        wv_pay.setWebChromeClient(new WebChromeClient());
        wv_pay.setWebViewClient(new UriWebViewClient(wv_pay));

        wv_pay.loadUrl(url);
        // Move events are consumed here before the WebView sees them, so dragging does not scroll
        // the page; taps and other actions still pass through by returning false.
        wv_pay.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true;
            }

            return false;
        });
        //点支付的回调
        wv_pay.registerHandler("JavascriptInterface", (data1, function) -> {
            // data1 is the price string sent by the page.
            showPayMethodDialog(data1);
        });


        CouponCouponShow("1");


    }

    private boolean paid;

    private void checkPay() {
        if (paid) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            T2.getInstance().show("未支付", Toast.LENGTH_SHORT);
        }
    }


    private class UriWebViewClient extends BridgeWebViewClient {
        UriWebViewClient(BridgeWebView wv_login) {
            super(wv_login);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer with the number filled in instead of loading in the
            // WebView; every other URL goes to the bridge client.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    private CouponPayDialogRequest couponPayDialogRequest;
    /**
     * Stays null until onActivityResult stores a chosen coupon, so the first pay-dialog request
     * sends a null coupon id.
     */
    private String my_coupon_id;

    protected void showPayMethodDialog(String data) {
        mPrice = data;

        // 获取 Pay对话框
        couponPayDialogRequest = new CouponPayDialogRequest() {
            @Override
            public void onSuccessResult(CouponPayDialogResult couponPayDialogResult) {
                // The title becomes "未选择" only when the coupon id is exactly "" and the server
                // title is non-empty; a null id keeps the server title.
                if ("".equals(my_coupon_id) && !"".equals(couponPayDialogResult.getTitle())) {
                    couponPayDialogResult.setTitle("未选择");
                }

                PayDialog payDialog = PayDialog.getNewInstance(PayActivity.this, data, "", "1", couponPayDialogResult);

                payDialog.setPayListener(new PayManager.PayListener() {
                    @Override
                    public void onPayStart() {
                    }

                    @Override
                    public void onPaySuccess() {
                        // Records an analytics event with the register point's id before the
                        // success handling.
                        MobclickAgent.onEvent(PayActivity.this, PointManager.getInstance().getRegisterPoint().getEventId());

                        showSuccessDialog();
                    }

                    @Override
                    public void onPayFailure(String errorInfo) {
                        showFailureDialog(errorInfo);
                    }
                });
                payDialog.show(getSupportFragmentManager(), null);

                // Set after the dialog is shown, once per successful pay-dialog request.
                PointManager.getInstance().setBuyPoint(PointManager.Point.BUY_DIRECTLY);
            }
        };
        // Sends the price, "1" and the coupon id; the dialog is shown only from onSuccessResult.
        couponPayDialogRequest.CouponPayDialog(data, "1", my_coupon_id);

    }

    private void showSuccessDialog() {
        T2.getInstance().show(R.string.pay_success, Toast.LENGTH_LONG);
        confirmLogin();
    }

    private void showFailureDialog(String info) {
        // A failure message containing "已认证" is handled like a successful payment.
        if (info.contains("已认证")) {
            confirmLogin();
        } else {
            T2.getInstance().show(getString(R.string.pay_failure, info), Toast.LENGTH_SHORT);
        }
    }

    /**
     * doNimLogin is asynchronous, so navigation to MainActivity does not wait for the chat login
     * result. CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task, removing the
     * activities above it, instead of creating a new one.
     */
    public void confirmLogin() {
        doNimLogin(mUser.getNimAccount(), mUser.getNimToken());
        S.getInstance().exit();
        EventBus.getDefault().post(new RefreshEvent());
        Intent mIntent = new Intent(PayActivity.this, MainActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }

    public void doNimLogin(String accid, String token) {
        // Logs in only when the chat client is not already LOGINED; on success the account id is
        // cached through DemoCache.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LoginInfo info = new LoginInfo(accid, token);
            NimUIKit.login(info, new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    DemoCache.setAccount(accid);
                }

                @Override
                public void onFailed(int i) {
                    T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
                }

                @Override
                public void onException(Throwable throwable) {
                    T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    private CouponCouponShowRequest couponCouponShowRequest;

    /**
     * The coupon dialog appears only when the request succeeds; the status is passed through
     * unchanged.
     */
    public void CouponCouponShow(String status) {
        couponCouponShowRequest = new CouponCouponShowRequest() {
            @Override
            public void onSuccessResult(CouponResult couponResult) {
                CouponDialog couponDialog = CouponDialog.getNewInstance(couponResult);
                couponDialog.show(getSupportFragmentManager(), null);

            }
        };

        couponCouponShowRequest.CouponCouponShow(status);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 1 is handled; the returned intent must then carry
        // "my_coupon_id", and the pay dialog is requested again with the saved price.
        if (requestCode == 1 && resultCode == 1) {
            my_coupon_id = data.getStringExtra("my_coupon_id");
            showPayMethodDialog(mPrice);
        }
    }
}
