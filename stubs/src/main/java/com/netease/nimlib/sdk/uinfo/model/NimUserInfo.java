/*
 * Stand-in for the NetEase IM SDK's user profile (com.netease.nimlib.sdk.uinfo.model.NimUserInfo).
 */
package com.netease.nimlib.sdk.uinfo.model;

public class NimUserInfo {
    private final String account;

    public NimUserInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
