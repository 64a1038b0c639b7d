/*
 * Queries New/omatching with optional city and age filters and routes the reply by code. A code of
 * "1" binds info to NewOmatchingResult for onSuccessResult. Any other code sends the code and msg
 * to onErrorResult.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.ISuccessResult;
import com.elrimex.liangyuan.result.NewOmatchingResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class NewOmatchingRequest implements ISuccessResult<NewOmatchingResult>, IErrrorResult{
    public void NewOmatching(String city,String age){
        HttpParams params = API.getUserParams();
        // Only non-empty filters are sent. For example, city "" with age "25" posts just age plus
        // the base parameters.
        if (!"".equals(city)) {
            params.put("city", city);
        }
        if (!"".equals(age)){
            params.put("age",age);
        }
        API.buildRequest(params, "New/omatching").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject fromObject = JSON.parseObject(s);
                String code = fromObject.getString("code");
                if ("1".equals(code)){
                    // info is re-serialized to text and bound to NewOmatchingResult before
                    // delivery. A missing info makes get return null, and toString then throws.
                    onSuccessResult(JSON.parseObject(fromObject.get("info").toString(),NewOmatchingResult.class));
                }else {
                    onErrorResult(code,fromObject.getString("msg"));
                }
            }
        });
    }
}
