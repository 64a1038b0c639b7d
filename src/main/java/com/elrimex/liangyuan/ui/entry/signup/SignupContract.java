/*
 * Declares the calls between the sign-up screen and its presenter: three requests going out, and
 * the success and failure callbacks the screen must handle.
 */
package com.elrimex.liangyuan.ui.entry.signup;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class SignupContract {

    interface View extends IView {

        /**
         * Each callback answers one of the presenter requests below: send, register or retrieve.
         */
        void onSendSuccess();

        void onSendFailure(Throwable e);

        void onRegisterSuccess(int uid);

        void onRetrieveSuccess();
    }

    interface Presenter extends IPresenter<View> {

        void doSendCode(String phone);

        void doRegister(Context context, String mobile, String checkcode, String password);

        void doRetrieve(String mobile, String checkcode, String password);
    }
}
