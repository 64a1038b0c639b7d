/*
 * Presenter with no behaviour of its own for BaseFragmentActivity; it only passes the lifecycle
 * provider to BasePresenter.
 */
package com.elrimex.liangyuan.ui.base;

import com.elrimex.liangyuan.base.BasePresenter;
import com.trello.rxlifecycle.LifecycleProvider;

public class BaseFragmentPresenter extends BasePresenter<BaseFragmentContract.View> implements BaseFragmentContract.Presenter {
    public BaseFragmentPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
