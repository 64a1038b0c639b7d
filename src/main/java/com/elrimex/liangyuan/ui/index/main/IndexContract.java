/*
 * Defines a view and presenter contract for the index screen: the presenter takes requests for
 * top, paged fetch, advertisements, likes and chat, and the view receives their results.
 */
package com.elrimex.liangyuan.ui.index.main;

import android.content.Context;
import android.widget.LinearLayout;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.event.FilterEvent;

import java.util.List;

class IndexContract {
    interface View extends IView {
        void onTopSuccess();

        void onFetchSuccess(List<SimpleUser> list);

        void onAdvertisementSuccess(List<Advertisement> advertisements);

        /**
         * Takes a LinearLayout, as doLike does, so a like result can be tied to a specific layout.
         */
        void onLikeSuccess(boolean like, LinearLayout likeLayout);

        void IndexHomeTcReturn(String info);

        void GiftIsContactReturn(String info);

    }

    interface Presenter extends IPresenter<View> {
        void doTop();


        /**
         * page and limit select which slice of users to fetch, and filterEvent carries the filter
         * settings.
         */
        void doFetch(int page, int limit, FilterEvent filterEvent);

        void doAdvertisement();

        void doLike(SimpleUser item, LinearLayout likeLayout);

        void IndexHomeTc();

        void GiftIsContact();

        /**
         * Unlike the other requests, chat has no matching View callback.
         */
        void doChat(Context mContext, String huanXinId);
    }


}
