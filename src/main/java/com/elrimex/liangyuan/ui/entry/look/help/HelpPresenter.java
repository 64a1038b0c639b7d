/*
 * Submits feedback text. It takes the shared user parameters, adds the text as "content" and posts
 * to "index/guestpost". The result goes to the view's onCommitSuccess or onError.
 */
package com.elrimex.liangyuan.ui.entry.look.help;

import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class HelpPresenter extends BasePresenter<HelpContract.View> implements HelpContract.Presenter {

    HelpPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCommit(String content) {
        HttpParams params = API.getUserParams();
        params.put("content", content);

        API.buildRequest(params, "index/guestpost").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                // The result is dropped when the view reference is missing or has been cleared,
                // for example after the screen has closed.
                if (getBaseView() == null || getBaseView().get() == null) return;

                getView().onCommitSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) return;

                getView().onError(e);
            }
        });
    }
}
