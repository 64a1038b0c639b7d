/*
 * Loads the filter options and a coupon result for the filter screen, and reports to the view only
 * while one is attached. doFetchSearchItem posts two searchlist requests: type 1 results become
 * mBasic and type 2 results become mExact. Each success calls doOnSuccess, which forwards to the
 * view only once both lists are non-null, so the two responses may arrive in either order. Before
 * delivery, an extra online filter is inserted into the type 2 list. CouponCouponShow delegates to
 * a CouponCouponShowRequest subclass whose success result goes to CouponCouponShowReturn.
 */
package com.elrimex.liangyuan.ui.index.filter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.SearchItem;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.request.CouponCouponShowRequest;
import com.elrimex.liangyuan.result.CouponResult;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

import java.util.ArrayList;
import java.util.List;

class FilterPresenter extends BasePresenter<FilterContract.View> implements FilterContract.Presenter {
    /**
     * Each list is set by its own searchlist callback and stays null until that response first
     * arrives; doOnSuccess uses this to tell whether both have loaded.
     */
    private List<SearchItem> mBasic, mExact;
    private CouponCouponShowRequest couponCouponShowRequest;

    FilterPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetchSearchItem() {
        // The request is held in a one-element array so the anonymous callbacks below can reach it
        // through an effectively final reference.
        final PostRequest[] exactRequest = new PostRequest[1];
        PostRequest basicRequest = API.buildRequest(new HttpParams("type", String.valueOf(1)), "index/searchlist");
        exactRequest[0] = API.buildRequest(new HttpParams("type", String.valueOf(2)), "index/searchlist");
        basicRequest.execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                mBasic = JSON.parseArray(data.toJSONString(),SearchItem.class);
                doOnSuccess(mBasic, mExact);
            }

            @Override
            public void onFailure(Throwable e) {
                // The view may already be detached when the response lands, so in that case the
                // error is dropped instead of being delivered.
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(e);
                }
            }
        });
   // type 2时候加入"是否在线"
        exactRequest[0].execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {

                exactRequest[0].execute(new HTTPCallback<JSONArray>(getProvider()) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        mExact = JSON.parseArray(data.toJSONString(), SearchItem.class);

                        // Builds an online item in the same shape as the server items, with two
                        // values: 0 for no limit and 1 for currently online.
                        SearchItem onlineSearch = new SearchItem();
                        onlineSearch.setName("在线");
                        onlineSearch.setStype("online");
                        List<SearchItem.InnerValue> innerValueList = new ArrayList<>();
                        SearchItem.InnerValue innerValue = new SearchItem.InnerValue();
                        innerValue.setVname("不限");
                        innerValue.setVvalue("0");
                        innerValueList.add(innerValue);
                        SearchItem.InnerValue innerValue1 = new SearchItem.InnerValue();
                        innerValue1.setVname("当前在线");
                        innerValue1.setVvalue("1");
                        innerValueList.add(innerValue1);
                        onlineSearch.setValue(innerValueList);
                        // Inserting at index 1 places the item after the first exact item, so the
                        // parsed list must hold at least one item; an empty list makes add throw
                        // IndexOutOfBoundsException.
                        mExact.add(1, onlineSearch);

                        // If the type 1 response has not come back yet, mBasic is still null, and
                        // the basic callback makes the delivery later.
                        doOnSuccess(mBasic, mExact);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(e);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(e);
                }
            }
        });
    }
    /**
     * Joins the two parallel fetches by returning silently while either list is missing, so
     * whichever callback finishes second makes the view call.
     */
    private void doOnSuccess(List<SearchItem> basic, List<SearchItem> exact) {
        if (basic == null || exact == null) {
            return;
        }
        if (getBaseView() != null && getBaseView().get() != null) {
            getView().onFetchSearchItemSuccess(basic, exact);
        }
    }

    @Override
    public void CouponCouponShow(String  pay_type) {
        // Each call creates a new anonymous request and keeps it in the field; only the success
        // hook is overridden, so only a result reaches the view.
        couponCouponShowRequest=new CouponCouponShowRequest() {

            @Override
            public void onSuccessResult(CouponResult couponResult) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().CouponCouponShowReturn(couponResult);

                }
            }
        };
        couponCouponShowRequest.CouponCouponShow(pay_type);
    }
}
