/*
 * Part of the BiliShare stand-in: how a share reports its result to the caller.
 */
package com.bilibili.socialize.share.core;

public interface ShareListener {
    void onSuccess(SocializeMedia type);

    void onError(SocializeMedia type, String message);
}
