/*
 * Fetches one page of records of a given type from Gift/paydetail and hands the parsed list to the
 * subclass. A reply whose info array is missing or cannot be parsed still goes to onSuccessResult,
 * with an empty list. A failed request goes to onErrorResult with a null code and the exception
 * message.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.GiftPayDetailResult;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.ISuccessResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GiftPayDetailRequest implements ISuccessResult<List<GiftPayDetailResult>>, IErrrorResult {
    /**
     * Holds the last list delivered and is overwritten by every reply.
     */
    private List<GiftPayDetailResult> giftPayDetailResult;

    public void GiftPayDetail(String type, String page){
        HttpParams params = API.getUserParams();
        params.put("type", type);
        params.put("page", page);

        API.buildRequest(params, "Gift/paydetail").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject info = JSON.parseObject(s);
                    // The info array is turned back into JSON text and parsed again so each
                    // element is bound to GiftPayDetailResult.
                    giftPayDetailResult = JSON.parseArray(info.getJSONArray("info").toJSONString(), GiftPayDetailResult.class);
                    onSuccessResult(giftPayDetailResult);
                }catch (Exception e){
                    // An exception thrown by the subclass's onSuccessResult above also ends up
                    // here, so that handler is then called a second time with the empty list.
                    giftPayDetailResult = new ArrayList<>();
                    onSuccessResult(giftPayDetailResult);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                onErrorResult(null, e.getMessage());
            }
        });
    }

}
