/*
 * Drives image and profile actions for a SelfContract view: it compresses an image file, uploads a
 * file, submits edited fields and sends three contact values, reporting each outcome back to the
 * view. Every result path checks that the base view reference and the view it points to still
 * exist and returns quietly if not, so results arriving after the view is gone are dropped.
 * Network calls start from API.getUserParams and use an HTTPCallback tied to the lifecycle
 * provider given to the constructor.
 */
package com.elrimex.liangyuan.ui.me.profile.self;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.request.GiftContactRequest;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

import java.io.File;

import me.shaohui.advancedluban.Luban;

class SelfPresenter extends BasePresenter<SelfContract.View> implements SelfContract.Presenter {

    /**
     * Replaced on each GiftContact call, so only the latest request is kept.
     */
    private GiftContactRequest giftContactRequest;

    SelfPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCompress(Context context, String path) {
        if (getBaseView() == null) {
            return;
        }


        if (getBaseView().get() == null) {
            return;
        }

        File file = new File(path);

        // Compression starts only after the checks above pass, and the view is checked again in the
        // callbacks because it may be released while compression is running.
        Luban.compress(context, file)
                .putGear(4)
                .setMaxSize(500)
                .asObservable()
                .subscribe(file1 -> {
                    if (getBaseView() == null || getBaseView().get() == null) {
                        return;
                    }
                    getView().onCompressSuccess(file1);
                }, throwable -> {
                    if (getBaseView() == null || getBaseView().get() == null) {
                        return;
                    }
                    getView().onError(throwable);
                });

    }

    @Override
    public void doUpload(File file) {
        // file must not be null, since its name is read; the raw response string is handed to
        // onUploadSuccess.
        HttpParams params = API.getUserParams();
        params.put("type", 2);
        params.put("img", file.getName());
        params.put("img", file);
        API.buildRequest(params, "index/uploadimg").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                if (getBaseView() == null) {
                    return;
                }

                if (getBaseView().get() == null) {
                    return;
                }

                getView().onUploadSuccess(data);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null) {
                    return;
                }

                if (getBaseView().get() == null) {
                    return;
                }

                getView().onError(e);
            }
        });
    }

    @Override
    public void doCommit(HttpParams kv) {
        // The caller's pairs are added to the user parameters first, then the fixed version,
        // appversign and teltype values.
        HttpParams params = API.getUserParams();
        params.put(kv);
        params.put("version","3.0.13");
        params.put("appversign",1);
        params.put("teltype",2);
        // The JSON body is not read, so onCommitSuccess carries no data.
        API.buildRequest(params, "user/edituser").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                if (getBaseView() == null) {
                    return;
                }

                if (getBaseView().get() == null) {
                    return;
                }

                getView().onCommitSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null) {
                    return;
                }

                if (getBaseView().get() == null) {
                    return;
                }

                getView().onError(e);
            }
        });
    }

    @Override
    public void GiftContact(String qq, String vx, String tel) {
        // Subclassed inline so its result reaches GiftContactReturn behind the same view checks;
        // no failure path is overridden here.
        giftContactRequest = new GiftContactRequest() {

            @Override
            public void onSuccessResult(String s) {
                if (getBaseView() == null) {
                    return;
                }

                if (getBaseView().get() == null) {
                    return;
                }

                getView().GiftContactReturn(s);

            }
        };
        // Started only after the field is assigned, passing the values in the order qq, vx, tel.
        giftContactRequest.GiftBean(qq,vx,tel);
    }
}
