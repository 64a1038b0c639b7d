/*
 * Pairs a presenter that fetches a numbered page with a view that receives the parsed PhotoItem
 * list for that page.
 */
package com.elrimex.liangyuan.ui.me.like;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.PhotoItem;

import java.util.List;

class LikeContract {

    interface Presenter extends IPresenter<View> {

        void doFetch(int page);
    }

    interface View extends IView {

        void onFetchSuccess(List<PhotoItem> photoItems);
    }
}
