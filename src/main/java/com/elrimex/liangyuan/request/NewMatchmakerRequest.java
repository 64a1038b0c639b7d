/*
 * Queries New/matchmaker with optional city and age filters. On code "1" it returns the info value
 * as raw JSON text; otherwise it passes the code and msg to onErrorResult.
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

public abstract class NewMatchmakerRequest implements ISuccessResult<String>, IErrrorResult{
    public void NewMatchmaker(String city,String age){
        HttpParams params = API.getUserParams();
        // An empty string leaves the filter out of the request entirely. A null value is not equal
        // to "", so it is still put.
        if (!"".equals(city)) {
            params.put("city", city);
        }
        if (!"".equals(age)){
            params.put("age",age);
        }
        API.buildRequest(params, "New/matchmaker").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject fromObject = JSON.parseObject(s);
                String code = fromObject.getString("code");
                if ("1".equals(code)){
                    // info is handed over unparsed as text, so the subclass binds it itself.
                    onSuccessResult(fromObject.get("info").toString());
                }else {
                    // code is read with getString, so a numeric 1 in the reply also becomes "1"
                    // and takes the success branch.
                    onErrorResult(code,fromObject.getString("msg"));
                }
            }
        });
    }
}
