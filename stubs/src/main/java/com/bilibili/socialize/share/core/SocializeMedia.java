/*
 * Stand-in for BiliShare's share targets (com.bilibili.socialize.share.core.SocializeMedia): each
 * app target with the package that must be installed and the name shown when it is not.
 */
package com.bilibili.socialize.share.core;

public enum SocializeMedia {
    QQ("com.tencent.mobileqq", "QQ"),
    QZONE("com.tencent.mobileqq", "QQ"),
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_MONMENT("com.tencent.mm", "微信"),
    SINA("com.sina.weibo", "微博"),
    /** Copies the title and link to the clipboard. */
    COPY(null, null),
    /** Lets the system offer any app that takes shared text. */
    GENERIC(null, null);

    final String packageName;
    final String appName;

    SocializeMedia(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }
}
