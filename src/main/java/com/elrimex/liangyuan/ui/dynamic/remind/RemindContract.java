/*
 * Pairs the remind screen's callback for a fetched page of reminders with the presenter's request
 * to fetch that page.
 */
package com.elrimex.liangyuan.ui.dynamic.remind;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SimpleRemind;

import java.util.List;

class RemindContract {

    interface View extends IView {
        void onFetchSuccess(List<SimpleRemind> reminds);
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(int page);
    }
}
