/*
 * Runs the network side of the profile screen. doFetch posts the user parameters to
 * "user/mateinfo", turns the JSON reply into a MateInfo and hands it to the view. doCommit merges
 * the given key-value pairs into the user parameters and posts them to "user/editmate". Each
 * callback first checks that the view is still held, then reports success or passes the error to
 * onError.
 */
package com.elrimex.liangyuan.ui.me.profile.other;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.MateInfo;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class OtherPresenter extends BasePresenter<OtherContract.View> implements OtherContract.Presenter {

    /**
     * The lifecycle provider goes to BasePresenter and is handed to each HTTPCallback through
     * getProvider.
     */
    OtherPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch() {
        API.buildRequest(API.getUserParams(), "user/mateinfo")
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Checks both the reference and the object it holds, so no callback
                        // reaches a view that has already gone.
                        if (getBaseView() != null && getBaseView().get() != null) {
                            // Turns the JSONObject back into a string and then parses that string
                            // into MateInfo.
                            getView().onFetchSuccess(JSON.parseObject(data.toJSONString(), MateInfo.class));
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
    public void doCommit(HttpParams kv) {
        HttpParams params = API.getUserParams();
        // The fields being changed are added to the user's base parameters, so each request
        // carries both.
        params.put(kv);
        API.buildRequest(params, "user/editmate")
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
}
