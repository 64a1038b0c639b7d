/*
 * Pairs each presenter request with a view callback: doFetch answers through onFetchSuccess,
 * doRemove through onRemoveSuccess, and failures go to the onError that View inherits.
 */
package com.elrimex.liangyuan.ui.me.black;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.BlackUser;

import java.util.List;

class BlackContract {

    interface View extends IView {
        void onFetchSuccess(List<BlackUser> users);

        void onRemoveSuccess();
    }

    interface Presenter extends IPresenter<View> {

        void doFetch(int page);

        void doRemove(int id);
    }
}
