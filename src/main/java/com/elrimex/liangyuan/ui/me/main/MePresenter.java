/*
 * Loads the current user's profile from the server, stores it in the local Realm database, and
 * reports the stored user to the attached view.
 */
package com.elrimex.liangyuan.ui.me.main;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {

    MePresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doUpdate() {
        // Sends the shared user parameters to the user/userinfo endpoint. The callback is handed
        // the presenter's lifecycle provider.
        API.buildRequest(API.getUserParams(), "user/userinfo").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // The view check sits inside the transaction, after the write, so the data is
                // stored even if the view is gone.
                App.realm.executeTransaction(realm -> {
                    // Upserts the user from the response JSON: a stored row with the same primary
                    // key is updated, otherwise a new row is created.
                    User user = realm.createOrUpdateObjectFromJson(User.class, data.toJSONString());
                    if (getBaseView() == null || getBaseView().get() == null) return;
                    getView().onUpdateSuccess(user);
                });
            }

            @Override
            public void onFailure(Throwable e) {
                // Errors are dropped when the view reference is missing or its referent is already
                // gone.
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(e);
            }
        });
    }
}
