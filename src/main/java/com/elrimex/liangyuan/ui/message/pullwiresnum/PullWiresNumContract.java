/*
 * Pairs the presenter call that loads one page of QxListUser entries with the view callback that
 * receives that page.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnum;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.QxListUser;

import java.util.List;

public class PullWiresNumContract {

    interface Presenter extends IPresenter<View> {
        void getQxList(int page);
    }

    interface View extends IView {
        void setQxList(List<QxListUser> info);
    }
}
