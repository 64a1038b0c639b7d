/*
 * Requests one page of a user's photos from the "user/photolist" endpoint and passes either the
 * parsed list or the error back to the view.
 */
package com.elrimex.liangyuan.ui.entry.all;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.PhotoItem;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class AllPresenter extends BasePresenter<AllContract.View> implements AllContract.Presenter {


    AllPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page, final int uid) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("type", 2);
        params.put("page", page);
        // Type is fixed at 2, while page and uid come straight from the caller.
        API.buildRequest(params, "user/photolist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                // The view is called only while the held reference still yields one, so a response
                // that arrives after the screen is gone is dropped. The array is turned back into
                // JSON text and re-parsed to get typed PhotoItem objects.
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), PhotoItem.class));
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
