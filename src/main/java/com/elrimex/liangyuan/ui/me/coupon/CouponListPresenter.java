/*
 * Each call creates a fresh CouponUserCouponRequest whose success hook forwards the coupon list to
 * the view, but only while the view reference is still alive. This presenter handles success only,
 * so nothing it does reaches the view's onError.
 */
package com.elrimex.liangyuan.ui.me.coupon;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.request.CouponUserCouponRequest;
import com.elrimex.liangyuan.result.CouponResult;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class CouponListPresenter extends BasePresenter<CouponListContract.View> implements CouponListContract.Presenter {
    /**
     * Replaced on every call, so only the latest request is referenced here.
     */
    private CouponUserCouponRequest couponUserCouponRequest;

    public CouponListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void CouponUserCoupon(String money, String flag, String pay_type, String page) {
        couponUserCouponRequest = new CouponUserCouponRequest() {
            @Override
            public void onSuccessResult(List<CouponResult> couponResultList) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().CouponUserCouponReturn(couponResultList);
                }
            }
        };
        couponUserCouponRequest.CouponUserCoupon(money, flag, pay_type, page);
    }
}
