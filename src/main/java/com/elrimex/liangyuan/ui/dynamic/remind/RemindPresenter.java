/*
 * Fetches one page of reminders from dynamic/dynamicmsg and turns the JSON array into a
 * SimpleRemind list for the view. Success and failure both reach the view only while its reference
 * is still present.
 */
package com.elrimex.liangyuan.ui.dynamic.remind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.SimpleRemind;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

/**
 * 动态消息presenter
 */
class RemindPresenter extends BasePresenter<RemindContract.View> implements RemindContract.Presenter {

    RemindPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page) {
        HttpParams params = API.getUserParams();
        // The page number comes from the activity's mPage, so the first page is 1.
        params.put("page", page);
        API.buildRequest(params, "dynamic/dynamicmsg")
                .execute(new HTTPCallback<JSONArray>(getProvider()) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            // The array goes back through a JSON string so fastjson can map each
                            // element to a SimpleRemind.
                            getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), SimpleRemind.class));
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
