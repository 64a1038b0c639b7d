/*
 * Contract for the ad list: the presenter fetches one page and the view receives that page's ads.
 */
package com.elrimex.liangyuan.ui.index.list;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Advertisement;

import java.util.List;

class AdListContract {
    interface View extends IView {

        void onFetchSuccess(List<Advertisement> advertisements);
    }

    interface Presenter extends IPresenter<View> {

        void doFetch(int page);
    }
}
