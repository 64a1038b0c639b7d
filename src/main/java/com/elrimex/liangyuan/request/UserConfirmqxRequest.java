/*
 * Posts qid to User/confirmqx. On code "1" it binds info to UserConfirmqxResult for
 * onSuccessResult; any other code sends the code and msg to onErrorResult.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.ISuccessResult;
import com.elrimex.liangyuan.result.UserConfirmqxResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class UserConfirmqxRequest implements IErrrorResult, ISuccessResult<UserConfirmqxResult>{

    public void UserConfirmqx(int qid){
        HttpParams params = API.getUserParams();
        params.put("qid",qid);
        API.buildRequest(params, "User/confirmqx").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject fromObject = JSON.parseObject(s);
                // getString turns a numeric code into text, so the literal comparison below works
                // for 1 and "1" alike, and a missing code goes to onErrorResult.
                String code = fromObject.getString("code");
                if ("1".equals(code)){
                    // info is re-serialized to text and bound to UserConfirmqxResult. A missing
                    // info makes get return null, and toString then throws inside the callback.
                    onSuccessResult(JSON.parseObject(fromObject.get("info").toString(),UserConfirmqxResult.class));
                }else {
                    onErrorResult(code,fromObject.getString("msg"));
                }
            }
        });
    }

}
