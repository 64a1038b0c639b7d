/*
 * Declares the callbacks of the greeting settings screen and part of the operations that
 * DzhszPresenter provides.
 */
package com.elrimex.liangyuan.ui.me.dzhsz;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

public class DzhszContract {
    interface View extends IView {
        void onFetchSuccess(String s);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 获取当前设置状态
         */
        boolean doFetch();

        /**
         * 保存状态
         */
        void chooseStatus(boolean xtdf);
    }
}
