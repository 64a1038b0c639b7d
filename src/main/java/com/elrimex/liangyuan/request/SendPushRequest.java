/*
 * Posts vuid and type to index/sendpush and passes the reply's msg text to the subclass.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class SendPushRequest implements ISuccessResult<String>{

    public void SendPush(String uid, String type){
        HttpParams params = API.getUserParams();
        // The uid argument is sent under the key vuid.
        params.put("vuid", uid);
        params.put("type", type);
        API.buildRequest(params, "index/sendpush").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    onSuccessResult(JSON.parseObject(s).getString("msg"));
                }catch (Exception e){
                    // On an unparseable body, or if the handler above throws, an empty string is
                    // delivered instead, so the handler can run twice for one reply.
                    onSuccessResult("");
                    e.printStackTrace();
                }
            }
        });
    }

}
