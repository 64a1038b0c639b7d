/*
 * Pairs the filter screen's view, which receives the fetched search item list, with a presenter
 * whose doFetch starts that fetch.
 */
package com.elrimex.liangyuan.ui.entry.look.filter;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SearchItem;

import java.util.List;

class FilterContract {

    interface View extends IView {
        void onFetchSuccess(List<SearchItem> items);
    }

    interface Presenter extends IPresenter<View> {
        void doFetch();
    }
}
