/*
 * Stand-in for OkGo 2.x's com.lzy.okgo.request.PostRequest: a POST of the params as a form, or as
 * a multipart form when files are among them, sent with OkGo's client.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {
    private final String url;
    private final HttpParams params = new HttpParams();

    public PostRequest(String url) {
        this.url = url;
    }

    /** Adds the params' current fields and files to this request. */
    public PostRequest params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    /** Sends the request on the calling thread. */
    public Response execute() throws IOException {
        for (int tries = OkGo.getInstance().getRetryCount(); ; tries--) {
            try {
                return newCall().execute();
            } catch (IOException e) {
                if (tries <= 0) {
                    throw e;
                }
            }
        }
    }

    /** Sends the request in the background and reports to the callback on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        newCall().enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retries++ < OkGo.getInstance().getRetryCount()) {
                    call.clone().enqueue(this);
                } else {
                    error(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    error(callback, call, response, new IOException("HTTP " + response.code() + " " + url));
                    return;
                }
                try {
                    T result = callback.convertSuccess(response);
                    OkGo.getInstance().getDelivery().post(() -> callback.onSuccess(result, call, response));
                } catch (Exception e) {
                    error(callback, call, response, e);
                }
            }
        });
    }

    private static void error(AbsCallback<?> callback, Call call, Response response, Exception e) {
        OkGo.getInstance().getDelivery().post(() -> callback.onError(call, response, e));
    }

    private Call newCall() {
        return OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(url).post(body()).build());
    }

    private RequestBody body() {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> field : params.urlParamsMap.entrySet()) {
                for (String value : field.getValue()) {
                    form.add(field.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> field : params.urlParamsMap.entrySet()) {
            for (String value : field.getValue()) {
                multipart.addFormDataPart(field.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> field : params.fileParamsMap.entrySet()) {
            for (File file : field.getValue()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(field.getKey(), file.getName(), RequestBody.create(
                        MediaType.parse(type == null ? "application/octet-stream" : type), file));
            }
        }
        return multipart.build();
    }
}
