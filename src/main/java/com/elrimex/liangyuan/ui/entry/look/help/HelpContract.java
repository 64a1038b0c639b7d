/*
 * Pairs the feedback view, which adds a success callback, with a presenter that commits feedback
 * text.
 */
package com.elrimex.liangyuan.ui.entry.look.help;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class HelpContract {

    interface View extends IView {
        void onCommitSuccess();
    }

    interface Presenter extends IPresenter<HelpContract.View> {
        void doCommit(String content);
    }

}
