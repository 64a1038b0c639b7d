/*
 * Looks up a yxuser through Gift/yxcontact and delivers the info object, bound to
 * GiftYXContactResult, to the subclass. Parse problems are not reported as errors: the handler
 * instead gets a newly constructed GiftYXContactResult with default fields.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.GiftYXContactResult;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GiftYXContactRequest implements ISuccessResult<GiftYXContactResult>{
    /**
     * Last result delivered; replaced on every reply.
     */
    private GiftYXContactResult giftYXContactResult;

    public void GiftYXContact(String yxuser){
        HttpParams params = API.getUserParams();
        params.put("yxuser", yxuser);

        API.buildRequest(params, "Gift/yxcontact").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject info = JSON.parseObject(s);
                    giftYXContactResult = JSON.parseObject(info.getJSONObject("info").toJSONString(), GiftYXContactResult.class);
                    onSuccessResult(giftYXContactResult);
                }catch (Exception e){
                    // Reached on malformed JSON or a missing info object. It is also reached when
                    // the subclass handler throws, in which case onSuccessResult runs again with
                    // the default result.
                    giftYXContactResult = new GiftYXContactResult();
                    onSuccessResult(giftYXContactResult);
                    e.printStackTrace();
                }
            }
        });

    }

}
