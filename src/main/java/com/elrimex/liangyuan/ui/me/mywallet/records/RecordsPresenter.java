/*
 * Presenter for the records screen; it only hands its lifecycle provider to BasePresenter and adds
 * no behaviour of its own.
 */
package com.elrimex.liangyuan.ui.me.mywallet.records;

import com.elrimex.liangyuan.base.BasePresenter;
import com.trello.rxlifecycle.LifecycleProvider;

public class RecordsPresenter extends BasePresenter<RecordsContract.View> implements RecordsContract.Presenter {

    public RecordsPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
