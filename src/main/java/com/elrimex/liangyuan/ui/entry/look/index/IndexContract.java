/*
 * Defines how the index screen and its presenter talk to each other. The presenter finds the city,
 * fetches users by gender and city or by filter, and likes, dislikes or reverses a user. The view
 * receives the city, the fetched list and each like result.
 */
package com.elrimex.liangyuan.ui.entry.look.index;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.event.FilterEvent;

import java.util.List;

class IndexContract {

    interface View extends IView {

        void onAddressSuccess(String city);

        void onFetchSuccess(List<SimpleUser> data);

        /**
         * isLiking carries the response's "matching" flag for the given user.
         */
        void onLikeSuccess(boolean isLiking, SimpleUser user);

    }

    interface Presenter extends IPresenter<View> {

        void doAddress(Context context);

        void doFetch(String gender, String city);

        void doFetch(FilterEvent event);

        void doLike(SimpleUser user);

        void doDislike(SimpleUser user);

        /**
         * The id is sent as the target user of the reversal request.
         */
        void doReverse(int id);

    }

}
