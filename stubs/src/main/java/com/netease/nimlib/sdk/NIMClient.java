/*
 * Stand-in for the NetEase IM SDK's entry point (com.netease.nimlib.sdk.NIMClient). There is no IM
 * server here: sign-in, user profiles and messages stay inside this process, and results reach
 * their callbacks on the main thread, as the SDK's do.
 */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static StatusCode status = StatusCode.UNLOGIN;
    private static SDKOptions options;
    /** Whether incoming messages may show in the status bar; this stand-in posts none. */
    private static boolean notificationEnabled;

    static {
        reset();
    }

    private NIMClient() {
    }

    /**
     * Starts the SDK afresh, as at a process start; a non-null LoginInfo logs in automatically.
     */
    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions;
        reset();
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    private static void reset() {
        services.clear();
        services.put(AuthService.class, new AuthService());
        services.put(AuthServiceObserver.class, new AuthServiceObserver());
        services.put(UserService.class, new UserService());
        services.put(MsgService.class, new MsgService());
        status = StatusCode.UNLOGIN;
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    public static StatusCode getStatus() {
        return status;
    }

    /**
     * The IM server's side: login and logout change the status through here, and a test can set
     * one (say KICKOUT) the way the server would. Online-status observers hear each change.
     */
    public static void setStatus(StatusCode code) {
        status = code;
        getService(AuthServiceObserver.class).notifyStatus(code);
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    /** Runs an SDK result on the main thread, after the caller has set its callback. */
    public static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
