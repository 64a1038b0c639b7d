/*
 * Calls New/surplus with only the base parameters from API.getUserParams(). It reports the info
 * value as text when code is "1", and otherwise passes the code and msg to onErrorResult.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class NewsurplusRequest implements ISuccessResult<String>, IErrrorResult{

    public NewsurplusRequest() {
    }

    public void Newsurplus(){
        API.buildRequest(API.getUserParams(), "New/surplus").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject fromObject = JSON.parseObject(s);
                String code = fromObject.getString("code");
                // A reply with no code field yields null, which fails this comparison and reaches
                // onErrorResult with a null code.
                if ("1".equals(code)){
                    // info is passed as text, so the subclass decides how to read it.
                    onSuccessResult(fromObject.get("info").toString());
                }else {
                    onErrorResult(code,fromObject.getString("msg"));
                }
            }
        });
    }
}
