/*
 * Loads the search criteria for the filter screen. doFetch posts type 2 to "index/searchlist",
 * converts the returned JSON array into SearchItem objects and passes them to the view. Both
 * callbacks first check that the view reference is still held, so a closed screen receives neither
 * the list nor the error.
 */
package com.elrimex.liangyuan.ui.entry.look.filter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.SearchItem;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class FilterPresenter extends BasePresenter<FilterContract.View> implements FilterContract.Presenter {

    FilterPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch() {
        HttpParams params = new HttpParams("type", String.valueOf(2));
        API.buildRequest(params, "index/searchlist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                if(getBaseView() != null && getBaseView().get() != null)
                    getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), SearchItem.class));
            }

            @Override
            public void onFailure(Throwable e) {
                if(getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }
}
