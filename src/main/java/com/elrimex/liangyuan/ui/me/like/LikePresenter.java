/*
 * Requests one page of PhotoItem records from the user/zan endpoint and passes either the parsed
 * list or the failure to the view.
 */
package com.elrimex.liangyuan.ui.me.like;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.PhotoItem;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class LikePresenter extends BasePresenter<LikeContract.View> implements LikeContract.Presenter {

    LikePresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page) {
        // The common user parameters from API, plus the page number the view asked for.
        HttpParams params = API.getUserParams();
        params.put("page", page);
        // The callback gets the presenter's lifecycle provider.
        API.buildRequest(params, "user/zan").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                // Checks both the held view reference and its target, so a result that arrives
                // after the view is gone is dropped.
                if(getBaseView() != null && getBaseView().get() != null) {
                    // Writes the array back to JSON text and parses it again with fastjson to get
                    // typed PhotoItem objects.
                    getView().onFetchSuccess(JSON.parseArray(jsonArray.toJSONString(), PhotoItem.class));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if(getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(e);
                }
            }
        });
    }
}
