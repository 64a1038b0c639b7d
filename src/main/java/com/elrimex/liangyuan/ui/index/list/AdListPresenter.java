/*
 * Fetches one page of advertisements from the admore endpoint, starting from the user parameters,
 * and passes the parsed list or the error to the view only while a view is attached.
 */
package com.elrimex.liangyuan.ui.index.list;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class AdListPresenter extends BasePresenter<AdListContract.View> implements AdListContract.Presenter {
    AdListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page) {
        HttpParams params = API.getUserParams();
        // type and teltype are fixed at 2 for every request; only page changes between calls.
        params.put("type", 2);
        params.put("teltype", 2);
        params.put("page", page);
        API.buildRequest(params, "index/admore").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    // The raw JSON array is parsed into Advertisement beans before handing them
                    // over. An empty array gives an empty list, which the view treats as the end
                    // of the data.
                    getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), Advertisement.class));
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
