/*
 * Declares the empty view and presenter interfaces that pair BaseFragmentActivity with its
 * presenter.
 */
package com.elrimex.liangyuan.ui.base;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

public class BaseFragmentContract {
    interface View extends IView{

    }

    interface Presenter extends IPresenter<View>{

    }
}
