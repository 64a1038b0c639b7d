/*
 * Lazily created singleton that owns one reusable Toast with a custom layout, pinned to the top at
 * full width with white message text. init builds that Toast from the given context, show fills in
 * the text and a background for the level and displays it, and destroy drops both. Calls to show
 * need init first and throw after destroy.
 */
package com.elrimex.liangyuan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elrimex.liangyuan.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class T2 {

    public static final int OK = 1;
    public static final int ERR = 0;
    /**
     * Limits level arguments to OK or ERR for lint checks only; the annotation is not kept at
     * runtime.
     */
    @IntDef({OK, ERR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Lv{}
    @SuppressLint("StaticFieldLeak") private static T2 INSTANCE;
    private Context mContext;
    private Toast mToast;

    private T2() {}

    public static T2 getInstance() {
        if (INSTANCE == null) {
            synchronized (T2.class) {
                if (INSTANCE == null) {
                    INSTANCE = new T2();
                }
            }
        }
        return INSTANCE;
    }

    @SuppressLint("ShowToast")
    public void init(Context context) {
        mContext = context;
        mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        // The inflated layout must hold a TextView with id android.R.id.message, because the
        // text-colour lookup below and Toast.setText both depend on it.
        mToast.setView(LayoutInflater.from(mContext).inflate(R.layout.view_toast2, null));
        mToast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        ((TextView) mToast.getView().findViewById(android.R.id.message)).setTextColor(Color.WHITE);
    }

    public void destroy() {
        mContext = null;
        mToast = null;
    }

    public void show(@StringRes int resId, @Lv int level) {
        show(mContext.getString(resId), level);
    }

    public void show(String text, @Lv int level) {
        mToast.setText(text);
        setLevel(level);
        mToast.show();
    }

    private void setLevel(@Lv int level) {
        // A value other than OK or ERR leaves the background set by the previous call.
        if (level == ERR) {
            mToast.getView().setBackgroundResource(R.color.c_f40000);
        }

        if (level == OK) {
            mToast.getView().setBackgroundResource(R.color.primary_text);
        }
    }
}
