/*
 * Posts a buid to New/ischat and passes the info value as text on code "1", or the code and msg to
 * onErrorResult on any other code.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class NewischatRequest implements ISuccessResult<String>, IErrrorResult{
    public void Newischat(String buid){
        HttpParams params = API.getUserParams();
        params.put("buid", buid);
        API.buildRequest(params, "New/ischat").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject fromObject = JSON.parseObject(s);
                // getString converts a numeric code to text, so both 1 and "1" in the reply match
                // the literal below.
                String code = fromObject.getString("code");
                if ("1".equals(code)){
                    // toString gives the JSON text of an object or array, or the plain text of a
                    // scalar info value.
                    onSuccessResult(fromObject.get("info").toString());
                }else {
                    onErrorResult(code,fromObject.getString("msg"));
                }
            }
        });
    }
}
