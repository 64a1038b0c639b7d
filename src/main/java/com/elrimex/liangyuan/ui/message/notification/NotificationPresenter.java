/*
 * Sends notification list, read and delete requests to the server and routes the replies back to
 * the view. Each method starts from API.getUserParams, adds its own fields, and executes through
 * an HTTPCallback bound to the lifecycle provider given in the constructor. Before touching the
 * view, each callback checks that getBaseView() and the object it holds are non-null, so a reply
 * arriving after the view is gone is dropped.
 */
package com.elrimex.liangyuan.ui.message.notification;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Notification;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

/**
 * Presenter 系统消息
 *
 */
class NotificationPresenter extends BasePresenter<NotificationContract.View> implements NotificationContract.Presenter {

    NotificationPresenter(LifecycleProvider provider) {
        super(provider);
    }

    /** 获取通知 */
    @Override
    public void doFetch(int page, int type) {

        // The list request sends type and page alongside the user parameters.
        HttpParams params = API.getUserParams();
        params.put("type", type);
        params.put("page", page);

        API.buildRequest(params, "user/pushlist")
                .execute(new HTTPCallback<JSONArray>(getProvider()) {
                    @Override
                    public void onSuccess(JSONArray result) {
                        if (getBaseView() == null || getBaseView().get() == null) {
                            return;
                        }

                        // The JSONArray is written back to JSON text and parsed into a list of
                        // Notification objects.
                        getView().onFetchSuccess(JSON.parseArray(result.toJSONString(),
                                Notification.class));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getBaseView() == null || getBaseView().get() == null) {
                            return;
                        }
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doRead(int id) {

        HttpParams params = API.getUserParams();
        params.put("pushid", id);

        API.buildRequest(params, "user/pushread")
                .execute(new HTTPCallback<String>(getProvider()) {
                    // Success is ignored, because the fragment already set the read flag and text
                    // color locally.
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getBaseView() == null || getBaseView().get() == null) {
                            return;
                        }
                        // A read failure reaches the same onError path as a failed fetch.
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doDelete(int id) {

        HttpParams params = API.getUserParams();
        // The server identifies the entry by "pushid", the same key doRead uses.
        params.put("pushid", id);

        API.buildRequest(params, "user/pushdel")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String result) {
                        if (getBaseView() == null || getBaseView().get() == null) {
                            return;
                        }
                        // onDeleteSuccess carries no data, since the fragment removed the row
                        // before this request.
                        getView().onDeleteSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getBaseView() == null || getBaseView().get() == null) {
                            return;
                        }
                        getView().onError(e);
                    }
                });
    }

}
