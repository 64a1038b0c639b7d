package com.elrimex.liangyuan.wangyi.preference;

import android.content.Context;

import com.elrimex.liangyuan.wangyi.DemoCache;

/**
 * The user's IM settings, kept in shared preferences.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";

    /** Whether chat messages may show in the status bar; on until turned off. */
    public static boolean getNotificationToggle() {
        return DemoCache.getContext().getSharedPreferences("UserPreferences", Context.MODE_PRIVATE)
                .getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }
}
