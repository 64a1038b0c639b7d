/*
 * Declares how the photo list screen and its presenter talk: the view asks for a page by type and
 * number and gets back the parsed items.
 */
package com.elrimex.liangyuan.ui.me.all;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.PhotoItem;

import java.util.List;

class AllContract {
    interface Presenter extends IPresenter<AllContract.View> {
        void doFetch(int type, int page);
    }

    interface View extends IView {
        void onFetchSuccess(List<PhotoItem> data);
    }
}
