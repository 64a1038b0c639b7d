/*
 * Presenter for the filter screen; it adds nothing to BasePresenter beyond passing on the
 * lifecycle provider.
 */
package com.elrimex.liangyuan.ui.matching.filter;

import com.elrimex.liangyuan.base.BasePresenter;
import com.trello.rxlifecycle.LifecycleProvider;

public class FilterPresenter extends BasePresenter<FilterContract.View> implements FilterContract.Presenter {
    public FilterPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
