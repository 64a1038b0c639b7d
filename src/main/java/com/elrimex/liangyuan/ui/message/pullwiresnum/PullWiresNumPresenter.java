/*
 * Loads one page of QxListUser entries and hands the list to the view. Each call creates a new
 * QxListRequest. On success the list goes to setQxList; on failure the message is wrapped in a
 * Throwable for onError. Either callback is dropped when no view is held.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnum;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.request.QxListRequest;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class PullWiresNumPresenter extends BasePresenter<PullWiresNumContract.View> implements PullWiresNumContract.Presenter {

    public PullWiresNumPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void getQxList(int page) {
        QxListRequest qxListRequest = new QxListRequest() {
            @Override
            public void onErrorResult(String code, String message) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(new Throwable(message));
                }
            }

            @Override
            public void onSuccessResult(List<QxListUser> qxListUsers) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().setQxList(qxListUsers);
                }
            }
        };
        // The page number is passed through unchanged; the activity keeps and adjusts the count
        // itself.
        qxListRequest.qxList(page);
    }
}
