/*
 * Pairs the notification presenter, which fetches pages by type and marks or deletes one entry by
 * id, with the view callbacks that receive its results.
 */
package com.elrimex.liangyuan.ui.message.notification;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Notification;

import java.util.List;

/**
 * interface 消息
  *
 */
class NotificationContract {

    interface Presenter extends IPresenter<View> {

        /**
         *  获取通知
         */
        void doFetch(int page, int type);

        void doRead(int id);

        void doDelete(int id);

    }

    interface View extends IView {

        void onFetchSuccess(List<Notification> data);

        void onDeleteSuccess();

    }

}
