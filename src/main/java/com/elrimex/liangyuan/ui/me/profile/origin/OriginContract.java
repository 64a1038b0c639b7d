/*
 * Defines how the parental-background screen's view and presenter talk: the presenter commits an
 * edit and the view hears of success.
 */
package com.elrimex.liangyuan.ui.me.profile.origin;

import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class OriginContract {
    interface View extends IView {
        void onCommitSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doCommit(HttpParams params);
    }
}
