/*
 * Posts quid to User/qianxian, binds the reply to UserQianXianResult and passes its code and msg
 * to onErrorResult whatever the code is, since IErrrorResult is the only callback this class
 * implements.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.UserQianXianResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class UserQianXianRequrst implements IErrrorResult{
    public void UserQianXian(int quid){
        HttpParams params = API.getUserParams();
        params.put("quid",quid);
        API.buildRequest(params, "User/qianxian").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UserQianXianResult userQianXianResult = JSON.parseObject(s,UserQianXianResult.class);
                // A code of "1" gets no special handling here; every reply reaches this call.
                onErrorResult(userQianXianResult.getCode(),userQianXianResult.getMsg());
            }
        });
    }
}
