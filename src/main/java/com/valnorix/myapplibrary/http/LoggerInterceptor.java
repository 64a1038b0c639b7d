/*
 * An OkHttp interceptor that logs each request's method and URL before passing it down the chain.
 * It then logs the response code and the time taken, or the IOException if the call fails.
 */
package com.valnorix.myapplibrary.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call: the request line, then the status and time taken, or the failure.
 */
public class LoggerInterceptor implements Interceptor {
    private static final String TAG = "HTTP";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " ("
                    + (System.nanoTime() - start) / 1000000 + "ms)");
            return response;
        } catch (IOException e) {
            Log.d(TAG, "<-- failed " + request.url() + ": " + e);
            // The exception is rethrown, so the caller still sees the failure after it is logged.
            throw e;
        }
    }
}
