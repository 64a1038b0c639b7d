/*
 * Runs the network and compression steps behind ID certification and reports each result to the
 * bound view. The steps chain by their types: files from onCompressSuccess fit doUpload, and URLs
 * from onUploadSuccess fit doCommit, while doGetInfo refreshes the stored user. doUpload's two
 * concurrent uploads share the url_front and url_hand fields and meet in the private onSuccess,
 * which reports once the needed URLs are known. Every callback checks that the view reference and
 * its referent still exist before calling the view, so late results are dropped.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.ExampleImage;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;

class IdPresenter extends BasePresenter<IdContract.View> implements IdContract.Presenter {

    IdPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetchExample() {
        HttpParams params = API.getUserParams();
        params.put("type", 1);
        API.buildRequest(params, "user/authphoto").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                List<ExampleImage> images = JSON.parseArray(data.toJSONString(), ExampleImage.class);
                if (getBaseView() == null || getBaseView().get() == null) return;
                // Needs at least two entries: the first goes to the front slot and the second to
                // the hand slot.
                getView().onExampleSuccess(images.get(0), images.get(1));
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(e);
            }
        });
    }

    @Override
    public void doCompress(Context context, String path_front, String path_hand) {
        List<File> files = new ArrayList<>();
        if (path_front != null && !path_front.startsWith("http://"))
            files.add(new File(path_front));
        if (path_hand != null && !path_hand.startsWith("http://"))
            files.add(new File(path_hand));

        // Luban compresses the list with its custom gear and setMaxSize(500), then emits the
        // compressed files as one list to the subscriber below.
        Luban.compress(context, files).putGear(Luban.CUSTOM_GEAR).setMaxSize(500).asListObservable()
                .subscribe(result -> {
                    int size = result.size();
                    // With one result, its side is inferred from which path was remote. If the
                    // front was remote or absent the file is the hand one. Otherwise it is passed
                    // as front. An empty result calls nothing.
                    if (size == 1) {
                        if (path_front == null || path_front.startsWith("http://")) {
                            if (getBaseView() == null || getBaseView().get() == null) return;
                            getView().onCompressSuccess(null, result.get(0));
                        } else if (path_hand != null && path_hand.startsWith("http://")) {
                            if (getBaseView() == null || getBaseView().get() == null) return;
                            getView().onCompressSuccess(result.get(0), null);
                        } else {
                            if (getBaseView() == null || getBaseView().get() == null) return;
                            getView().onCompressSuccess(result.get(0), null);
                        }
                    } else if (size == 2) {
                        if (getBaseView() == null || getBaseView().get() == null) return;
                        getView().onCompressSuccess(result.get(0), result.get(1));
                    }
                }, throwable -> {
                    if (getBaseView() == null || getBaseView().get() == null) return;
                    getView().onError(throwable);
                });
    }

    @Override
    public void doUpload(int certType, File file_front, File file_hand, String data_path_front, String data_path_hand) {
        // Both fields are reset first so URLs left over from an earlier call cannot satisfy the
        // checks in the callbacks.
        url_front = null;
        url_hand = null;
        // A null file means this side needs no request; its data path is used as the URL directly.
        if (file_front == null) {
            url_front = data_path_front;
        } else {
            // The front and hand uploads run concurrently. Each success passes both current fields
            // to onSuccess once the other side is no longer pending, and onSuccess decides whether
            // the view is told.
            buildRequest(file_front).execute(new HTTPCallback<String>(getProvider()) {
                @Override
                public void onSuccess(String data) {
                    url_front = data;
                    // When the hand side needs no upload or has already finished, this callback is
                    // the last one and reports; otherwise the hand callback will.
                    if (file_hand == null || url_hand != null)
                        IdPresenter.this.onSuccess(url_front, url_hand);
                }

                @Override
                public void onFailure(Throwable e) {
                    if (getBaseView() == null || getBaseView().get() == null) return;
                    getView().onError(e);
                }
            });
        }

        if (file_hand == null) {
            url_hand = data_path_hand;
        } else {
            buildRequest(file_hand).execute(new HTTPCallback<String>(getProvider()) {
                @Override
                public void onSuccess(String data) {
                    url_hand = data;
                    // Called unconditionally. If the front upload is still pending, url_front is
                    // null and onSuccess reports nothing, which leaves the report to the front
                    // callback.
                    IdPresenter.this.onSuccess(url_front, url_hand);
                }

                @Override
                public void onFailure(Throwable e) {
                    if (getBaseView() == null || getBaseView().get() == null) return;
                    getView().onError(e);
                }
            });
        }
    }

    @Override
    public void doCommit(int idType, String frontUrl, String handUrl) {
        HttpParams params = API.getUserParams();
        // The type is sent shifted by one, so idType 0 goes out as 1. zimg carries the front URL
        // and simg the hand URL.
        params.put("type", idType + 1);
        params.put("zimg", frontUrl);
        params.put("simg", handUrl);
        API.buildRequest(params, "index/authuser").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onCommitSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(e);
            }
        });
    }

    @Override
    public void doGetInfo() {
        API.buildRequest(API.getUserParams(), "user/userinfo").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // The user JSON is upserted into Realm and the managed User is passed to the view.
                // The view check sits inside the transaction, so nothing is written when the view
                // is gone.
                App.realm.executeTransaction(realm -> {
                    if (getBaseView() == null || getBaseView().get() == null) return;
                    getView().onInfoSuccess(realm.createOrUpdateObjectFromJson(User.class, data.toJSONString()));
                });
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(e);
            }
        });
    }

    /**
     * Builds an upload POST to index/uploadimg that carries the file under the key img, with its
     * name put under the same key first.
     */
    private PostRequest buildRequest(File file) {
        HttpParams params = API.getUserParams();
        params.put("type", 1);
        params.put("img", file.getName());
        params.put("img", file);
        return API.buildRequest(params, "index/uploadimg");
    }

    /**
     * Reports only when the front URL is known: both present gives (front, hand), front alone
     * gives (front, ""), and a null front reports nothing. Example: front "a" with hand null calls
     * onUploadSuccess("a", "").
     */
    private void onSuccess(String url_front, String url_hand) {
        if (url_front != null && url_hand != null) {
            if (getBaseView() == null || getBaseView().get() == null) return;
            getView().onUploadSuccess(url_front, url_hand);
        } else if (url_front != null && url_hand == null) {
            if (getBaseView() == null || getBaseView().get() == null) return;
            getView().onUploadSuccess(url_front, "");
        }
    }

    /**
     * Written by doUpload and its two upload callbacks, and read by onSuccess.
     */
    private String url_front, url_hand;
}
