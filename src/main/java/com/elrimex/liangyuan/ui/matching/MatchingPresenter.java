/*
 * Turns each view request into a request object whose callbacks report back to the view: failures
 * go to onError as a Throwable carrying the msg text, successes to the matching Return method.
 * Each call builds a fresh anonymous request, stores it in its field in place of any earlier one,
 * then starts it.
 */
package com.elrimex.liangyuan.ui.matching;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.request.NewMatchmakerRequest;
import com.elrimex.liangyuan.request.NewOmatchingRequest;
import com.elrimex.liangyuan.request.NewsurplusRequest;
import com.elrimex.liangyuan.result.NewOmatchingResult;
import com.trello.rxlifecycle.LifecycleProvider;

public class MatchingPresenter extends BasePresenter<MatchingContract.View> implements MatchingContract.Presenter {
    private NewOmatchingRequest newOmatchingRequest;
    private NewMatchmakerRequest newMatchmakerRequest;
    private NewsurplusRequest newsurplusRequest;

    /**
     * The lifecycle provider is handed to the base class; the fragment passes itself.
     */
    public MatchingPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void NewOmatching(String city, String age) {
        newOmatchingRequest = new NewOmatchingRequest() {
            @Override
            public void onErrorResult(String code, String msg) {
                // Forwards only while both the base view holder and the view it refers to are
                // non-null, so a response arriving after the view is gone is ignored.
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(new Throwable(msg));
            }

            @Override
            public void onSuccessResult(NewOmatchingResult result) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().NewOmatchingReturn(result);
            }
        };
        newOmatchingRequest.NewOmatching(city, age);
    }

    @Override
    public void NewMatchmaker(String city, String age) {
        // The fragment passes its area id as city here.
        newMatchmakerRequest = new NewMatchmakerRequest() {
            @Override
            public void onErrorResult(String code, String msg) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(new Throwable(msg));
            }

            @Override
            public void onSuccessResult(String yx_id) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().NewMatchmakerReturn(yx_id);
            }
        };
        newMatchmakerRequest.NewMatchmaker(city, age);
    }

    @Override
    public void Newsurplus() {
        // Takes no filters; the count reaches the view as a string, which the view parses.
        newsurplusRequest = new NewsurplusRequest() {
            @Override
            public void onErrorResult(String code, String msg) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(new Throwable(msg));
            }

            @Override
            public void onSuccessResult(String count) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().NewsurplusReturn(count);
            }
        };
        newsurplusRequest.Newsurplus();
    }
}
