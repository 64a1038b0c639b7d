/*
 * Fetches a greeting from the User/randommsg endpoint and hands the response's "info" string to
 * the subclass through onSuccessResult. Callers subclass this and implement that method.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 随机问候
 *
 */
public abstract class UserRandomMsgRequest implements ISuccessResult<String> {
    public void UserRandomMsg() {
        HttpParams params = API.getUserParams();
        API.buildRequest(params, "User/randommsg").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // If the reply has no "info" key, this gives null, and that null is passed on
                // unchanged.
                String info = JSON.parseObject(s).getString("info");
                onSuccessResult(info);
            }
        });
    }
}
