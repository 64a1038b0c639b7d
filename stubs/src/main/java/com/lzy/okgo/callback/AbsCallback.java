/*
 * Stand-in for OkGo 2.x's com.lzy.okgo.callback.AbsCallback. convertSuccess runs on the network
 * thread; onSuccess and onError then run on the main thread.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    /** Turns the response into the result passed to onSuccess; a throw goes to onError. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** The request failed, the server answered other than 2xx, or convertSuccess threw. */
    public void onError(Call call, Response response, Exception e) {
    }
}
