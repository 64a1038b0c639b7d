/*
 * Stand-in for the NetEase IM SDK's pending result (com.netease.nimlib.sdk.InvocationFuture): the
 * caller sets a callback, and the stand-in SDK later delivers the outcome to it.
 */
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    public static final int CODE_SUCCESS = 200;
    private RequestCallback<T> callback;

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    /** The SDK's side: hands the outcome to the callback, if one was set. */
    public void deliver(int code, T result) {
        if (callback == null) {
            return;
        }
        if (code == CODE_SUCCESS) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
