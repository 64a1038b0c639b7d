/*
 * Fetches one page of topics from the "dynamic/topiclist" endpoint by adding the page number to
 * the user parameters. It converts the JSON array reply into SimpleTopic objects for the view.
 * Replies and failures are dropped once the view is gone.
 */
package com.elrimex.liangyuan.ui.dynamic.topic.list;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class ListPresenter extends BasePresenter<ListContract.View> implements ListContract.Presenter {

    ListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page) {
        HttpParams params = API.getUserParams();
        params.put("page", page);
        API.buildRequest(params, "dynamic/topiclist")
                .execute(new HTTPCallback<JSONArray>(getProvider()) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // Both the view holder and the object it refers to are checked, because
                        // the reply may arrive after the screen has been destroyed.
                        if (getBaseView() == null)
                            return;
                        if (getBaseView().get() == null)
                            return;
                        // The array is turned back into text and parsed again to get typed
                        // SimpleTopic objects.
                        getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), SimpleTopic.class));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getBaseView() == null)
                            return;
                        if (getBaseView().get() == null)
                            return;
                        getView().onError(e);
                    }
                });
    }

}
