/*
 * Turns the heart screen's fetch and delete requests into HTTP calls built by API.buildRequest,
 * and passes the results back to the view. Before every callback it checks that the presenter's
 * view reference is still set, so a response that arrives after the view is gone is dropped. The
 * lifecycle provider from the constructor is handed to each HTTPCallback.
 */
package com.elrimex.liangyuan.ui.message.heart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Heart;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class HeartPresenter extends BasePresenter<HeartContract.View> implements HeartContract.Presenter {

    HeartPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page, int type) {
        HttpParams params = API.getUserParams();
        // Page numbers start at 1, as the fragment supplies them, and each call fetches a single
        // page.
        params.put("page", page);
        API.buildRequest(params, "user/blike").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    // The JSON array is turned back into a string and parsed into Heart objects.
                    // An empty array gives an empty list, which the fragment treats as the end of
                    // paging.
                    getView().onFetchSuccess(JSON.parseArray(data.toString(), Heart.class));
                }
            }
            
            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    // The fragment's onError stops both loading indicators and undoes a page
                    // increase made by load-more.
                    getView().onError(e);
                }
            }
        });
    }

    @Override
    public void doDelete(int id) {
        HttpParams params = API.getUserParams();
        // lid carries the id that the fragment passes from the row's Heart.getId(); the response
        // body is ignored.
        params.put("lid", id);
        API.buildRequest(params, "user/likedel").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onDeleteSuccess();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    // Delete failures also go through onError, so they likewise stop the list's
                    // loading indicators.
                    getView().onError(e);
                }
            }
        });

    }


}
