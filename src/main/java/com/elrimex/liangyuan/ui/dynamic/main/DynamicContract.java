/*
 * Defines the view and presenter sides of the feed screen. The presenter handles requests to fetch
 * a page, like a post, delete a post and check unread reminders. It answers through the matching
 * view callbacks, handing back the same TextView and ImageView it was given.
 */
package com.elrimex.liangyuan.ui.dynamic.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.bean.SimpleTopic;

import java.util.List;

class DynamicContract {
    interface View extends IView {
        /**
         * mark is 1 when there are unread reminders; the fragment turns it into the remind dot.
         */
        void onFetchSuccess(List<SimpleDynamic> dynamics, List<SimpleTopic> topics, int mark);

        void onThumbSuccess(SimpleDynamic data, TextView tv, ImageView iv);

        void onDeleteSuccess();

        void onRedDotSuccess(boolean hasPoint);
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(int page);

        void doThumb(SimpleDynamic data, TextView tv, ImageView iv);

        void doDelete(int data);

        void doRedDot();
    }
}
