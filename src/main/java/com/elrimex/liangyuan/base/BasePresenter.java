package com.elrimex.liangyuan.base;

import com.trello.rxlifecycle.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * Holds the screen's lifecycle provider (HTTP callbacks bind to it) and a weak reference to the
 * view. The screen attaches itself after bindPresenter and detaches in onDestroy; after that
 * getBaseView() is null, and a view that was only weakly reachable leaves get() null.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

    private final LifecycleProvider mProvider;
    private WeakReference<V> mView;

    public BasePresenter(LifecycleProvider mProvider) {
        this.mProvider = mProvider;
    }

    public LifecycleProvider getProvider() {
        return mProvider;
    }

    @Override
    public void attachView(V mView) {
        this.mView = new WeakReference<>(mView);
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public V getView() {
        return mView == null ? null : mView.get();
    }

    @Override
    public WeakReference<V> getBaseView() {
        return mView;
    }
}
