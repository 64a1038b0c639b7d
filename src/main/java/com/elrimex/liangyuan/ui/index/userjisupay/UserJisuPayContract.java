/*
 * Pairs the screen's callbacks with the presenter calls that feed them: getUserJisuPay answers
 * through setUserJisuPay, and CouponCouponShow answers through CouponCouponShowReturn.
 */
package com.elrimex.liangyuan.ui.index.userjisupay;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.result.CouponResult;

import java.util.List;

public class UserJisuPayContract {

    interface View extends IView {
        void setUserJisuPay(List<IndexJisupay> indexJisupays);

        void CouponCouponShowReturn(CouponResult couponResult);
    }

    interface Presenter extends IPresenter<View> {
        void getUserJisuPay();

        void CouponCouponShow(String pay_type);
    }
}
