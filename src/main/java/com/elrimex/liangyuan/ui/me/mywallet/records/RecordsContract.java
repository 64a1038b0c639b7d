/*
 * Declares empty Presenter and View contracts that pair the records screen's presenter with its
 * view.
 */
package com.elrimex.liangyuan.ui.me.mywallet.records;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

public class RecordsContract {

    interface Presenter extends IPresenter<View> {
    }

    interface View extends IView {
    }

}
