/*
 * Declares the two sides of the topic list screen: the view receives one fetched page of topics,
 * and the presenter fetches a page by its number.
 */
package com.elrimex.liangyuan.ui.dynamic.topic.list;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SimpleTopic;

import java.util.List;

class ListContract {

    interface View extends IView {

        void onFetchSuccess(List<SimpleTopic> topics);

    }

    interface Presenter extends IPresenter<ListContract.View> {
        /**
         * page is 1-based, as ListActivity passes it.
         */
        void doFetch(int page);
    }

}
