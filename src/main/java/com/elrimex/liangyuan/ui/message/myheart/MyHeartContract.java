/*
 * Pairs the screen's presenter requests with the view callbacks that receive their results:
 * doFetch with onFetchSuccess, doDelete with onDeleteSuccess, doAdvertisement with
 * onAdvertisementSuccess and doGetInfo with onInfoSuccess.
 */
package com.elrimex.liangyuan.ui.message.myheart;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.result.MyHeartResult;

import java.util.List;

class MyHeartContract {

    interface Presenter extends IPresenter<View> {

        /**
         * The calling fragment numbers pages from 1.
         */
        void doFetch(int page);

        void doDelete(int id);

        void doAdvertisement();

        void doGetInfo();

    }

    interface View extends IView {

        void onFetchSuccess(List<MyHeartResult> myHeartResultList);

        void onDeleteSuccess();

        void onAdvertisementSuccess(List<Advertisement> advertisements);

        void onInfoSuccess(User user);
    }
}
