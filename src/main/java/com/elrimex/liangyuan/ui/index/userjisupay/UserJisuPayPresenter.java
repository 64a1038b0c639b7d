/*
 * Sends the two network requests the pay screen needs and passes each result to the view. Before
 * delivering, it checks that the base view and its referent are still present. Package-list errors
 * reach the view's onError, while the coupon request handles only success.
 */
package com.elrimex.liangyuan.ui.index.userjisupay;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.request.CouponCouponShowRequest;
import com.elrimex.liangyuan.request.IndexJisupayRequest;
import com.elrimex.liangyuan.result.CouponResult;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class UserJisuPayPresenter extends BasePresenter<UserJisuPayContract.View> implements UserJisuPayContract.Presenter {

    private CouponCouponShowRequest couponCouponShowRequest;

    public UserJisuPayPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void getUserJisuPay() {
        new IndexJisupayRequest() {
            @Override
            public void onErrorResult(String code, String msg) {
                // Results are delivered only while getBaseView() and its get() are non-null;
                // otherwise they are dropped.
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(new Throwable(msg));
            }

            @Override
            public void onSuccessResult(List<IndexJisupay> indexJisupay) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().setUserJisuPay(indexJisupay);
            }
        }.IndexJisupay("1");
    }

    @Override
    public void CouponCouponShow(String pay_type) {
        // The request is stored in a field that is replaced on each call.
        couponCouponShowRequest = new CouponCouponShowRequest() {

            @Override
            public void onSuccessResult(CouponResult couponResult) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().CouponCouponShowReturn(couponResult);
            }
        };
        // pay_type is forwarded as given; the activity passes "3".
        couponCouponShowRequest.CouponCouponShow(pay_type);
    }
}
