package com.elrimex.liangyuan.wangyi;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Process-wide IM state: the application context; the logged-in IM account goes to the chat kit.
 */
public class DemoCache {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setAccount(String nimAccount) {
        NimUIKit.setAccount(nimAccount);
    }
}
