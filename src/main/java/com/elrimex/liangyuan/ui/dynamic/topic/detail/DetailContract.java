/*
 * Declares both sides of the topic detail screen: the presenter runs fetch, like and delete
 * requests, and the view receives their outcomes, with onFetchSuccess carrying the topic together
 * with one page of posts.
 */
package com.elrimex.liangyuan.ui.dynamic.topic.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.bean.SimpleTopic;

import java.util.List;

class DetailContract {

    interface View extends IView {

        void onFetchSuccess(SimpleTopic topic, List<SimpleDynamic> list);

        void onThumbSuccess(SimpleDynamic dynamic, TextView tv, ImageView iv);

        void onDeleteSuccess();

    }

    interface Presenter extends IPresenter<View> {

        void doFetch(int page, int tid);

        void doThumb(SimpleDynamic dynamic,TextView tv,ImageView iv);

        void doDelete(int id);
    }
}
