/*
 * Fetches the user list for the screen. doFetch builds parameters from the city in the Realm
 * Settings record, a value from M.generateUUID and the given gender, then sends them to the
 * index/looklist endpoint. It hands the parsed SimpleUser list, or the error, to the view.
 */
package com.elrimex.liangyuan.ui.entry.look.special;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.util.M;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

import java.util.List;

class SpecialPresenter extends BasePresenter<SpecialContract.View> implements SpecialContract.Presenter {
    SpecialPresenter(LifecycleProvider mLife) {
        super(mLife);
    }

    @Override
    public void doFetch(int page, String gender) {
        HttpParams params = new HttpParams();
        Settings settings = App.realm.where(Settings.class).findFirst();
        params.put("city", settings.getCurrentCity());
        params.put("uid", M.generateUUID());
        params.put("sex", gender);
        API.buildRequest(params, "index/looklist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                // A result is delivered only while the view reference still holds a view, so a
                // released screen gets no callback.
                if (getBaseView() != null && getBaseView().get() != null) {
                    // Serialises the array back to JSON text and parses it into a list of
                    // SimpleUser objects.
                    List<SimpleUser> items = JSON.parseArray(data.toJSONString(), SimpleUser.class);
                    getView().onFetchSuccess(items);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(error);
                }
            }
        });
    }
}
