/*
 * Pairs the view callbacks with the presenter calls for this screen: the presenter fetches the
 * package list and the coupon data, and returns them through setIndexJisupay and
 * CouponCouponShowReturn.
 */
package com.elrimex.liangyuan.ui.message.pullwires;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.result.CouponResult;

import java.util.List;

public class PullWiresContract {
    interface View extends IView {
        void setIndexJisupay(List<IndexJisupay> compositeMatchingList);

        void CouponCouponShowReturn(CouponResult couponResult);
    }

    interface Presenter extends IPresenter<View> {

        void getIndexJisupay(String type);

        void CouponCouponShow(String pay_type);
    }

}
