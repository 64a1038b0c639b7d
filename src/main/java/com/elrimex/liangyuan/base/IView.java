package com.elrimex.liangyuan.base;

/**
 * Base view contract; failures reach views through onError.
 */
public interface IView {
    void onError(Throwable e);
}
