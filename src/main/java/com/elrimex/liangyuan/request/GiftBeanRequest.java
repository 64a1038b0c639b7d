/*
 * Fetches the gift-bean data with the full user params and parses info into a GiftBeanResult. The
 * result is kept in a field and passed to onSuccessResult. Network failures and parse failures
 * both end in onErrorResult with a null first argument and the exception message.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.GiftBeanResult;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GiftBeanRequest implements ISuccessResult<GiftBeanResult>, IErrrorResult {

    /**
     * Replaced on each successful parse and left unchanged when parsing fails.
     */
    private GiftBeanResult giftBeanResult;

    public void GiftBean() {
        API.buildRequest(API.getUserParams(), API.GIFTBEAN).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // info is parsed whatever the code is. If info is missing or unparsable, the
                    // error is printed and passed to onErrorResult instead of onSuccessResult.
                    giftBeanResult = JSON.parseObject(JSON.parseObject(s).getJSONObject("info").toJSONString(), GiftBeanResult.class);
                    onSuccessResult(giftBeanResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    onErrorResult(null, e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport errors reach the subclass only through this override, carrying the
                // exception message as the second argument.
                onErrorResult(null, e.getMessage());
            }
        });
    }
}
