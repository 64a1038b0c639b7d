/*
 * Runs the location lookup and the HTTP requests for the index screen, and sends their results to
 * the view. Each request is built by API.buildRequest with an endpoint path. It runs through an
 * HTTPCallback tied to the presenter's lifecycle provider. Each callback first checks that the
 * view reference still holds a view, so results that arrive after the view has gone are dropped.
 * Dislike and reverse report only failures.
 */
package com.elrimex.liangyuan.ui.entry.look.index;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.AddressManager;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.event.FilterEvent;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.util.M;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

/**
 * 心仪逻辑层
 */
class IndexPresenter extends BasePresenter<IndexContract.View> implements IndexContract.Presenter {

    /**
     * The lifecycle provider is kept by the base class and passed to every HTTPCallback through
     * getProvider.
     */
    IndexPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doAddress(Context context) {

        // A new AddressManager is created on each call; its listener sends the city, or an error
        // plus a fallback, to the view.
        AddressManager manager = new AddressManager(context, new AddressManager.AddressListener() {
            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onAddressSuccess(aMapLocation.getCity());
            }

            @Override
            public void onFailure(String errText) {

                // On failure the error is shown first, and then a fixed city is sent so the screen
                // still gets a city to fetch with.
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(new Throwable(errText));

                // The view is checked again before the fallback city is delivered.
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onAddressSuccess("杭州市");

            }
        });

        // Location starts only here, and the result comes back through the listener above.
        manager.startLocation();

    }

    @Override
    public void doFetch(String gender, String city) {

        // Unlike the other requests, this one starts from empty params and sends a generated uid
        // instead of API.getUserParams.
        HttpParams params = new HttpParams();
        params.put("uid", M.generateUUID());
        params.put("sex", gender);
        params.put("city", city);

        // The response array is serialized again and parsed into a SimpleUser list for the view.
        API.buildRequest(params, "index/looklist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray jsonData) {

                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onFetchSuccess(JSON.parseArray(jsonData.toJSONString(), SimpleUser.class));

            }

            @Override
            public void onFailure(Throwable e) {

                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(e);

            }
        });

    }

    @Override
    public void doFetch(FilterEvent filterEvent) {

        // Starts from the user params and adds every filter field.
        HttpParams params = API.getUserParams();
        params.put("city", filterEvent.getCity());

        params.put("search", filterEvent.getSearchType());

        params.put("user_height", filterEvent.getHeightId());
        params.put("user_age", filterEvent.getAgeId());
        // The text "不限" is sent as "0", and any other value is sent unchanged. For example,
        // location "不限" becomes "0". Height, age, house, car, income and history ids are sent as
        // they are.
        params.put("user_city", filterEvent.getLocationId().equals("不限") ? "0" : filterEvent.getLocationId());
        params.put("user_edu", filterEvent.getAcademic().equals("不限") ? "0" : filterEvent.getAcademic());
        params.put("user_ishouse", filterEvent.getHouseId());
        params.put("user_iscar", filterEvent.getCarId());
        params.put("user_income", filterEvent.getIncomeId());
        // The constellation gets the same "不限" to "0" mapping as the location and education
        // fields.
        params.put("user_constellation", filterEvent.getConstellation().equals("不限") ? "0" : filterEvent.getConstellation());
        params.put("user_history", filterEvent.getHistoryId());

        // The filtered request goes to a different endpoint than the gender-and-city fetch, but
        // both return a user array handled the same way.
        API.buildRequest(params, "index/recommendlist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray jsonData) {

                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onFetchSuccess(JSON.parseArray(jsonData.toJSONString(), SimpleUser.class));

            }

            @Override
            public void onFailure(Throwable e) {

                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(e);

            }
        });


    }

    @Override
    public void doLike(final SimpleUser user) {

        HttpParams params = API.getUserParams();
        // buid names the user being liked.
        params.put("buid", user.getId());

        API.buildRequest(params, "index/likeuser").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject jsonData) {

                if (getBaseView() == null || getBaseView().get() == null) return;
                // fastjson's getBooleanValue gives false when "matching" is absent, so a response
                // without it counts as not matching.
                getView().onLikeSuccess(jsonData.getBooleanValue("matching"), user);

            }

            @Override
            public void onFailure(Throwable e) {

                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(e);

            }
        });

    }

    @Override
    public void doDislike(SimpleUser user) {

        HttpParams params = API.getUserParams();
        params.put("buid", user.getId());
        // The type value 2 is also sent by doReverse, together with the same buid.
        params.put("type", 2);

        // A successful response is ignored, and the view is not told.
        API.buildRequest(params, "index/blackuser").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String jsonData) {

            }

            @Override
            public void onFailure(Throwable e) {

                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(e);

            }
        });

    }

    @Override
    public void doReverse(int id) {

        HttpParams params = API.getUserParams();
        // Sends the same type and buid that doDislike sends, but to the cancel endpoint.
        params.put("type", 2);
        params.put("buid", id);

        API.buildRequest(params, "index/cancelblack").execute(new HTTPCallback<String>(getProvider()) {
            // As with doDislike, success is ignored, and only failures reach the view.
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(Throwable e) {

                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(e);

            }
        });

    }

}
