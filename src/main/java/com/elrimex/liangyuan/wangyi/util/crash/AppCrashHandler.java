/*
 * Becomes the process-wide handler for uncaught exceptions the first time getInstance runs, and
 * keeps the handler it replaced. On a crash it logs the thread name, the app's version name and
 * the stack trace, then passes the same thread and error to the replaced handler, so the usual
 * crash behaviour still follows.
 */
package com.elrimex.liangyuan.wangyi.util.crash;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception with the app's version, then hands it to the handler that was in place
 * before, which ends the process as usual.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AppCrashHandler instance;
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private AppCrashHandler(Context context) {
        this.context = context.getApplicationContext();
        // This must be read before the next line replaces it, or the saved handler would be this
        // object and would call itself.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            // Later calls ignore their context and return this same object, so the handler is
            // installed only once.
            instance = new AppCrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "?";
        }
        Log.e("AppCrashHandler", "crash in " + thread.getName() + ", version " + version, error);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
