/*
 * Runs a feedback submission as three steps that hand off through the view. First the photos are
 * compressed. Next each compressed file is posted in its own upload request. Last, the returned
 * image addresses are sent with the text in one final request. A step with no images passes null
 * straight to the next callback. doCompress and doUpload return early when the view reference is
 * empty, and the commit and URL-parsing handlers check it again before they report.
 */
package com.elrimex.liangyuan.ui.me.help.feed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.util.D;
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

class FeedPresenter extends BasePresenter<FeedContract.View> implements FeedContract.Presenter {

    FeedPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCompress(Context context, List<String> paths) {
        if (getBaseView() == null || getBaseView().get() == null) return;
        if (paths == null || paths.size() == 0) {
            // An empty list skips compression entirely; null tells the rest of the chain that
            // there are no images.
            getView().onCompressSuccess(null);
            return;
        }
        List<File> fileList = new ArrayList<>();
        Observable.from(paths).subscribe(s -> {
            fileList.add(new File(s));
        });
        // Compresses with gear 4 and a max size of 500, and the library emits all the compressed
        // files as one list.
        Luban.compress(context, fileList).putGear(4).setMaxSize(500).asListObservable()
                .subscribe(files -> getView().onCompressSuccess(files),
                        throwable -> getView().onError(throwable));
    }

    @Override
    public void doUpload(List<File> files) {
        if (getBaseView() == null || getBaseView().get() == null) return;
        if (files == null || files.size() == 0) {
            getView().onUploadSuccess(null);
            return;
        }
        List<PostRequest> requests = new ArrayList<>();
        // Builds one request per file up front, so the upload stream only has to run them.
        Observable.from(files).subscribe(file -> requests.add(buildRequest(file)),
                throwable -> getView().onError(throwable));
        // Requests run one after another on the IO scheduler as blocking calls. An IOException is
        // rethrown unchecked so the stream ends in the error handler. toList waits for every
        // response, keeping file order, before switching to the main thread.
        Observable.from(requests).subscribeOn(Schedulers.io()).map(request -> {
            Response response = null;
            try {
                response = request.execute();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
                return response;
            }).toList().observeOn(AndroidSchedulers.mainThread()).
                    subscribe(this::buildUrls, throwable -> getView().onError(throwable));
    }

    @Override
    public void doCommit(Context context,List<String> urls, String content) {
        HttpParams params = API.getUserParams();
        params.put("content", content);
        params.put("channel", D.getChannelName(context));
        params.put("version", "3.0.13");
        params.put("appversign", 1);
        // Joins the URLs into one comma-separated string: Arrays.toString gives "[u1, u2]", and
        // stripping the brackets and spaces leaves "u1,u2". Spaces inside a URL are removed as
        // well. Without images, the img parameter is left out.
        if( urls != null && urls.size() != 0) {
            String[] imgs = new String[urls.size()];
            params.put("img",Arrays.toString(urls.toArray(imgs)).replace("[","").replace("]","").replace(" ",""));
        }
        API.buildRequest(params, "user/feedback").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                // The screen may close while the request runs, so the result is dropped once the
                // view is gone.
                if(getBaseView() == null || getBaseView().get() == null)return;
                getView().onCommitSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                if(getBaseView() == null || getBaseView().get() == null)return;
                getView().onError(e);
            }
        });
    }

    /**
     * Puts both the file name and the file itself under the key img, alongside the user parameters
     * from API.getUserParams.
     */
    private PostRequest buildRequest(File file) {
        HttpParams params = API.getUserParams();
        params.put("type", 2);
        params.put("img", file.getName());
        params.put("img", file);
        return API.buildRequest(params, "index/uploadimg");
    }

    /**
     * Reads each response body and converts unicode escapes with HTTPCallback.unicodeToString. It
     * then parses the text as JSON and takes its info field as that image's address, so the URLs
     * keep the order of the files. The first unreadable body stops the loop and reports onError
     * instead of sending partial results.
     */
    private void buildUrls(List<Response> responses) {
        List<String> urls = new ArrayList<>();
        for (Response response : responses) {
            try {
                urls.add(JSON.parseObject(HTTPCallback.unicodeToString(new String(response.body().bytes()))).getString("info"));
            } catch (IOException e) {
                if(getBaseView() == null || getBaseView().get() == null)return;
                getView().onError(e);
                return;
            }
        }
        if(getBaseView() == null || getBaseView().get() == null)return;
        getView().onUploadSuccess(urls);
    }

}
