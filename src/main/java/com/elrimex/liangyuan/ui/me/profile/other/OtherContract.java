/*
 * Defines the presenter and view pair for one profile screen: the presenter fetches the stored
 * record and commits single field changes, and the view receives the fetched record, a commit
 * confirmation, or an error.
 */
package com.elrimex.liangyuan.ui.me.profile.other;

import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.MateInfo;

class OtherContract {

    interface Presenter extends IPresenter<View> {

        void doFetch();

        void doCommit(HttpParams kv);
    }

    interface View extends IView {

        void onFetchSuccess(MateInfo mate);

        void onCommitSuccess();
    }
}
