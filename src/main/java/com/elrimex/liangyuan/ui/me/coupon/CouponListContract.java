/*
 * Declares the coupon presenter request, taking money, flag, pay type and page as strings, and the
 * view callback receiving the resulting coupon list.
 */
package com.elrimex.liangyuan.ui.me.coupon;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.result.CouponResult;

import java.util.List;

public class CouponListContract {
    interface Presenter extends IPresenter<View> {
        void CouponUserCoupon(String money, String flag, String pay_type, String page);
    }

    interface View extends IView {
        void CouponUserCouponReturn(List<CouponResult> couponResultList);
    }
}
