/*
 * Pairs a presenter that refreshes the current user with a view that receives the updated User.
 */
package com.elrimex.liangyuan.ui.me.main;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.User;

class MeContract {

    interface Presenter extends IPresenter<View> {

        void doUpdate();
    }

    interface View extends IView {

        void onUpdateSuccess(User user);
    }
}
