/*
 * Stand-in for the NetEase IM UI kit's pinyin table for contact search
 * (com.netease.nim.uikit.business.contact.core.query.PinYin). Nothing here searches contacts, so
 * there is no table to load: validate only tells whether init ran.
 */
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public final class PinYin {
    private static Context context;

    private PinYin() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static boolean validate() {
        return context != null;
    }
}
