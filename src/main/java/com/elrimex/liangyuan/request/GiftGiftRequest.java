/*
 * Loads the gift lists with the full user params and hands onSuccessResult either the parsed info
 * or an empty GiftGiftResult; network failures produce no callback.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.GiftGiftResult;
import com.elrimex.liangyuan.result.ISuccessResult;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GiftGiftRequest implements ISuccessResult<GiftGiftResult> {

    /**
     * Holds whichever result was last handed to the caller.
     */
    private GiftGiftResult giftGiftResultList;

    public void GiftGift() {
        API.buildRequest(API.getUserParams(), API.GIFTGIFT).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // info is parsed whatever the code is. When that parsing fails, the caller
                    // gets an empty gift list instead.
                    giftGiftResultList = JSON.parseObject(JSON.parseObject(s).getJSONObject("info").toJSONString(), GiftGiftResult.class);
                    onSuccessResult(giftGiftResultList);
                } catch (Exception e) {
                    // Also runs if the handler itself throws on the parsed result, so the handler
                    // may be called a second time with the empty one.
                    giftGiftResultList=new GiftGiftResult();
                    giftGiftResultList.setLists(new ArrayList<>());
                    onSuccessResult(giftGiftResultList);
                    e.printStackTrace();
                }
            }
        });
    }
}
