/*
 * Stand-in for the NetEase IM UI kit's user-info provider
 * (com.netease.nim.uikit.api.wrapper.NimUserInfoProvider) that the app hands to the SDK.
 */
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class NimUserInfoProvider implements UserInfoProvider {
    private final Context context;

    public NimUserInfoProvider(Context context) {
        this.context = context;
    }
}
