/*
 * Runs the report submission off the screen: image paths are compressed with Luban, each
 * compressed file is uploaded in turn on an IO thread, the returned URLs are joined, and the
 * report is posted with them. Every step calls back into ReportContract.View, but only after
 * checking that the weakly held view is still present, so late results after the screen is gone
 * are dropped. An empty or null list skips a step by passing null on, so a report can reach
 * doCommit without images.
 */
package com.elrimex.liangyuan.ui.dynamic.report;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.shaohui.advancedluban.Luban;

import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {

    ReportPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doCompress(Context context, List<String> images) {
        // When the view is already gone nothing is started and no callback is made.
        if (getBaseView() == null || getBaseView().get() == null) {
            return;
        }
        // A null or empty list skips compression, and null travels through doUpload to doCommit,
        // which then sends no imgs field.
        if (images == null || images.size() == 0) {
            getView().onCompressSuccess(null);
        } else {
            List<File> fileList = new ArrayList<>();
            Observable.from(images)
                    .subscribe(s -> fileList.add(new File(s)));
            // Luban delivers all compressed files as one list, so the view is called once for the
            // whole batch.
            Luban.compress(context, fileList)
                    .putGear(4)
                    .setMaxSize(500)
                    .asListObservable()
                    .subscribe(files -> {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onCompressSuccess(files);
                        }
                    }, throwable -> {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(throwable);
                        }
                    });
        }
    }

    /**
     * 用rxjava自己控制上传逻辑，逐个同步执行上传请求
     *
     * @param files 压缩文件
     */
    @SuppressWarnings("unchecked")
    @Override
    public void doUpload(List<File> files) {
        if (getBaseView() == null || getBaseView().get() == null) {
            return;
        }
        if (files == null || files.size() == 0) {
            getView().onUploadSuccess(null);
        } else {
            // Every request is built up front on the calling thread, before any upload runs.
            List<PostRequest> requests = new ArrayList<>();
            Observable.from(files)
                    .subscribe(file -> requests.add(buildRequest(file)), throwable ->
                            getView().onError(throwable));
            // On the IO thread each request executes synchronously and in order. toList waits for
            // all of them, so buildUrls receives the responses in file order on the main thread.
            // One failed request fails the whole batch, and no partial URL list is reported.
            Observable.from(requests)
                    .subscribeOn(Schedulers.io())
                    .map(request -> {
                        Response response = null;
                        try {
                            response = request.execute();
                        } catch (IOException e) {
                            // Wraps the checked IOException as unchecked so it reaches the error
                            // handler instead of escaping map.
                            throw rx.exceptions.Exceptions.propagate(e);
                        }
                        return response;
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::buildUrls, throwable -> {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(throwable);
                        }
                    });
        }
    }

    @Override
    public void doCommit(List<String> urls, String content, int reportMode, int reportType,
                         int reportId) {
        HttpParams params = API.getUserParams();
        params.put("content", content);
        params.put("type", reportType);
        // TYPE_DYNAMIC sends the id as "tpid" to dynamic/against; any other mode sends it as
        // "buid" to index/against.
        params.put(reportMode == ReportActivity.TYPE_DYNAMIC ? "tpid" : "buid", reportId);
        if (urls != null && urls.size() != 0) {
            String[] tmp = new String[urls.size()];
            // Joins URLs into one comma-separated value: ["a", "b"] prints as "[a, b]", and
            // stripping the brackets and spaces leaves "a,b".
            String imgs = Arrays.toString(urls.toArray(tmp))
                    .replace("[", "")
                    .replace("]", "")
                    .replace(" ", "");
            params.put("imgs", imgs);
        }
        API.buildRequest(params, reportMode == ReportActivity.TYPE_DYNAMIC ?
                "dynamic/against" : "index/against")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String data) {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onCommitSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(e);
                        }
                    }
                });
    }

    /**
     * Builds the upload request for one file on index/uploadimg, putting the file's name and then
     * the file itself under the img key.
     */
    private PostRequest buildRequest(File file) {
        HttpParams params = API.getUserParams();
        params.put("type", 2);
        params.put("img", file.getName());
        params.put("img", file);
        return API.buildRequest(params, "index/uploadimg");
    }

    private void buildUrls(List<Response> responses) {
        List<String> urls = new ArrayList<>();
        for (Response response : responses) {
            try {
                // Reads each body in full, converts unicode escapes, and takes the "info" field of
                // the JSON as that image's URL.
                String value = new String(response.body().bytes());
                String json = HTTPCallback.unicodeToString(value);
                String url = JSON.parseObject(json).getString("info");
                urls.add(url);
            } catch (IOException e) {
                // When one body cannot be read, every response body is closed, including those
                // already read, and the error goes to the view in place of a URL list.
                for (Response rest : responses) {
                    rest.body().close();
                }
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(e);
                }
                return;
            }
        }
        // Reached only when every body was read, so urls holds one entry per uploaded file.
        if (getBaseView() != null && getBaseView().get() != null) {
            getView().onUploadSuccess(urls);
        }
    }
}
