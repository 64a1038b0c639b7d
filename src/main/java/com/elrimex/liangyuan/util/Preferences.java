package com.elrimex.liangyuan.util;

import android.content.Context;

import com.elrimex.liangyuan.App;

/**
 * App settings kept in SharedPreferences.
 */
public class Preferences {

    private static final String FILE = "liangyuan_preferences";
    private static final String KEY_MATCHING = "matching";

    /**
     * Whether the matching hint is on; off until set.
     */
    public static boolean getMatching() {
        return App.ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(KEY_MATCHING, false);
    }
}
