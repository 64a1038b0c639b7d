/*
 * Pairs the heart list screen with its presenter: doFetch answers through onFetchSuccess and
 * doDelete through onDeleteSuccess. Failures of either go to the base view's onError.
 */
package com.elrimex.liangyuan.ui.message.heart;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Heart;

import java.util.List;

class HeartContract {

    interface View extends IView {

        void onFetchSuccess(List<Heart> heartArrayList);//获取列表

        void onDeleteSuccess();//删除成功
    }

    interface Presenter extends IPresenter<View> {

        void doFetch(int page, int type);//获取列表

        void doDelete(int uid);//删除
    }
}
