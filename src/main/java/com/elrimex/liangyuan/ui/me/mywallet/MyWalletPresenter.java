/*
 * Presenter for the wallet screen. GiftBean builds a GiftBeanRequest and sends it. A success hands
 * the GiftBeanResult to the view's GiftBeanReturn, and an error goes to the view's onError.
 */
package com.elrimex.liangyuan.ui.me.mywallet;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.request.GiftBeanRequest;
import com.elrimex.liangyuan.result.GiftBeanResult;
import com.trello.rxlifecycle.LifecycleProvider;

public class MyWalletPresenter extends BasePresenter<MyWalletContract.View> implements MyWalletContract.Presenter {

    private GiftBeanRequest giftBeanRequest;

    public MyWalletPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GiftBean() {
        // A new request is built on each call. A success or failure is passed on only while the
        // view is attached.
        giftBeanRequest = new GiftBeanRequest() {
            @Override
            public void onSuccessResult(GiftBeanResult giftBeanResult) {
                if (getBaseView() == null || getBaseView().get() == null) return;
                getView().GiftBeanReturn(giftBeanResult);
            }

            @Override
            public void onErrorResult(String code, String msg) {
                if (getBaseView() == null || getBaseView().get() == null) return;
                // Only the message is passed on, wrapped in a new Throwable. The error code is
                // dropped.
                getView().onError(new Throwable(msg));
            }
        };
        giftBeanRequest.GiftBean();
    }

}
