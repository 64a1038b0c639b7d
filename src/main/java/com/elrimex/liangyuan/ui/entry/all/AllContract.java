/*
 * Pairs the photo-grid view, which receives one fetched page of items, with a presenter that
 * fetches a page for a user id.
 */
package com.elrimex.liangyuan.ui.entry.all;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.PhotoItem;

import java.util.List;

class AllContract {
    interface View extends IView {
        void onFetchSuccess(List<PhotoItem> photoItems);
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(int page, int uid);
    }
}
