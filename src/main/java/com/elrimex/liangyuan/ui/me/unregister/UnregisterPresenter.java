/*
 * Sends the reason to the "user/signout" endpoint along with the user's standard parameters, then
 * reports the outcome to the view. Both callbacks first check that the view reference is still
 * held, so a response arriving after the screen is gone is dropped.
 */
package com.elrimex.liangyuan.ui.me.unregister;

import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class UnregisterPresenter extends BasePresenter<UnregisterContract.View> implements UnregisterContract.Presenter {

	UnregisterPresenter(LifecycleProvider mProvider) {
		super(mProvider);
	}

	@Override
	public void doCommit(int reason) {
		HttpParams params = API.getUserParams();
		// The activity's code (1 to 5) goes out under the key "type".
		params.put("type", reason);
		API.buildRequest(params, "user/signout").execute(new HTTPCallback<String>(getProvider()) {
			@Override
			public void onSuccess(String data) {
				if (getBaseView() != null && getBaseView().get() != null) {
					getView().onCommitSuccess();
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (getBaseView() != null && getBaseView().get() != null) {
					getView().onError(t);
				}
			}
		});
	}
}
