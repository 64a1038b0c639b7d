/*
 * Stand-in for the NetEase IM SDK's start options (com.netease.nimlib.sdk.SDKOptions): the fields
 * the app sets; this stand-in keeps them and needs none of them.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public int thumbnailSize;
    public UserInfoProvider userInfoProvider;
}
