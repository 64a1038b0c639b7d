/*
 * Loads one page of photos from the "user/photolist" endpoint for the photo list screen. doFetch
 * adds the type and page to the user's base parameters and runs the request. The callback parses
 * the JSON array into PhotoItem objects and passes them to the view, or passes the error to the
 * view's onError.
 */
package com.elrimex.liangyuan.ui.me.all;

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
    public void doFetch(int type, int page) {
        HttpParams params = API.getUserParams();
        params.put("type", type);
        params.put("page", page);
        API
                .buildRequest(params, "user/photolist")
                .execute(new HTTPCallback<JSONArray>(getProvider()) {

                    @Override
                    public void onSuccess(JSONArray data) {
                        // Drops the reply when no view is held any more, so a response arriving
                        // after the screen is gone never reaches it.
                        if (getBaseView() == null || getBaseView().get() == null) return;

                        // The array is turned back into text and parsed again to get typed
                        // PhotoItem objects.
                        getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), PhotoItem.class));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getBaseView() == null || getBaseView().get() == null) return;

                        getView().onError(e);
                    }
                });
    }
}
