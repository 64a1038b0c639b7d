/*
 * Pairs presenter and view interfaces for matching: each of the three presenter requests answers
 * through its own view callback, carrying a match result, a chat id string or a remaining-count
 * string.
 */
package com.elrimex.liangyuan.ui.matching;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.result.NewOmatchingResult;

public class MatchingContract {
    interface Presenter extends IPresenter<View> {
        void NewOmatching(String city, String age);

        void NewMatchmaker(String city, String age);

        void Newsurplus();
    }

    interface View extends IView {
        void NewOmatchingReturn(NewOmatchingResult newOmatchingResult);

        void NewMatchmakerReturn(String yxId);

        void NewsurplusReturn(String count);
    }
}
