/*
 * Sends one edited profile value to the server and reports the outcome to the attached view.
 * doCommit merges the caller's parameters into the user parameters from API, adds fixed client
 * fields and posts to user/edituser. The callback passes on success or the error only while a view
 * is still attached.
 */
package com.elrimex.liangyuan.ui.me.profile.advance;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class AdvancePresenter extends BasePresenter<AdvanceContract.View> implements AdvanceContract.Presenter {

    AdvancePresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCommit(HttpParams kv) {
        // Starts from API.getUserParams(), so each request carries those base fields before the
        // edit is added.
        HttpParams params = API.getUserParams();
        params.put(kv);
        params.put("version", "3.0.13");
        params.put("appversign", 1);
        params.put("teltype", 2);
        API.buildRequest(params, "user/edituser").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // Skips the view call when no view reference is held or it has been cleared, as
                // after the screen is gone.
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
