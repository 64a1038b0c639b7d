/*
 * Fetches visitor pages from "user/visitor" and deletes entries through "user/visitordel", each
 * request carrying the user's standard parameters plus a page number or vid. Results reach the
 * view only while its reference is still held, and failures from either call go to the same
 * `onError`.
 */
package com.elrimex.liangyuan.ui.message.guest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Guest;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class GuestPresenter extends BasePresenter<GuestContract.View> implements GuestContract.Presenter {

	GuestPresenter(LifecycleProvider mProvider) {
		super(mProvider);
	}

	@Override
	public void doFetch(int page) {
		HttpParams params = API.getUserParams();
		params.put("page", page);
		API.buildRequest(params, "user/visitor").execute(new HTTPCallback<JSONArray>(getProvider()) {
			@Override
			public void onSuccess(JSONArray data) {
				if (getBaseView() != null && getBaseView().get() != null) {
					// Converts the array to text and parses it into a `Guest` list. An empty array
					// gives an empty list, which the activity treats as the end of the data.
					getView().onSuccess(JSON.parseArray(data.toJSONString(), Guest.class));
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

	@Override
	public void doDelete(int vid) {
		HttpParams params = API.getUserParams();
		// `vid` identifies the visit record to remove.
		params.put("vid", vid);
		API.buildRequest(params, "user/visitordel").execute(new HTTPCallback<String>(getProvider()) {
			@Override
			public void onSuccess(String data) {
				if (getBaseView() != null && getBaseView().get() != null) {
					getView().onDeleteSuccess();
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
