/*
 * Declares the phone check: the presenter checks a number, and the view receives whether it is
 * registered.
 */
package com.elrimex.liangyuan.ui.entry.input;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class InputContract {
    interface Presenter extends IPresenter<View> {
        void doCheck(String phoneNumber);
    }

    interface View extends IView {
        void onCheckResult(boolean registered);
    }
}
