/*
 * Generic callback that receives one successful result of type T.
 */
package com.elrimex.liangyuan.result;

public interface ISuccessResult <T>{
    void onSuccessResult(T t);
}
