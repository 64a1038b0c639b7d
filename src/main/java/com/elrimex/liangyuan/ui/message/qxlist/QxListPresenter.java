/*
 * Turns a page request into a single QxListRequest whose callbacks report back to the view.
 */
package com.elrimex.liangyuan.ui.message.qxlist;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.request.QxListRequest;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class QxListPresenter extends BasePresenter<QxListContract.View> implements QxListContract.Presenter{

    public QxListPresenter(LifecycleProvider mProvider){
        super(mProvider);
    }

    @Override
    public void getQxList(int page) {
        // A new request object is made per call, so each page gets its own callbacks.
        QxListRequest  qxListRequest = new QxListRequest() {


            @Override
            public void onErrorResult(String code, String msg) {
                // Results reach the view only while it is still held. The error code is dropped,
                // and the message becomes the Throwable's text for onError.
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(new Throwable(msg));
                }
            }

            @Override
            public void onSuccessResult(List<QxListUser> qxListUsers) {
                if(getBaseView() != null && getBaseView().get() != null ){
                    getView().setQxList(qxListUsers);
                }
            }
        };
        qxListRequest.qxList(page);
    }
}
