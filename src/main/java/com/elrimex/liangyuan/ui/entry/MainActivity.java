/*
 * Hosts the app's five main tabs as fragments that are all added once to R.id.container and then
 * switched by show/hide when the BottomBar reports a position. onViewInit wires the bottom bar,
 * adds the fragments, selects tab 1, starts listening for chat-server kick-outs and checks the
 * stored Settings version status. A kick-out stops push and chat, deletes every stored User and
 * returns to SplashActivity. The static bottomBar and mMainActivity fields expose the most
 * recently created instance to other code.
 */
package com.elrimex.liangyuan.ui.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.dynamic.main.DynamicFragment;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.index.main.IndexFragment;
import com.elrimex.liangyuan.ui.matching.MatchingFragment;
import com.elrimex.liangyuan.ui.me.main.MeFragment;
import com.elrimex.liangyuan.ui.message.main.MessageFragment;
import com.elrimex.liangyuan.util.DownLoad;
import com.elrimex.liangyuan.util.Preferences;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.view.BottomBar;
import com.valnorix.myapplibrary.dialog.DialogChooseTwo;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private FragmentManager mFragmentManager;
    private List<Fragment> mFragments;
    private MatchingFragment matchingFragment;
    /**
     * Static, so it is reachable without a reference to the activity; each onViewInit overwrites
     * it with the newest instance's bar.
     */
    public static BottomBar bottomBar;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context such as the
     * application context.
     */
    public static void start(Context context) {
        Intent mIntent = new Intent(context, MainActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to onBackPressed and consumed by returning true, so the default key
        // handling does not also act on it; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("====", "onKeyDown()");
            onBackPressed();
            return true;
        }
        Log.e("====", "onKeyDown() not back ");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Initializes the chat UI kit only when it has no context yet, so repeated resumes do not
        // re-initialize it; the application context is passed rather than the activity.
        if (NimUIKit.getContext() == null) {
            NimUIKit.init(this.getApplicationContext());
        }

        Log.e("====", "onResume()");
        NIMClient.toggleNotification(true);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // Used here to set window flags before any presenter: devices with soft keys get a
        // translucent status bar, others a translucent navigation bar. Returning null means the
        // activity has no presenter.
        isDarkStatusBar = false;
        if (hasSoftKeys(getWindowManager())) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        return null;
    }

    @BindView(R.id.main_matching)
    RelativeLayout mainMatching;

    public boolean isFromRegister;
    public static Activity mMainActivity;

    @Override
    protected void onViewInit() {
        bottomBar = (BottomBar) findViewById(R.id.main_bottom_bar);
        mMainActivity = this;
        mFragments = getFragments();
        mFragmentManager = getSupportFragmentManager();
        // Defaults to false when the intent carries no "extra0" boolean.
        isFromRegister = getIntent().getBooleanExtra("extra0", false);


        // mFragments and mFragmentManager must already be set, because addFragments and
        // loadFragment use both; the bottom-bar listener is attached before tab 1 is selected.
        loadNavigation();
        addFragments();
        ListenKicked();
        isVersionUpdate();
    }


    @Override
    protected void onRestart() {
        Log.e("====", "onRestart()");
        super.onRestart();

    }

    /**
     * List order defines tab positions: 0 matching, 1 index, 2 dynamic, 3 message, 4 me.
     * matchingFragment is also kept in a field so onActivityResult can forward to it.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        matchingFragment = new MatchingFragment();
        fragmentList.add(matchingFragment);
        fragmentList.add(new IndexFragment());
        fragmentList.add(new DynamicFragment());
        fragmentList.add(new MessageFragment());
        fragmentList.add(new MeFragment());
        return fragmentList;
    }

    private void loadNavigation() {
        // The bar's position is passed straight to loadFragment as a list index, so bar positions
        // must follow the order built in getFragments.
        bottomBar.setiBottomBarChoose(new BottomBar.IBottomBarChoose() {
            @Override
            public void bottomBarChoose(int position) {
                loadFragment(position);
            }
        });
        bottomBar
                .init();
    }

    /**
     * Every fragment is added in one transaction and stays attached; tabs are then only shown or
     * hidden, never replaced, so each keeps its state between switches.
     */
    private void addFragments() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.add(R.id.container, fragment);
        }
        if (Preferences.getMatching()) {
            mainMatching.setVisibility(View.VISIBLE);
        } else {
            mainMatching.setVisibility(View.GONE);
        }
        //首页显示
        bottomBar.Choose(1);
        loadFragment(1);
        transaction.commit();
    }

    /**
     * On API 21 and above only the light-status-bar bit is changed and the other visibility bits
     * are kept by masking: for i = 0 the bit is cleared with & ~flag, for any other tab it is set
     * with |.
     */
    private void loadFragment(int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            if (i == 0) {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Exactly the fragment at index i is shown and all others hidden; an index outside 0..4
        // hides all five.
        for (int j = 0; j < mFragments.size(); j++) {
            Fragment fragment = mFragments.get(j);
            if (j == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        if (Preferences.getMatching()) {
            mainMatching.setVisibility(View.VISIBLE);
        } else {
            mainMatching.setVisibility(View.GONE);
        }
        // Whatever the preference says, the mainMatching overlay is always hidden while tab 0 is
        // selected.
        if (i == 0) {
            mainMatching.setVisibility(View.GONE);
        }
        transaction.commit();
    }

    /**
     * Kept in a field so the same observer instance can be unregistered in onDestroy.
     */
    private Observer<StatusCode> kickObserver;

    private void ListenKicked() {
        kickObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode statusCode) {
                //被踢弹出login注册提示界面
                // KICK_BY_OTHER_CLIENT 被其他端踢
                if ((statusCode == StatusCode.KICKOUT || statusCode == StatusCode.KICK_BY_OTHER_CLIENT) && !isKickOut) {
                    // isKickOut is set first in doLogout, so repeated KICKOUT or
                    // KICK_BY_OTHER_CLIENT events after the first do not run the logout again.
                    doLogout();
                }
            }
        };
        // Passing true registers the observer; onDestroy passes false with the same instance to
        // remove it.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(kickObserver, true);
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if ListenKicked has assigned an observer.
        if (kickObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(kickObserver, false);
        }
        super.onDestroy();
    }

    private boolean isKickOut = false;

    private void doLogout() {
        isKickOut = true;
        JPushInterface.stopPush(getApplicationContext());
        NIMClient.getService(AuthService.class).logout();
        // executeTransaction runs the lambda synchronously inside a write transaction, so no User
        // row remains before SplashActivity starts.
        App.realm.executeTransaction(realm -> {
            RealmResults<User> users = realm.where(User.class).findAll();
            users.deleteAllFromRealm();
        });
        S.getInstance().exit();
        // SplashActivity receives a "boolean" extra set to true, and this activity finishes so it
        // is not left behind it.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("boolean", true);
        startActivity(intent);
        finish();
    }

    Settings settings;
    private DialogChooseTwo dialogChooseTwo;

    private void isVersionUpdate() {
        // Expects a Settings row to be stored already; its version_status decides whether the
        // dialog appears.
        settings = App.realm.where(Settings.class).findFirst();
        // Any status other than "0", null included, shows the update dialog; status "0" skips it.
        if (!"0".equals(settings.getVersion_status())) {
            dialogChooseTwo = DialogChooseTwo.getNewInstance(
                    "版本更新",
                    "《" + getString(R.string.app_name) + "》有新的版本更新，是否更新？", "取消", "更新")
                    .setiDialogChooseTwo(new DialogChooseTwo.IDialogChooseTwo() {
                        @Override
                        public void leftOnClickListener() {
                            // With status "2" the left button also finishes this activity; with
                            // other statuses it only dismisses the dialog.
                            if ("2".equals(settings.getVersion_status())) {
                                finish();
                            }
                            dialogChooseTwo.dismiss();
                        }

                        @Override
                        public void rightOnClickListener() {
                            // The right button starts the download of android_url under the app
                            // name and leaves the dialog open.
                            DownLoad.Initialize().DownLoad(MainActivity.this, settings.getAndroid_url(), getString(R.string.app_name));
                        }
                    });
            dialogChooseTwo.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is forwarded to the matching fragment.
        if (requestCode == 1) {
            matchingFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
