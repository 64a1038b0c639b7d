/*
 * Runs the two detail loads for the list fragment. Each call builds a new anonymous request, keeps
 * it in a field in place of the previous one, and starts it with the type and page strings
 * unchanged. The callbacks pass a result to the matching return method, or turn the error message
 * into a Throwable for onError and ignore the error code.
 */
package com.elrimex.liangyuan.ui.singlelist;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.request.GiftGiftDetailRequest;
import com.elrimex.liangyuan.request.GiftPayDetailRequest;
import com.elrimex.liangyuan.result.GiftGiftDetailResult;
import com.elrimex.liangyuan.result.GiftPayDetailResult;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class SingleListPresenter extends BasePresenter<SingleListContract.View> implements SingleListContract.Presenter {

    /**
     * Each field holds only the latest request of its kind.
     */
    private GiftPayDetailRequest giftPayDetailRequest;
    private GiftGiftDetailRequest giftGiftDetailRequest;

    public SingleListPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GiftPayDetail(String type, String page) {
        // A result or failure is forwarded only while the view reference is still held. A late
        // response after the view is gone is dropped.
        giftPayDetailRequest = new GiftPayDetailRequest() {
            @Override
            public void onSuccessResult(List<GiftPayDetailResult> result) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().GiftPayDetailReturn(result);
                }
            }

            @Override
            public void onErrorResult(String code, String msg) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(new Throwable(msg));
                }
            }
        };
        giftPayDetailRequest.GiftPayDetail(type, page);

    }

    @Override
    public void GiftGiftDetail(String type, String page) {
        // Follows the same pattern as GiftPayDetail, but success delivers one
        // GiftGiftDetailResult, whose list and count the fragment reads.
        giftGiftDetailRequest = new GiftGiftDetailRequest() {
            @Override
            public void onSuccessResult(GiftGiftDetailResult result) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().GiftGiftDetailReturn(result);
                }
            }

            @Override
            public void onErrorResult(String code, String msg) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(new Throwable(msg));
                }
            }
        };
        giftGiftDetailRequest.GiftGiftDetail(type, page);
    }
}
