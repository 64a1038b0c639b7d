/*
 * Pairs the sign-in screen with its presenter: doLogin answers with onLoginSuccess, doGetInfo
 * answers with onInfoSuccess, and doNimLogin finishes the chat-side login.
 */
package com.elrimex.liangyuan.ui.entry.signin;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.User;

class SigninContract {
	
	interface View extends IView {
		void onLoginSuccess(User user);
		
		void onInfoSuccess(User user);
		
	}
	
	interface Presenter extends IPresenter<View> {
		void doLogin(Context context, String mobile, String password);

        void doGetInfo(Context context, int id, String token);

		void doNimLogin(String account, String token);
    }
}
