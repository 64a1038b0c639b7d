/*
 * Defines the two sides of the market screen's presenter and view: the presenter asks for market
 * items, adverts and coupons, and each answer comes back through the matching view callback.
 */
package com.elrimex.liangyuan.ui.me.market;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.Market;
import com.elrimex.liangyuan.result.CouponResult;

import java.util.List;

class MarketContract {
    interface Presenter extends IPresenter<View> {
        void doFetch();

        void doAdvertisement(int type);

        void CouponCouponShow(String pay_type);
    }

    interface View extends IView {

        void onFetchSuccess(List<Market.MarketItem> vipItem, List<Market.ProfitItem> leftItem);

        void onAdvertisementSuccess(List<Advertisement> advertisement_list);

        void CouponCouponShowReturn(CouponResult result);

    }
}
