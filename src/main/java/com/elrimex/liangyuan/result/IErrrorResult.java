/*
 * Callback that receives a server code and message, both as Strings.
 */
package com.elrimex.liangyuan.result;

public interface IErrrorResult {
    void onErrorResult(String code, String msg);
}
