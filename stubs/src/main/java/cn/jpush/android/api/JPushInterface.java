/*
 * Stand-in for JPush's client API (cn.jpush.android.api.JPushInterface). There is no push server
 * here: it keeps the alias the app sets and whether push is stopped. A push that reaches the app is
 * one of the two broadcasts named below (PushReceiver handles them).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String TAG = "JPushInterface";
    private static boolean debug;
    private static boolean stopped;
    private static String alias;

    public static void init(Context context) {
        stopped = false;
        alias = null;
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** The callback, when given, hears code 0 (set). */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        log("alias " + newAlias);
        if (callback != null) {
            callback.gotResult(0, newAlias, null);
        }
    }

    public static void stopPush(Context context) {
        stopped = true;
        log("push stopped");
    }

    public static void resumePush(Context context) {
        stopped = false;
        log("push resumed");
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    private static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
