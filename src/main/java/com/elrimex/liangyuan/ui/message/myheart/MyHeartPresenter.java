/*
 * Sends the screen's four network requests and hands the parsed results to the attached view. Each
 * method builds HttpParams, passes them with an endpoint path to API.buildRequest, and runs the
 * request with an HTTPCallback given the lifecycle provider from the constructor. Every callback
 * forwards only when the view reference exists and still holds a view, so results that arrive
 * after the view is gone are dropped. Only doGetInfo writes to the local Realm database.
 */
package com.elrimex.liangyuan.ui.message.myheart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.MyHeartResult;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class MyHeartPresenter extends BasePresenter<MyHeartContract.View> implements MyHeartContract.Presenter {
    MyHeartPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void doFetch(int page) {
        // User params plus the page number, which the fragment counts from 1.
        HttpParams params = API.getUserParams();
        params.put("page", page);

        // The JSON array is turned back into text and parsed by fastjson into MyHeartResult
        // objects.
        API.buildRequest(params, "user/mylike").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onFetchSuccess(JSON.parseArray(data.toString(), MyHeartResult.class));
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }

    @Override
    public void doDelete(int id) {
        HttpParams params = API.getUserParams();
        // The id is sent as lid, and success carries nothing the view uses.
        params.put("lid", id);
        API.buildRequest(params, "user/likedel").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onDeleteSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }

    @Override
    public void doAdvertisement() {
        // Fresh params without the user fields, so this request goes out with only these three
        // fixed values.
        HttpParams params = new HttpParams();
        params.put("type", 3);
        params.put("teltype", 2);
        params.put("appversign", 1);
        API.buildRequest(params, "index/adlist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onAdvertisementSuccess(JSON.parseArray(data.toJSONString(), Advertisement.class));
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }

    @Override
    public void doGetInfo() {
        API.buildRequest(API.getUserParams(), "user/userinfo").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {

                // The user JSON is written inside a Realm transaction, creating the stored user or
                // updating it. The resulting object reaches the view while the transaction is
                // still open.
                App.realm.executeTransaction(realm -> {
                    if (getBaseView() != null && getBaseView().get() != null)
                        getView().onInfoSuccess(realm.createOrUpdateObjectFromJson(User.class, data.toJSONString()));
                });

            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }
}
