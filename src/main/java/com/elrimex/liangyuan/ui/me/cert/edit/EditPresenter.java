/*
 * Runs the network and file work behind the certificate edit screen. It loads two example images,
 * compresses the local photos the user picked with Luban, and uploads each compressed file as its
 * own request. It then merges the returned URLs with photos already on the server into one
 * comma-joined string and commits that string with an education, car or house form. The results
 * chain by type: doCompress feeds onCompressSuccess files, those files suit doUpload,
 * onUploadSuccess URLs suit doCombine, and its string suits the imgs argument of a commit method.
 * Every view callback first checks that the base view reference and its referent are non-null, and
 * any failure goes to onError.
 */
package com.elrimex.liangyuan.ui.me.cert.edit;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.ExampleImage;
import com.elrimex.liangyuan.bean.SimpleTopic;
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

class EditPresenter extends BasePresenter<EditContract.View> implements EditContract.Presenter {

    EditPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void doFetchExample(int type) {
        // The screen's type is translated by getExampleType before it is sent, so the server sees
        // 4, 3 or 2 rather than the raw value.
        HttpParams params = API.getUserParams();
        params.put("type", getExampleType(type));
        API.buildRequest(params, "user/authphoto").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                // At least two entries must come back: the first image fills the first example
                // slot and the second fills the second slot.
                List<ExampleImage> images = JSON.parseArray(data.toJSONString(), ExampleImage.class);
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onFetchExampleSuccess(images.get(0).getImage(), images.get(1).getImage());
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }

    @Override
    public void doCompress(Context context, List<String> images) {
        if (getBaseView() != null && getBaseView().get() != null) {
            List<File> files = new ArrayList<>();
            // Observable.from with no scheduler emits synchronously, so files is complete before
            // the size check below. The filter drops the literal "{IMAGE_ITEM_ADD}" entry and any
            // path starting with http, leaving only local files to compress.
            Observable.from(images)
                    .filter(s -> !s.equals("{IMAGE_ITEM_ADD}") && !s.startsWith("http"))
                    .subscribe(s -> files.add(new File(s)));
            // When nothing local is left, an empty list is reported at once so the caller can
            // continue without starting Luban.
            if (files.size() == 0) {
                getView().onCompressSuccess(new ArrayList<>());
                return;
            }
            // Luban emits all compressed files as one list, which is handed to the view unchanged.
            Luban.compress(context, files).putGear(4).setMaxSize(500).asListObservable()
                    .subscribe(result -> {
                        if (getBaseView() != null && getBaseView().get() != null)
                            getView().onCompressSuccess(result);
                    }, throwable -> {
                        if (getBaseView() != null && getBaseView().get() != null)
                            getView().onError(throwable);
                    });
        }
    }

    @Override
    public void doUpload(List<File> files) {
        if (getBaseView() != null && getBaseView().get() != null) {
            // An empty input gives an empty URL list straight away, matching how doCompress
            // reports an empty result.
            if (files.size() == 0) {
                getView().onUploadSuccess(new ArrayList<>());
                return;
            }
            List<PostRequest> requests = new ArrayList<>();
            // This builds one upload request per file synchronously, in file order, before any
            // network call starts.
            Observable.from(files).subscribe(file -> requests.add(buildRequest(file)),
                    throwable -> getView().onError(throwable));
            // The requests run one after another on the io scheduler, and toList keeps their
            // order. So URL i in buildUrls belongs to file i, and buildUrls runs on the main
            // thread.
            Observable.from(requests)
                    .subscribeOn(Schedulers.io())
                    .map(request -> {
                        Response response = null;
                        try {
                            // execute blocks the io thread. On IOException the error is posted to
                            // the main thread on its own, and null is left in this slot for
                            // buildUrls to stop at.
                            response = request.execute();
                        } catch (IOException e) {
                            Observable.just(e).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> {
                                if (getBaseView() != null && getBaseView().get() != null)
                                    getView().onError(t);
                            });
                        }
                        return response;
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::buildUrls, throwable -> {
                        if (getBaseView() != null && getBaseView().get() != null)
                            getView().onError(throwable);
                    });
        }
    }

