/*
 * Posts the full user params to the is-contact path and passes the info string to onSuccessResult,
 * falling back to "0" when the body cannot be read.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GiftIsContactRequest implements ISuccessResult<String>{


    public void GiftIsContact(){
        API.buildRequest(API.getUserParams(), API.GIFTISCONTACT).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // A missing info key gives null, not "0", since getString returns null rather
                    // than throwing.
                    onSuccessResult(JSON.parseObject(s).getString("info"));
                }catch (Exception e){
                    // The "0" fallback also runs if the handler itself throws, so it may be called
                    // twice.
                    onSuccessResult("0");
                    e.printStackTrace();
                }
            }
        });
    }
}
