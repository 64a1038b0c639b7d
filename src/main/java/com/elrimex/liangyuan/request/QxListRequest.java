/*
 * Loads a page of QxListUser entries from User/qxlist. On code "1" the info array is bound to a
 * list and delivered; otherwise the code and msg go to onErrorResult.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.ISuccessResult;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class QxListRequest implements ISuccessResult<List<QxListUser>>, IErrrorResult{
    public void qxList(int page){
        HttpParams params = API.getUserParams();
        // page is sent as an int, added after the base user parameters.
        params.put("page",page);
        API.buildRequest(params, "User/qxlist").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject fromObject = JSON.parseObject(s);
                String code = fromObject.getString("code");
                if ("1".equals(code)){
                    // info is re-serialized and parsed as an array of QxListUser; an empty array
                    // gives an empty list. The code must be "1" for this path, compared as text.
                    onSuccessResult(JSON.parseArray(fromObject.get("info").toString(),QxListUser.class));
                }else {
                    onErrorResult(code,fromObject.getString("msg"));
                }
            }
        });
    }
}
