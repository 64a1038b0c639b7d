/*
 * Presenter and view sides of the wallet screen: GiftBean asks for wallet data, and GiftBeanReturn
 * delivers it.
 */
package com.elrimex.liangyuan.ui.me.mywallet;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.result.GiftBeanResult;

public class MyWalletContract {
    interface Presenter extends IPresenter<View> {
        void GiftBean();

    }

    interface View extends IView {
        void GiftBeanReturn(GiftBeanResult giftBeanResult);


    }
}
