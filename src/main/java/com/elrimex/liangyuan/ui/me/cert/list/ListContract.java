/*
 * Pairs the presenter's fetch of a certification list, given an API path and result class, with
 * the view callback receiving the parsed object.
 */
package com.elrimex.liangyuan.ui.me.cert.list;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class ListContract {

    interface Presenter extends IPresenter<View> {
        void doFetch(String api, Class clazz);
    }

    interface View extends IView {
        void onFetchSuccess(Object data);
    }

}
