/*
 * Stand-in for the NetEase IM SDK's user profiles (com.netease.nimlib.sdk.uinfo.UserService). With
 * no IM server, every account exists; a fetched profile is cached for getUserInfo.
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserService {
    /** The code a fetch gets when nobody is logged in. */
    public static final int CODE_NOT_LOGGED_IN = 1000;
    private final Map<String, NimUserInfo> cache = new HashMap<>();

    /** The locally cached profile, or null until it is fetched. */
    public NimUserInfo getUserInfo(String account) {
        return cache.get(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        InvocationFuture<List<NimUserInfo>> future = new InvocationFuture<>();
        NIMClient.post(() -> {
            if (NIMClient.getStatus() != StatusCode.LOGINED) {
                future.deliver(CODE_NOT_LOGGED_IN, null);
                return;
            }
            List<NimUserInfo> infos = new ArrayList<>();
            for (String account : accounts) {
                NimUserInfo info = new NimUserInfo(account);
                cache.put(account, info);
                infos.add(info);
            }
            future.deliver(InvocationFuture.CODE_SUCCESS, infos);
        });
        return future;
    }
}
