/*
 * Turns picked image paths into a published post. doCompress shrinks the files with Luban.
 * doUpload posts each file to index/uploadimg on an IO thread and turns the replies into URLs. The
 * commit methods then send those URLs, with text, to the post, photo or topic endpoints. Each step
 * reports to the view through its callbacks, so the view drives the order: compress, then upload,
 * then commit. doUpdate refreshes the stored User in Realm, and doNimLogin signs in to the chat
 * SDK. Many callbacks first check that the view reference is still present before calling it.
 */
package com.elrimex.liangyuan.ui.dynamic.publish;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.wangyi.DemoCache;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.shaohui.advancedluban.Luban;

import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发布页面
 */
class PublishPresenter extends BasePresenter<PublishContract.View> implements PublishContract.Presenter {

    /**
     * The provider goes to the base class and is passed on through getProvider() to each
     * HTTPCallback below.
     */
    PublishPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCompress(Context context, List<String> paths) {
        List<File> fileList = new ArrayList<>();
        // Observable.from with no scheduler emits synchronously, so fileList is fully filled
        // before the size check that follows.
        Observable.from(paths).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                fileList.add(new File(s));
            }
        });
        // With no paths, Luban is skipped and an empty list is reported at once, so the view can
        // go on to upload with nothing.
        if (fileList.size() == 0) {
            if (getBaseView() != null && getBaseView().get() != null) {
                getView().onCompressSuccess(new ArrayList<File>());
            }
        } else {
            if (getBaseView() != null && getBaseView().get() != null) {
                // All files are compressed as one batch, and the list observable hands every
                // result file to onCompressSuccess in a single call.
                Luban.compress(context, fileList)
                        .putGear(4)
                        .setMaxSize(500)
                        .asListObservable()
                        .subscribe(new Action1<List<File>>() {
                            @Override
                            public void call(List<File> files) {
                                getView().onCompressSuccess(files);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                getView().onError(throwable);
                            }
                        });
            }
        }
    }

    @Override
    public void doUpload(List<File> files) {
        // An empty input skips the network and reports an empty URL list straight away.
        if(files.size() == 0) {
            if (getBaseView() != null && getBaseView().get() != null) {
                getView().onUploadSuccess(new ArrayList<String>());
            }
        } else {
            if (getBaseView() != null && getBaseView().get() != null) {
                final List<PostRequest> requests = new ArrayList<>();
                // Requests are only built here, synchronously, on the calling thread; no network
                // work starts until the chain below subscribes.
                Observable.from(files).subscribe(
                        new Action1<File>() {
                            @Override
                            public void call(File file) {
                                requests.add(buildRequest(file));
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                getView().onError(throwable);
                            }
                        });
                // Each request runs in turn on an IO thread with a blocking execute. A checked
                // IOException is rethrown through Exceptions.propagate so it reaches onError.
                // toList waits for every response, so one failure drops the whole batch, and URL
                // order follows file order.
                Observable.from(requests)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<PostRequest, Response>() {
                            @Override
                            public Response call(PostRequest postRequest) {
                                Response response = null;
                                try {
                                    response = postRequest.execute();
                                } catch (IOException e) {
                                    throw rx.exceptions.Exceptions.propagate(e);
                                }
                                return response;
                            }
                        }).toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<List<Response>>() {
                                    @Override
                                    public void call(List<Response> responses) {
                                        // observeOn moves this callback to the main thread, so the
                                        // response bodies are read there.
                                        buildUrls(responses);
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        getView().onError(throwable);
                                    }
                                });
            }
        }
    }

    @Override
    public void doCommitImage(final List<String> urls) {
        // Only the first URL is sent, so urls must not be empty or get(0) throws.
        HttpParams params = API.getUserParams();
        params.put("img", urls.get(0));
        API.buildRequest(params, "index/userphoto")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String data) {
                        // This removes the URL from the caller's own list and hands back the rest,
                        // so the view can call again until the list is empty.
                        urls.remove(0);
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onCommitImageSuccess(urls);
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

    @Override
    public void doCommitPhoto(List<String> urls, String content) {
        HttpParams params = API.getUserParams();
        String[] imgs = new String[urls.size()];
        // Joins the URLs with commas: Arrays.toString gives "[a, b]", and stripping the brackets
        // and spaces leaves "a,b".
        params.put("imgs", Arrays.toString(urls.toArray(imgs)).replace("[", "").replace("]", "").replace(" ", ""));
        params.put("content", content);
        params.put("version", "3.0.13");
        params.put("appversign", 1);
        API.buildRequest(params, "index/userdynamic")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String message) {
                        getView().onCommitPhotoSuccess(message);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doJoin(List<String> urls, String content, int tid) {
        HttpParams params = API.getUserParams();
        String[] imgs = new String[urls.size()];
        // Same comma join as doCommitPhoto, but under the key img for a topic entry.
        params.put("img", Arrays.toString(urls.toArray(imgs)).replace("[", "").replace("]", "").replace(" ", ""));
        params.put("content", content);
        // tid is the topic the entry is posted to.
        params.put("tid",tid);
        params.put("version", "3.0.13");
        params.put("appversign", 1);
        API.buildRequest(params, "dynamic/topicpart")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String message) {
                        getView().onJoinSuccess(message);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doUpdate() {
        final HttpParams params = API.getUserParams();
        params.put("photonum", 4);
        API.buildRequest(params, "user/userinfo")
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(final JSONObject data) {
                        // The server JSON is written inside a Realm transaction that creates or
                        // updates the User, and the resulting object is passed to the view from
                        // inside that transaction.
                        App.realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                User user = realm.createOrUpdateObjectFromJson(User.class, data.toJSONString());
                                getView().onUpdateSuccess(user);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doNimLogin(final String account, String token) {
        // 如果已经登录，跳过
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            // Login is attempted for any status other than LOGINED.
            NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    // The account is cached only after a successful login.
                    DemoCache.setAccount(account);
                }

                @Override
                public void onFailed(int code) {
                    // Failure codes and exceptions both show the same toast, and the view is not
                    // told.
                    T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
                }

                @Override
                public void onException(Throwable exception) {
                    T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * Builds a single upload request. type is 2, and under the key img the file name is added as a
     * string value and the file itself as a file value.
     */
    private PostRequest buildRequest(File file) {
        HttpParams params = API.getUserParams();
        params.put("type", 2);
        params.put("img", file.getName());
        params.put("img", file);
        return API.buildRequest(params, "index/uploadimg");
    }

    /**
     * Reads each body in full, turns unicode escapes back into characters, and takes the JSON info
     * field as that image's URL. On an IOException, every body in the batch is closed and the
     * error is reported, with no URLs delivered.
     */
    private void buildUrls(List<Response> responses) {
        List<String> urls = new ArrayList<>();
        for (Response response : responses) {
            try {
                urls.add(JSON.parseObject(HTTPCallback.unicodeToString(new String(response.body().bytes()))).getString("info"));
            } catch (IOException e) {
                for (Response rest : responses) {
                    rest.body().close();
                }
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(e);
                }
                return;
            }
        }
        getView().onUploadSuccess(urls);
    }
}
