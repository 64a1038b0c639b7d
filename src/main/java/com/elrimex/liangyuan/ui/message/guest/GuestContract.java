/*
 * Pairs the visitor list screen with its presenter: the presenter fetches pages and deletes
 * entries, and the view receives a parsed page or a delete confirmation.
 */
package com.elrimex.liangyuan.ui.message.guest;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Guest;

import java.util.List;

class GuestContract {

	interface View extends IView {
		void onSuccess(List<Guest> data);

		void onDeleteSuccess();
	}

	interface Presenter extends IPresenter<GuestContract.View> {

		void doFetch(int page);

		void doDelete(int vid);
	}
}
