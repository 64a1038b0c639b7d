/*
 * Defines the filter screen's contract: the presenter fetches two search-item lists and a coupon
 * result for a pay type, and hands each back through the matching view callback.
 */
package com.elrimex.liangyuan.ui.index.filter;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SearchItem;
import com.elrimex.liangyuan.result.CouponResult;

import java.util.List;

class FilterContract {
    interface View extends IView {

        void CouponCouponShowReturn(CouponResult couponResult);

        void onFetchSearchItemSuccess(List<SearchItem> basic, List<SearchItem> exact);

    }

    interface Presenter extends IPresenter<View> {
        void doFetchSearchItem();
        void CouponCouponShow(String pay_type);

    }
}