    @Override
    public void doCombine(List<String> ln, List<String> lo) {
        // Observable.from here is synchronous, so the http entries of lo are appended to the
        // caller's ln list in place before the string is built.
        Observable<List<String>> observable = Observable.from(lo)
                .filter(s -> s.startsWith("http"))
                .toList();
        observable.subscribe(o -> ln.addAll(o));
        if (getBaseView() != null && getBaseView().get() != null) {
            getView().onCombineSuccess(Arrays.toString(ln.toArray(new String[ln.size()])).replace("[", "").replace("]", "").replace(" ", ""));
        }
    }

    @Override
    public void doCommitAcademic(String imgs, String school, String academic, int ueid) {
        // The academic value is sent under the key "high". An id of -1 leaves the key out; the car
        // and house commits follow the same pattern with their own ids.
        HttpParams params = API.getUserParams();
        params.put("imgs", imgs);
        params.put("school", school);
        params.put("high", academic);
        if (ueid != -1)
            params.put("ueid", ueid);
        // On success the view gets the fixed code 4. The car commit sends 3 and the house commit
        // sends 1.
        API.buildRequest(params, "user/edu").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onCommitSuccess(4);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }

    @Override
    public void doCommitCar(String imgs, int buyStatus, String brand, int ucid) {
        HttpParams params = API.getUserParams();
        params.put("imgs", imgs);
        params.put("isbuy", buyStatus);
        params.put("brand", brand);
        if (ucid != -1)
            params.put("ucid", ucid);
        API.buildRequest(params, "user/car").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onCommitSuccess(3);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }

    @Override
    public void doCommitHouse(String imgs, int buyStatus, String location, int uhid) {
        HttpParams params = API.getUserParams();
        params.put("imgs", imgs);
        params.put("isbuy", buyStatus);
        params.put("location", location);
        if (uhid != -1)
            params.put("uhid", uhid);
        API.buildRequest(params, "user/house").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onCommitSuccess(1);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }

    @Override
    public void doFetchTopic(int topicId) {
        HttpParams params = API.getUserParams();
        // The topic id goes out with page fixed at -1.
        params.put("tid", topicId);
        params.put("page", -1);
        // From the returned object only the "topic" field is used, read as a SimpleTopic.
        API.buildRequest(params, "dynamic/topicview").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onFetchTopicSuccess(data.getObject("topic", SimpleTopic.class));
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }

    /**
     * Maps the screen type to the request type: 2 gives 4, 3 gives 3, and any other value, such as
     * 1, gives the default 2.
     */
    private int getExampleType(int type) {
        int t = 2;
        switch (type) {
            case 2:
                t = 4;
                break;
            case 3:
                t = 3;
                break;
            default:
                break;
        }
        return t;
    }

    /**
     * The type is fixed at 2, and "img" is put twice: once with the file name and once with the
     * File itself.
     */
    private PostRequest buildRequest(File file) {
        HttpParams params = API.getUserParams();
        params.put("type", 2);
        params.put("img", file.getName());
        params.put("img", file);
        return API.buildRequest(params, "index/uploadimg");
    }

    /**
     * Each response is turned into a URL in order. The view gets onUploadSuccess only when every
     * response parsed; the first null or unreadable body ends the loop without a success call.
     */
    private void buildUrls(List<Response> responses) {
        List<String> urls = new ArrayList<>();
        for (Response response : responses) {
            // A null slot was already reported to the view when its request failed.
            if (response == null)
                return;
            try {
                // The body is read as bytes, passed through HTTPCallback.unicodeToString, and
                // parsed as JSON. Its "info" field is taken as the uploaded image's URL.
                JSONObject res = JSON.parseObject(HTTPCallback.unicodeToString(new String(response.body().bytes())));
                urls.add(res.getString("info"));
            } catch (IOException e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
                return;
            }
        }
        if (getBaseView() != null && getBaseView().get() != null)
            getView().onUploadSuccess(urls);
    }

}
