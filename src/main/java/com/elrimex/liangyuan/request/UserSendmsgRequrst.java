/*
 * Sends a message to the user given by buid through one of two endpoints, User/sendmsg or
 * User/onesendmsg, which take the same parameters. Both return the server's code and msg through
 * onErrorResult, which the subclass implements.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.IErrrorResult;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 随机问候
 *
 */
public abstract class UserSendmsgRequrst implements IErrrorResult {
    /**
     * Adds buid and content to the user parameters from API, then posts them. onErrorResult gets
     * every reply that reaches onSuccess, so the subclass must check code to tell acceptance from
     * refusal.
     */
    public void UserSendmsg(String buid, String content) {
        HttpParams params = API.getUserParams();
        params.put("buid", buid);
        params.put("content", content);
        API.buildRequest(params, "User/sendmsg").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String code = JSON.parseObject(s).getString("code");
                String msg = JSON.parseObject(s).getString("msg");
                onErrorResult(code, msg);
            }
        });
    }

    /**
     * Works the same way as UserSendmsg; only the User/onesendmsg path differs.
     */
    public void UserOnesendmsg(String buid, String content) {
        HttpParams params = API.getUserParams();
        params.put("buid", buid);
        params.put("content", content);
        API.buildRequest(params, "User/onesendmsg").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String code = JSON.parseObject(s).getString("code");
                String msg = JSON.parseObject(s).getString("msg");
                onErrorResult(code, msg);
            }
        });
    }
}
