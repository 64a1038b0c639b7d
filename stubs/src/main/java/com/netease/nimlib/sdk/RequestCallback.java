/*
 * Stand-in for the NetEase IM SDK's request callback (com.netease.nimlib.sdk.RequestCallback).
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
