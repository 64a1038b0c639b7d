package com.elrimex.liangyuan.base;

import java.lang.ref.WeakReference;

/**
 * Contract for presenters holding a view V through a WeakReference.
 */
public interface IPresenter<V extends IView> {

    void attachView(V mView);

    void detachView();

    V getView();

    WeakReference<V> getBaseView();
}
