/*
 * Posts buid and type to Gift/reducecontact and, when the server replies, passes the same type
 * back through onSuccessResult without reading the body.
 */
package com.elrimex.liangyuan.request;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GiftReduceContactRequest implements ISuccessResult<String>{
    /**
     * type is final because the anonymous callback captures it, so the success handler receives
     * exactly the value this method was called with.
     */
    public void GiftReduceContact(String buid, final String type){
        HttpParams params = API.getUserParams();
        params.put("buid", buid);
        params.put("type", type);
        API.buildRequest(params, "Gift/reducecontact").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    onSuccessResult(type);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
