/*
 * Posts uid, touid and msg through API.buildRequestGreet to sendCustomMsg, and passes every
 * reply's code and msg to onErrorResult, the only callback this class has.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.IErrrorResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class SendCustomMsgRequest implements IErrrorResult {

    public void sendCustomMsg(String uid, String touid, String msg) {
        HttpParams params = API.getUserParams();
        params.put("uid", uid);
        params.put("touid", touid);
        params.put("msg", msg);
        // buildRequestGreet is used here instead of buildRequest, and the path has no controller
        // prefix like the other endpoints.
        API.buildRequestGreet(params, "sendCustomMsg").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The body is parsed once for each field. The local msg shadows the method
                // parameter of the same name.
                String code = JSON.parseObject(s).getString("code");
                String msg = JSON.parseObject(s).getString("msg");
                onErrorResult(code, msg);
            }
        });
    }
}
