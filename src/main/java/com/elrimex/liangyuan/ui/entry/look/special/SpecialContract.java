/*
 * Pairs the presenter's doFetch, which takes a page number and a gender, with the view callback
 * that receives the fetched users.
 */
package com.elrimex.liangyuan.ui.entry.look.special;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SimpleUser;

import java.util.List;

class SpecialContract {
    interface Presenter extends IPresenter<View> {

        void doFetch(int page, String gender);
    }

    interface View extends IView {

        void onFetchSuccess(List<SimpleUser> user);
    }
}
