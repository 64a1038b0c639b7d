/*
 * Shows and hides the soft keyboard for a view. show waits about 200 ms on a CountDownTimer,
 * ignoring its ticks, before requesting the keyboard. hide uses the view's window token.
 */
package com.elrimex.liangyuan.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class K {

    public static void show(View v) {
        final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        new CountDownTimer(200, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                imm.showSoftInput(v, 0);
            }
        }.start();
    }

    public static void hide(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
