/*
 * Declares the view callback for a successful commit and the presenter call that sends the chosen
 * reason code.
 */
package com.elrimex.liangyuan.ui.me.unregister;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class UnregisterContract {

	interface View extends IView {
		void onCommitSuccess();
	}

	interface Presenter extends IPresenter<View> {
		void doCommit(int reason);
	}
}
