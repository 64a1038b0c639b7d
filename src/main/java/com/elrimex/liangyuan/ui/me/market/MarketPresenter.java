/*
 * Presenter for the market screen, with three independent server calls whose results go back to
 * the attached view. Every callback checks first that the view reference still exists and is set,
 * so a reply that arrives after the screen is gone is dropped. Failures of the two HTTP calls
 * reach the view's onError. The coupon call goes through a request object kept in a field.
 */
package com.elrimex.liangyuan.ui.me.market;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.Market;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.request.CouponCouponShowRequest;
import com.elrimex.liangyuan.result.CouponResult;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class MarketPresenter extends BasePresenter<MarketContract.View> implements MarketContract.Presenter {
    private CouponCouponShowRequest couponCouponShowRequest;


    MarketPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch() {
        // Uses the first locally stored User for the gender parameter, so a user record is
        // expected in Realm before this runs.
        User user = App.realm.where(User.class).findFirst();
        HttpParams params = API.getUserParams();
        params.put("sex", user.getGender());

        API.buildRequest(params, "index/vipmoney").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // The reply is parsed into a Market before the view check, so the parse runs even
                // when the result is then dropped.
                Market market = JSON.parseObject(data.toJSONString(), Market.class);
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onFetchSuccess(market.getMarketItems(), market.getProfitItems());
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(e);
            }
        });
    }

    @Override
    public void doAdvertisement(int type) {
        // Unlike doFetch, this starts from empty params rather than API.getUserParams(), and sends
        // teltype 2 and appversign 1 unchanged on every call.
        HttpParams params = new HttpParams();
        params.put("type",type);
        params.put("teltype", 2);
        params.put("appversign", 1);
        API.buildRequest(params, "index/adlist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onAdvertisementSuccess(JSON.parseArray(data.toJSONString(), Advertisement.class));
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().onError(e);
            }
        });
    }

    @Override
    public void CouponCouponShow(String pay_type) {
        // Each call replaces the stored request with a new one. Only onSuccessResult is overridden
        // here, so this presenter forwards nothing to the view for a failed coupon lookup.
        couponCouponShowRequest=new CouponCouponShowRequest() {
            @Override
            public void onSuccessResult(CouponResult couponResult) {
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().CouponCouponShowReturn(couponResult);
            }
        };
        couponCouponShowRequest.CouponCouponShow(pay_type);
    }

}
