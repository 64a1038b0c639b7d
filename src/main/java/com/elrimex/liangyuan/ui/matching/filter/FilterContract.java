/*
 * Declares the empty view and presenter interfaces that pair the filter screen with its presenter.
 */
package com.elrimex.liangyuan.ui.matching.filter;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

public class FilterContract {
    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
