/*
 * Stand-in for the NetEase IM SDK's sign-in service (com.netease.nimlib.sdk.auth.AuthService).
 * With no IM server to check a token, any account with a non-empty token logs in.
 */
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    /** The code a login gets when its account or token is empty. */
    public static final int CODE_BAD_CREDENTIALS = 302;

    /**
     * The status goes to LOGINING at once, then to LOGINED (or back to UNLOGIN) on the main
     * thread, where the callback hears the result.
     */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        InvocationFuture<LoginInfo> future = new InvocationFuture<>();
        NIMClient.setStatus(StatusCode.LOGINING);
        NIMClient.post(() -> {
            if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                NIMClient.setStatus(StatusCode.UNLOGIN);
                future.deliver(CODE_BAD_CREDENTIALS, null);
            } else {
                NIMClient.setStatus(StatusCode.LOGINED);
                future.deliver(InvocationFuture.CODE_SUCCESS, info);
            }
        });
        return future;
    }

    public void logout() {
        NIMClient.setStatus(StatusCode.UNLOGIN);
    }
}
