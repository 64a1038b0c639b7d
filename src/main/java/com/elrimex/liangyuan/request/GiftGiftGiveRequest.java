/*
 * Gives gift gid to user buid through the gift-give path and returns the server's msg to
 * onSuccessResult.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GiftGiftGiveRequest implements ISuccessResult<String> {

    public void GiftGiftGive(String gid, String buid) {
        HttpParams params = API.getUserParams();
        params.put("gid", gid);
        params.put("buid", buid);
        // No onError override, so a failed call produces no callback.
        API.buildRequest(params, API.GIFTGIFTGIVE).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // msg is passed on for any code. A body that is not JSON instead delivers a
                    // fixed Chinese error text through the same callback, so the caller cannot
                    // tell the two cases apart by method.
                    onSuccessResult(JSON.parseObject(s).getString("msg"));
                } catch (Exception e) {
                    onSuccessResult("送礼物数据返回错误");
                }
            }
        });
    }
}
