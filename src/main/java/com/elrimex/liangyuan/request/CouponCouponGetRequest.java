/*
 * Claims a coupon by adding coupon_id to the base params, signing and posting them to the
 * coupon-get path, and handing the raw response text to the subclass's onSuccessResult.
 */
package com.elrimex.liangyuan.request;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class CouponCouponGetRequest implements ISuccessResult<String> {


    public void CouponCouponGet(String coupon_id) {
        HttpParams params = API.getParams();
        params.put("coupon_id", coupon_id);
        // onError is not overridden here, so a failed call never reaches the subclass.
        API.buildRequest(params, API.COUPONCOUPONGET).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The body is passed on unparsed, whatever its code; an exception thrown by
                    // the handler is printed and swallowed.
                    onSuccessResult(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
