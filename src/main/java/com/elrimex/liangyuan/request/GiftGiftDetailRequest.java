/*
 * Loads one page of records of a given type and parses info into a GiftGiftDetailResult. Unlike
 * GiftBeanRequest, a parse failure still ends in onSuccessResult, with an empty list.
 * onErrorResult is kept for network errors only.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.GiftGiftDetailResult;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.ISuccessResult;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GiftGiftDetailRequest implements ISuccessResult<GiftGiftDetailResult>, IErrrorResult {

    /**
     * Holds whichever result was last handed to the caller, parsed or empty.
     */
    private GiftGiftDetailResult giftGiftDetailResult;

    public void GiftGiftDetail(String type, String page) {
        HttpParams params = API.getUserParams();
        params.put("type", type);
        params.put("page", page);
        API.buildRequest(params, API.GIFTGIFTDETAIL).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    giftGiftDetailResult = JSON.parseObject(JSON.parseObject(s).getJSONObject("info").toJSONString(), GiftGiftDetailResult.class);
                    onSuccessResult(giftGiftDetailResult);
                } catch (Exception e) {
                    // A missing or malformed info becomes a result whose lists is empty rather
                    // than null. This branch also runs if the handler itself throws, so the
                    // handler may be called twice.
                    giftGiftDetailResult=new GiftGiftDetailResult();
                    giftGiftDetailResult.setLists(new ArrayList<>());
                    onSuccessResult(giftGiftDetailResult);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                onErrorResult(null, e.getMessage());
            }
        });
    }
}
