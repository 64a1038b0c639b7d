/*
 * Pairs the presenter call that confirms an entry by its id with the view callback that receives
 * the confirmation result.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnresult;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.result.UserConfirmqxResult;

public class PullWiresResultContract {

    interface Presenter extends IPresenter<View> {
        void getUserConfirmqx(int qId);
    }

    interface View extends IView {
        void setUserConfirmqx(UserConfirmqxResult userConfirmqxResult);
    }
}
