/*
 * Sends the network requests for the package list and the coupon data, and forwards each result to
 * the attached view. Every callback first checks that the base view reference and its referent are
 * non-null, so a result that arrives after the view is gone is dropped instead of touching a
 * closed screen.
 */
package com.elrimex.liangyuan.ui.message.pullwires;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.request.CouponCouponShowRequest;
import com.elrimex.liangyuan.request.IndexJisupayRequest;
import com.elrimex.liangyuan.result.CouponResult;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class PullWiresPresenter extends BasePresenter<PullWiresContract.View> implements PullWiresContract.Presenter {
    private CouponCouponShowRequest couponCouponShowRequest;
    public PullWiresPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void getIndexJisupay(String type) {
        // A new request object is made for each call; errors become a Throwable carrying the
        // server message and go to the view's onError.
        IndexJisupayRequest indexJisupayRequest = new IndexJisupayRequest() {
            @Override
            public void onSuccessResult(List<IndexJisupay> compositeMatchingList) {
                if (null != getBaseView() && null != getBaseView().get()) {
                    getView().setIndexJisupay(compositeMatchingList);
                }
            }

            @Override
            public void onErrorResult(String code, String msg) {
                if (null != getBaseView() && null != getBaseView().get()) {
                    getView().onError(new Throwable(msg));
                }
            }
        };
        indexJisupayRequest.IndexJisupay(type);
    }

    @Override
    public void CouponCouponShow(String pay_type) {
        // Only the success callback is overridden here, so the view hears nothing when a coupon
        // lookup fails.
        couponCouponShowRequest = new CouponCouponShowRequest() {
            @Override
            public void onSuccessResult(CouponResult couponResults) {
                if (null != getBaseView() && null != getBaseView().get()) {
                    getView().CouponCouponShowReturn(couponResults);
                }
            }

        };
        couponCouponShowRequest.CouponCouponShow(pay_type);
    }
}
