/*
 * Stand-in for OkGo 2.x (com.lzy.okgo, not served here): the shared HTTP client over okhttp3.
 * Holds one OkHttpClient.Builder; each request is sent by a client built from it, so a change
 * made to the builder later (an interceptor, a Dns) applies to the requests that follow.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private Application context;
    private int retryCount;

    public static void init(Application app) {
        INSTANCE.context = app;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** How many times a request that failed to reach the server is sent again. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OkGo addInterceptor(Interceptor interceptor) {
        synchronized (builder) {
            builder.addInterceptor(interceptor);
        }
        return this;
    }

    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return builder;
    }

    public OkHttpClient getOkHttpClient() {
        synchronized (builder) {
            return builder.build();
        }
    }

    /** Callbacks run through this handler, on the main thread. */
    public Handler getDelivery() {
        return delivery;
    }
}
