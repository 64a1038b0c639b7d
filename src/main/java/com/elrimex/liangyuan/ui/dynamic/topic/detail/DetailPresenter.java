/*
 * Sends the topic detail screen's network requests and returns the outcomes to the view. Each
 * method starts from the user params, adds its ids, and runs a request whose callback is given the
 * lifecycle provider. Success and failure reach the view only while the base view reference and
 * its target still exist. Fetch parses the topic and one page of posts; like flips the post's
 * local state before notifying; delete only signals completion.
 */
package com.elrimex.liangyuan.ui.dynamic.topic.detail;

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

class DetailPresenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter {

    DetailPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int page, int tid) {
        HttpParams params = API.getUserParams();
        params.put("tid", tid);
        params.put("page", page);

        API.buildRequest(params, "dynamic/topicview")
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        SimpleTopic topic = result.getObject("topic", SimpleTopic.class);
                        List<SimpleDynamic> list = JSON.parseArray(result.getJSONArray("dynamic").toJSONString(), SimpleDynamic.class);
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onFetchSuccess(topic, list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(t);
                        }
                    }
                });
    }

    @Override
    public void doThumb(SimpleDynamic dynamic, TextView tv, ImageView iv) {
        HttpParams params = API.getUserParams();
        params.put("tpid", dynamic.getTp_id());

        API.buildRequest(params, "dynamic/partzan")
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        boolean like = !dynamic.isLike();
                        dynamic.setIslike(like);
                        if (like) {
                            dynamic.setTp_like(dynamic.getTp_like() + 1);
                        } else {
                            dynamic.setTp_like(dynamic.getTp_like() - 1);
                        }

                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onThumbSuccess(dynamic, tv, iv);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(t);
                        }
                    }
                });
    }

    @Override
    public void doDelete(int id) {
        HttpParams params = API.getUserParams();
        params.put("tpid", id);

        API.buildRequest(params, "user/photodel")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String result) {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onDeleteSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(t);
                        }
                    }
                });
    }
}
