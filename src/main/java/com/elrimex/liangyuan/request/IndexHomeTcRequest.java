/*
 * Queries Index/hometc and passes the reply's info field to the subclass as a string.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class IndexHomeTcRequest implements ISuccessResult<String>{

    public void IndexHomeTc(){
        API.buildRequest(API.getUserParams(), "Index/hometc").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // fastjson's getString returns null for a missing key, so a reply without info
                    // delivers null rather than the fallback.
                    onSuccessResult(JSON.parseObject(s).getString("info"));
                }catch (Exception e){
                    // When the body cannot be parsed, or the handler above throws, the fixed value
                    // "1" is delivered.
                    onSuccessResult("1");
                }
            }
        });
    }
}
