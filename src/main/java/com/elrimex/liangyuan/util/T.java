/*
 * Shows a message in a LightActionBar in a colour chosen by level, and resolves string resources
 * through a context held by the singleton. init must run before the resource-id overload is used,
 * and destroy drops that context again.
 */
package com.elrimex.liangyuan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.view.View;

import com.elrimex.liangyuan.view.LightActionBar;

public class T {

    @SuppressLint("StaticFieldLeak") private static final T INSTANCE = new T();
    private Context mContext;

    private T() {}

    public static T getInstance() {
        return INSTANCE;
    }

    @SuppressLint("ShowToast")
    public void init(Context context) {
        mContext = context;
    }

    public void destroy() {
        mContext = null;
    }

    public void show(LightActionBar lightActionBar, @StringRes int resId, Level level) {
        show(lightActionBar, mContext.getString(resId), level);
    }

    public void show(LightActionBar lightActionBar, String text, Level level) {
        // Each level maps to one fixed colour; a null level sets no toast text, but the bar is
        // still made visible below.
        if (level == Level.DONE) {
            lightActionBar.showToast(text, Color.parseColor("#333434"));
        }

        if (level == Level.ERROR) {
            lightActionBar.showToast(text, Color.parseColor("#FB435B"));
        }

        lightActionBar.setVisibility(View.VISIBLE);
    }

    public enum Level {
        DONE, ERROR
    }
}
