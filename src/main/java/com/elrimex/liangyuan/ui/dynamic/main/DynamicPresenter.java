package com.elrimex.liangyuan.ui.dynamic.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

import java.util.List;

/**
 * Every callback checks the view reference before touching the view, so responses that arrive
 * after the view is gone are dropped.
 */
class DynamicPresenter extends BasePresenter<DynamicContract.View> implements DynamicContract.Presenter {


    DynamicPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page) {
        HttpParams params = API.getUserParams();
        params.put("page", page);
        API.buildRequest(params, "dynamic/dynamiclist").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    if (getBaseView() == null || getBaseView().get() == null)
                        return;
                    // The response needs both a "dynamic" and a "topic" array. If either is
                    // missing or fails to parse, control lands in the catch, and the view gets
                    // neither onFetchSuccess nor onError.
                    List<SimpleDynamic> feedsList = JSON.parseArray(data.getJSONArray("dynamic").toJSONString(),
                            SimpleDynamic.class);
                    List<SimpleTopic> topic = JSON.parseArray(data.getJSONArray("topic").toJSONString(),
                            SimpleTopic.class);
                    // msgstatus is read as an int here but as a boolean in doRedDot; both paths
                    // read the same field of the same endpoint.
                    getView().onFetchSuccess(feedsList, topic, data.getIntValue("msgstatus"));
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null)
                    return;
                getView().onError(e);
            }
        });
    }

    @Override
    public void doThumb(final SimpleDynamic dynamic, final TextView tv, final ImageView iv) {
        HttpParams params = API.getUserParams();
        params.put("tpid", dynamic.getTp_id());
        API.buildRequest(params, "dynamic/partzan").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // The like state and count change only after the server accepts the toggle, and
                // they change even when the view is gone, so the shared model stays in step with
                // the server. For example, an unliked item with 3 likes becomes liked with 4.
                boolean like = !dynamic.isLike();
                dynamic.setIslike(like);
                if (like) {
                    dynamic.setTp_like(dynamic.getTp_like() + 1);
                } else {
                    dynamic.setTp_like(dynamic.getTp_like() - 1);
                }
                if (getBaseView() == null || getBaseView().get() == null)
                    return;
                getView().onThumbSuccess(dynamic, tv, iv);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null)
                    return;
                getView().onError(e);
            }
        });
    }

    @Override
    public void doDelete(int id) {
        HttpParams params = API.getUserParams();
        params.put("tpid", id);
        // Only success or failure matters here; the String body is never read.
        API.buildRequest(params, "user/photodel").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                if (getBaseView() == null || getBaseView().get() == null)
                    return;
                getView().onDeleteSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null)
                    return;
                getView().onError(e);
            }
        });
    }

    @Override
    public void doRedDot() {
        // The red-dot check reuses the feed request for page 1 and keeps only msgstatus.
        HttpParams params = API.getUserParams();
        params.put("page", 1);
        API.buildRequest(params, "dynamic/dynamiclist").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                if (getBaseView() == null || getBaseView().get() == null)
                    return;
                getView().onRedDotSuccess(data.getBoolean("msgstatus"));
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null)
                    return;
                getView().onError(e);
            }
        });
    }
}
