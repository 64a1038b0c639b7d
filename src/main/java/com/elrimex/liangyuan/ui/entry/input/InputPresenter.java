/*
 * Asks the server whether a phone number is already registered and reports the answer to the input
 * view. The request posts mobile and a fixed appversign of 1 to index/checktel. A status of 1 in
 * the reply means registered, and failures go to the view's onError.
 */
package com.elrimex.liangyuan.ui.entry.input;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class InputPresenter extends BasePresenter<InputContract.View> implements InputContract.Presenter {

    InputPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCheck(String phoneNumber) {
        // This starts from empty parameters instead of API.getUserParams, so no user parameters
        // are added here.
        HttpParams params = new HttpParams();
        params.put("mobile", phoneNumber);
        params.put("appversign", 1);
        API.buildRequest(params, "index/checktel").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // The result is dropped if the view reference is gone or cleared by the time the
                // reply arrives.
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onCheckResult(data.getIntValue("status")==1);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onError(e);
            }
        });
    }
}
