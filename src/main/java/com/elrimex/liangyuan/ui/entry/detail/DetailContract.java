/*
 * Defines the contract between the detail screen and its presenter. The Presenter takes the user's
 * actions, such as chat, like, defriend, remind, fetch and gift-contact requests, and the View
 * receives their outcomes, such as a loaded FullUser or LikeUser.
 */
package com.elrimex.liangyuan.ui.entry.detail;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.FullUser;
import com.elrimex.liangyuan.bean.LikeUser;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.result.GiftLookContactResult;

class DetailContract {
    /**
     * The type argument View is the nested interface below, not android.view.View, so the
     * presenter is parameterized on these callbacks.
     */
    interface Presenter extends IPresenter<View> {

        void doChat(Context context, String uid);

        void doLike(int uid);

        void doDefriend(int uid);

        void doSendPush(int uid, int sendType);

        void doRemind(int uid);

        void doFetch(int toSearch, int levelInt);

        void GiftLookContact(String uidto, String type);

        void GiftReduceContact(String uidto, String type);

        void CouponCouponShow(String type);

        void SendPush(String s, String uid);

    }

    /**
     * Callback names mirror the presenter's requests, such as GiftLookContact and
     * GiftLookContactReturn, but nothing in the types ties a request to its callback.
     */
    interface View extends IView {

        void onSuccess(FullUser fullUser);

        void onLikeSuccess(LikeUser likeUser);

        void onDefriendSuccess();

        void onSendPushSuccess(int resCode);

        void onRemindSuccess(boolean result);

        void GiftLookContactReturn(GiftLookContactResult giftLookContactResult, String s);

        void GiftReduceContactReturn(String s);

        void CouponCouponShowReturn(CouponResult result);

        void SendPushReturn(String s);

    }
}
