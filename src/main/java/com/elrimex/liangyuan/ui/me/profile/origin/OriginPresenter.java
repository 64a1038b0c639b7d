/*
 * Commits one edited parental-background value: doCommit adds the caller's pair to API's user
 * parameters together with fixed version, appversign and teltype values. It then posts to
 * user/edituser and passes success or failure on to the view.
 */
package com.elrimex.liangyuan.ui.me.profile.origin;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class OriginPresenter extends BasePresenter<OriginContract.View> implements OriginContract.Presenter {
    OriginPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCommit(HttpParams kv) {
        HttpParams params = API.getUserParams();
        params.put(kv);
        params.put("version", "3.0.13");
        params.put("appversign", 1);
        params.put("teltype", 2);
        // The callback is given the presenter's lifecycle provider from BasePresenter.
        API.buildRequest(params, "user/edituser").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // Both callbacks return early when the view reference is missing or cleared, so a
                // reply that arrives after the screen is gone reaches no view.
                if (getBaseView() == null || getBaseView().get() == null)
                    return;
                getView().onCommitSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null)
                    return;
                getView().onError(e);
            }
        });
    }
}
