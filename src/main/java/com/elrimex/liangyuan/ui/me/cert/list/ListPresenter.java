/*
 * Sends the user-parameter request to the given API path and parses the JSON reply into the
 * caller's class, returned as a plain Object. Success goes to the view's onFetchSuccess and
 * failure to onError, the callback being tied to the provider's lifecycle. Both callbacks skip
 * delivery when the view reference is missing or cleared, so a closed screen receives nothing.
 */
package com.elrimex.liangyuan.ui.me.cert.list;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class ListPresenter extends BasePresenter<ListContract.View> implements ListContract.Presenter {

    ListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(String api, Class clazz) {
        API.buildRequest(API.getUserParams(), api)
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            // The JSONObject is serialised and parsed again so fastjson can bind
                            // it to clazz; the view must cast it back to that class.
                            getView().onFetchSuccess(JSON.parseObject(data.toJSONString(), clazz));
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
