/*
 * Issues the blacklist requests for the screen and passes results back to the view. Both requests
 * start from API.getUserParams, add one value (page or bid) and post to a blacklist endpoint. Each
 * callback first checks that the view is still present and returns silently if it is gone;
 * otherwise success and failure go to the matching view method.
 */
package com.elrimex.liangyuan.ui.me.black;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.BlackUser;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class BlackPresenter extends BasePresenter<BlackContract.View> implements BlackContract.Presenter {

    BlackPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void doFetch(int page) {
        HttpParams params = API.getUserParams();
        params.put("page", page);
        // The callback receives the lifecycle provider given to this presenter at construction.
        API.buildRequest(params, "user/blacklist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray o) {
                // The screen may have closed while the request ran, so the view reference or its
                // target can be empty; the result is then dropped.
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                // The JSON array is written back to a string and parsed again so fastjson builds
                // typed BlackUser objects.
                getView().onFetchSuccess(
                        JSON.parseArray(o.toJSONString(), BlackUser.class));
            }

            @Override
            public void onFailure(Throwable t) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onError(t);
            }
        });
    }

    @Override
    public void doRemove(int id) {
        HttpParams params = API.getUserParams();
        // The server identifies the entry by its bid, the value removeItem passes in from the
        // clicked row.
        params.put("bid", id);
        API.buildRequest(params, "user/blackdel").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String s) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onRemoveSuccess();
            }

            @Override
            public void onFailure(Throwable t) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onError(t);
            }
        });
    }
}
