/*
 * Submits qq, vx and tel values with the full user params to the contact path and hands the
 * response msg to onSuccessResult.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GiftContactRequest implements ISuccessResult<String> {

    public void GiftBean(String qq, String vx, String tel) {
        HttpParams params = API.getUserParams();
        params.put("qq", qq);
        params.put("vx", vx);
        params.put("tel", tel);
        API.buildRequest(params, API.GIFTCONTACT).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // msg is passed on for any code, so acceptance and refusal reach the caller
                    // through the same method; a body that is not JSON is only printed and gives
                    // no callback.
                    onSuccessResult(JSON.parseObject(s).getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
