/*
 * Sets up process-wide services when the application starts: the Realm database, OkGo HTTP, the
 * NIM messaging SDK with any saved login, sharing, analytics and push. It then registers a
 * broadcast receiver and a global HTTP error handler. The static fields are state that the rest of
 * the app shares: the context, the single Realm instance, the ID-auth status and cached search and
 * chat lists. Order in onCreate matters, because getLoginInfo reads the stored User through realm
 * and options reads DemoCache's context, so both must be ready before NIMClient.init.
 */
package com.elrimex.liangyuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.SearchItem;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.wangyi.DemoCache;
import com.elrimex.liangyuan.wangyi.NIMInitManager;
import com.elrimex.liangyuan.wangyi.NimSDKOptionConfig;
import com.elrimex.liangyuan.wangyi.preference.UserPreferences;
import com.elrimex.liangyuan.wangyi.util.crash.AppCrashHandler;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.analytics.MobclickAgent;
import com.valnorix.myapplibrary.broadcast.NetBroadcastReceiver;
import com.valnorix.myapplibrary.http.IMyAppLibrary;
import com.valnorix.myapplibrary.http.LoggerInterceptor;
import com.valnorix.myapplibrary.impl.MyAppLibraryImpl;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

public class App extends MultiDexApplication {
    public static Context ctx;
    /**
     * Stays -1 until IdAuthCallback stores the status parsed from the server reply.
     */
    public static int idauth = -1;
    public static Realm realm;

    private MessageSendReceiver messageSendReceiver = null;
    private IntentFilter mIntentFilter = null;

    /**
     * Caches filled and read by other code through the static accessors below; they start null and
     * onTerminate clears them.
     */
    private static List<SearchItem> mBasicItems;
    private static List<SearchItem> mExactItems;
    private static List<String> mChatAccounts;

    public static List<SearchItem> getBasicItems() {
        return mBasicItems;
    }

    public static void setBasicItems(List<SearchItem> list) {
        mBasicItems = list;
    }

    public static List<SearchItem> getExactItems() {
        return mExactItems;
    }

    public static void setExactItems(List<SearchItem> list) {
        mExactItems = list;
    }

    public static List<String> getChatAccounts() {
        return mChatAccounts;
    }

    public static void setChatAccounts(List<String> list) {
        mChatAccounts = list;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // LeakCanary runs its heap analysis in a separate process, and returning here skips all
        // app setup in that process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
        ctx = this;
        // Realm.init must come before any configuration is built or instance opened.
        Realm.init(ctx);
        // Raising schemaVersion without a migration wipes the whole local file, stored User and
        // Settings included, because deleteRealmIfMigrationNeeded deletes rather than migrates.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("love_U.realm")
                .schemaVersion(3)
                .deleteRealmIfMigrationNeeded()
                .build();
        realm = Realm.getInstance(configuration);
        OkGo.init(this);
        OkGo.getInstance()
                .setRetryCount(2);
        OkGo.getInstance()
                .addInterceptor(new LoggerInterceptor());
        T2.getInstance().init(this);
        L.getInstance().init(this);
        DemoCache.setContext(this);
        // The login built from the stored User is passed here; with no saved user it is null, so
        // the SDK starts with no account.
        NIMClient.init(this, getLoginInfo(), options());
        AppCrashHandler.getInstance(this);
        // Application.onCreate runs in every process of the app, so the UI kit, pinyin search and
        // notification setup are limited to the main process.
        if (NIMUtil.isMainProcess(this)) {
            PinYin.init(this);
            PinYin.validate();
            initUIKit();
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            NIMInitManager.getInstance().init(true);
        }
        BiliShare.global().config(new BiliShareConfiguration.Builder(this)
                .qq("YOUR_QQ_APP_ID")
                .weixin("YOUR_WEIXIN_APP_ID")
                .imageDownloader(new GlideImageDownloader())
                .build());
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.openActivityDurationTrack(false);//禁止默认的页面统计方式
        MobclickAgent.setDebugMode(true);
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.elrimex.liangyuan.ACTION_ON_MESSAGE_SEND");
        mIntentFilter.addAction("com.elrimex.liangyuan.ACTION_ON_AVATAR_CLICK");
        messageSendReceiver = new MessageSendReceiver();
        // MessageSendReceiver handles the two app-defined actions added to the filter above.
        registerReceiver(messageSendReceiver, mIntentFilter);
        // A global hook for the HTTP library: onError receives error messages, and the other two
        // methods expose BaseActivity's static network listener and current activity.
        MyAppLibraryImpl.setIhttpCallback(new IMyAppLibrary() {

            @Override
            public void onError(String msg) {
                // A forced sign-out runs when the message screen flag is set or the message equals
                // one of two specific server texts. It stops push, logs out of NIM, deletes stored
                // User rows, exits through S and reopens the splash screen. The index activity is
                // taken before S.exit and used afterward to launch the splash screen and finish
                // itself.
                if (P2PMessageActivity.isMessageActivity || "用户不存在".equals(msg) || "您的账号涉嫌违规，已被封号".equals(msg)) {
                    JPushInterface.stopPush(S.getInstance().getIndexActivity());
                    NIMClient.getService(AuthService.class).logout();
                    realm.executeTransaction(realm -> realm.where(User.class).findAll().deleteAllFromRealm());
                    Activity mActivity = S.getInstance().getIndexActivity();
                    S.getInstance().exit();
                    mActivity.startActivity(new Intent(mActivity, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    mActivity.finish();
                }
            }

            @Override
            public NetBroadcastReceiver.INetEvevt evevt() {
                return BaseActivity.evevt;
            }

            @Override
            public Activity mActivity() {
                return BaseActivity.mActivity;
            }

        });
    }

    /**
     * Android calls onTerminate only in emulated environments, so on devices these caches normally
     * live until the process dies.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        mBasicItems = null;
        mExactItems = null;
        mChatAccounts = null;
    }

    /**
     * Returns null when no User is stored. Otherwise it first records the NIM account in DemoCache
     * and the VIP flag in NimUIKit, then builds the login from the stored account and token.
     */
    private LoginInfo getLoginInfo() {
        User user = realm.where(User.class).findFirst();
        LoginInfo loginInfo = null;
        if (null != user) {
            DemoCache.setAccount(user.getNimAccount());
            NimUIKit.setmVip(user.isVip());
            loginInfo = new LoginInfo(user.getNimAccount(), user.getNimToken());
        }
        return loginInfo;
    }

    private SDKOptions options() {
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // Tapping a message notification opens SplashActivity; the LED blinks green, on 1000 ms
        // and off 1500 ms.
        config.notificationEntrance = SplashActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher_ly;
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        options.statusBarNotificationConfig = config;
        // This gives, for example, <external storage>/com.elrimex.liangyuan/nim.
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        options.sdkStorageRootPath = sdkPath;
        options.preloadAttach = true;
        // Thumbnails are sized to the UI kit's maximum image edge, so the SDK's thumbnails and the
        // message views match.
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
        // This needs DemoCache.setContext, called earlier in onCreate, to have run already.
        options.userInfoProvider = new NimUserInfoProvider(DemoCache.getContext());
        return options;
    }

    /**
     * Runs only in the main process; SessionHelper.init follows NimUIKit.init.
     */
    private void initUIKit() {
        NimUIKit.init(this, buildUIKitOptions());
        SessionHelper.init();
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }
}
