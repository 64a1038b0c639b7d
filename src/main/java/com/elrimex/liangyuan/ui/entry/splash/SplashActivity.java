/*
 * Decides the first screen after launch. It asks for runtime permissions, then fetches shared
 * settings through SplashPresenter on a background thread. A result, or a fallback to stored
 * settings, leads to launchEntryActivity. With no User row stored it shows the entry buttons;
 * otherwise it refreshes that user from the server. userInfoReturn then starts push, analytics,
 * identity and chat requests and routes by the user's mark, finishing this activity. The
 * settingsHandled flag keeps the entry check from starting twice.
 */
package com.elrimex.liangyuan.ui.entry.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.PayActivity;
import com.elrimex.liangyuan.ui.entry.data.DataActivity;
import com.elrimex.liangyuan.ui.entry.input.InputActivity;
import com.elrimex.liangyuan.ui.entry.look.GenderActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdActivity;
import com.umeng.analytics.MobclickAgent;
import com.valnorix.myapplibrary.util.MyDns;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity<SplashContract.View, SplashPresenter> implements SplashContract.View {


    /**
     * Request code passed with the permission batch asked for in onViewInit.
     */
    private static final int REQUEST_PERMISSION = 0;
    @BindView(R.id.bt_look)
    Button btLook;
    @BindView(R.id.bt_signin)
    Button btSignin;
    @BindView(R.id.bt_signup)
    Button btSignup;
    @BindView(R.id.splash_layout)
    LinearLayout splashLayout;


    /**
     * Local User row, loaded in launchEntryActivity and loaded again in userInfoReturn after the
     * server copy is written.
     */
    private User mUser;
    private Settings settings;
    /**
     * Set once settings have been fetched or the stored copy is used. After that, onError returns
     * at once for every later error, including failures of the user info request.
     */
    private boolean settingsHandled;

    @Override
    protected int bindLayout() {
        // The fullscreen flag is set here, before the layout is inflated from the returned id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter bindPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void onViewInit() {

        // Only the coarse location grant is checked, but when it is missing the whole list is
        // requested in one call.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS},
                    REQUEST_PERMISSION);
        }

        // A true "boolean" extra shows the forced-logout notice over the entry screen.
        boolean backLogin = getIntent().getBooleanExtra("boolean", false);
        if (backLogin) {
            showLogoutAlert();
        }
    }

    @Override
    protected void sendRequest() {
        // The DNS resolver is installed on the shared OkGo client builder before the settings
        // request is made, off the main thread.
        new Thread() {
            @Override
            public void run() {
                OkGo.getInstance().getOkHttpClientBuilder().dns(new MyDns());
                getPresenter().doCommonSettings();
            }
        }.start();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 on request 1 runs the entry check again, as a settings success does.
        if (requestCode == 1 && resultCode == 1) {
            launchEntryActivity();
        }
    }

    @Override
    public void onError(Throwable error) {
        // A failed settings request still runs the entry check once, on the settings an earlier
        // start stored. With none stored the entry screens cannot open, so a retry is offered.
        if (settingsHandled) {
            return;
        }
        if (App.realm.where(Settings.class).findFirst() == null) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.base_nonetwork_refresh, (dialog1, which) -> sendRequest())
                    .show();
            return;
        }
        settingsHandled = true;
        launchEntryActivity();
    }

    /**
     * 进入主页面
     */
    private void launchEntryActivity() {
        // With a stored user, the server copy is fetched and routing waits for userInfoReturn.
        // Without one, the look, sign-in and sign-up buttons are shown.
        mUser = App.realm.where(User.class).findFirst();
        if (mUser != null) {
            getPresenter().userInfo();
        } else {
            splashLayout.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Sign-in and sign-up open the same InputActivity; only the register point set on PointManager
     * beforehand tells them apart. Browsing opens GenderActivity without signing in.
     */
    @OnClick({R.id.bt_look, R.id.bt_signin, R.id.bt_signup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_look:
                startActivity(new Intent(this, GenderActivity.class));
                break;
            case R.id.bt_signin:
                PointManager.getInstance().setRegisterPoint(PointManager.Point.REGISTER_LOGIN);
                startActivity(new Intent(this, InputActivity.class));
                break;
            case R.id.bt_signup:
                PointManager.getInstance().setRegisterPoint(PointManager.Point.REGISTER_DIRECTLY);
                startActivity(new Intent(this, InputActivity.class));
                break;
        }
    }

    /**
     * Non-cancelable notice; OK only dismisses it and the splash stays.
     */
    private void showLogoutAlert() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.hint_kick)
                .setPositiveButton(R.string.hint_ok, (dialog1, which) -> dialog1.dismiss())
                .show();
    }

    @Override
    public void onCommonSettingsResult() {
        // Marking settings as handled first means a later error cannot start a second entry check.
        settingsHandled = true;
        launchEntryActivity();
    }

    @Override
    public void userInfoReturn() {
        // Read again after SplashPresenter.userInfo merged the server data, so the fields below
        // are current.
        mUser = App.realm.where(User.class).findFirst();
        getPresenter().doUpdate();
        JPushInterface.setAlias(this, mUser.getU_pushid_t(), null);
        JPushInterface.resumePush(this);

        Map loginMap = new HashMap();
        loginMap.put("userid", mUser.getUid());
        MobclickAgent.onEvent(this, "_login", loginMap);

        getPresenter().doUpdateRegistrationId(mUser.getU_pushid_t()); // 更新我的极光RID
        getPresenter().indexIdauth(); // 查询认证状态
        getPresenter().doNimLogin(mUser.getNimAccount() ,mUser.getNimToken()); // NIM IM登录

        Intent intent = new Intent();
        // Routing by mark: 1 and any unlisted value go to DataActivity, 2 to IdActivity, 3 to
        // payment, and 4 and 5 to MainActivity. Each branch finishes the splash.
        switch (mUser.getMark()) {
            case 1:// 基本信息没填写
                intent.setClass(this, DataActivity.class);
                this.startActivity(intent);
                this.finish();
                break;

            case 2: // 身份认证跳转
                intent.setClass(this, IdActivity.class);
                this.startActivity(intent);
                this.finish();
                break;

            case 3: // 会员跳转
                settings = App.realm.where(Settings.class).findFirst();
                // Example: mark 3 with auditMode_android "1" has no break, falls through to case 4
                // and opens MainActivity. Any other value opens PayActivity with the gender and
                // breaks.
                if ("1".equals(settings.getAuditMode_android())) {
                    // 审核模式下继续执行下面的分支，直接进入主页面
                } else {
                    intent.setClass(this, PayActivity.class);
                    intent.putExtra("data", mUser.getGender());
                    this.startActivity(intent);
                    this.finish();
                    break;
                }

            case 4:
            case 5:
                getPresenter().doNimLogin(mUser.getNimAccount() ,mUser.getNimToken()); // NIM IM登录
                Intent mainIntent = new Intent(this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes
                // the activities above it.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainIntent);
                this.finish();
                break;

            default: // 基本信息没填写
                intent.setClass(this, DataActivity.class);
                this.startActivity(intent);
                this.finish();
                break;
        }
        // The inherited loading dialog is dismissed only if it is currently added.
        if (dialogLoadingAvi.isAdded()) {
            dialogLoadingAvi.dismiss();
        }

    }
}
