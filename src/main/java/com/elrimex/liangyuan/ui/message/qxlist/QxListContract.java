/*
 * Pairs the view and presenter of the paged QxListUser list. The view asks getQxList for a page
 * number and gets rows back through setQxList.
 */
package com.elrimex.liangyuan.ui.message.qxlist;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.QxListUser;

import java.util.List;

public class QxListContract {

    interface View extends IView {
        /**
         * 拿到数据.
         * @param info
         */
        void  setQxList(List<QxListUser> info);

    }

    interface Presenter extends IPresenter<View>{
        /**
         * 牵线列表数据
         */
        void getQxList(int page);

    }

}
