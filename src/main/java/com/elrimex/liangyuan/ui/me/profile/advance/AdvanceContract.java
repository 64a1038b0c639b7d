/*
 * Pairs a presenter that submits profile changes as HTTP parameters with a view that is told when
 * a submission succeeds.
 */
package com.elrimex.liangyuan.ui.me.profile.advance;

import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class AdvanceContract {
    interface Presenter extends IPresenter<View> {
        void doCommit(HttpParams params);
    }

    interface View extends IView {
        void onCommitSuccess();
    }
}
