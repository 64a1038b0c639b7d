/*
 * Stand-in for the NetEase IM UI kit's options (com.netease.nim.uikit.api.UIKitOptions).
 */
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
