/*
 * Sends the confirm request for one entry and passes the outcome to the view. Each call builds a
 * new UserConfirmqxRequest. Its success callback forwards the result to setUserConfirmqx, and its
 * error callback wraps the message in a Throwable for onError.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnresult;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.request.UserConfirmqxRequest;
import com.elrimex.liangyuan.result.UserConfirmqxResult;
import com.trello.rxlifecycle.LifecycleProvider;

public class PullWiresResultPresenter extends BasePresenter<PullWiresResultContract.View> implements PullWiresResultContract.Presenter {

    public PullWiresResultPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void getUserConfirmqx(int qId) {
        UserConfirmqxRequest userConfirmqxRequest = new UserConfirmqxRequest() {
            @Override
            public void onErrorResult(String code, String message) {
                // Delivers only while the base view reference and the view it holds are both
                // non-null, so a reply arriving after the view is gone is dropped.
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(new Throwable(message));
                }
            }

            @Override
            public void onSuccessResult(UserConfirmqxResult userConfirmqxResult) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().setUserConfirmqx(userConfirmqxResult);
                }
            }
        };
        userConfirmqxRequest.UserConfirmqx(qId);
    }
}
