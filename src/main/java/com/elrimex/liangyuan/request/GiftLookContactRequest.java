/*
 * Requests the contact details of user buid for a given type and delivers them as a
 * GiftLookContactResult. If info is missing or unparsable, an empty result is delivered instead;
 * network failures produce no callback.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.GiftLookContactResult;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract  class GiftLookContactRequest implements ISuccessResult<GiftLookContactResult> {

    /**
     * Holds whichever result was last handed to the caller, parsed or empty.
     */
    private GiftLookContactResult giftLookContactResult;


    public void GiftLookContact(String buid, String type){
        HttpParams params=API.getUserParams();
        params.put("buid",buid);
        params.put("type",type);
        API.buildRequest(params, API.GIFTLOOKCONTACT).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    giftLookContactResult = JSON.parseObject(JSON.parseObject(s).getJSONObject("info").toJSONString(), GiftLookContactResult.class);
                    onSuccessResult(giftLookContactResult);

                }catch (Exception e){
                    // The empty result is also what the caller sees when info is absent or not an
                    // object, so its fields must be checked before use. This branch also runs if
                    // the handler itself throws.
                    giftLookContactResult=new GiftLookContactResult();
                    onSuccessResult(giftLookContactResult);
                    e.printStackTrace();
                }
            }
        });
    }
}
