/*
 * Asks the coupon-show path about coupons for a payment type and delivers info as a CouponResult,
 * but only when code is "1" and info is an object text.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class CouponCouponShowRequest implements ISuccessResult<CouponResult> {

    public void CouponCouponShow(String pay_type) {
        HttpParams params = API.getParams();
        // getParams carries no appversign, so it is added here before signing.
        params.put("appversign", 1);
        // A pay_type of "0" leaves the key out, so it is neither sent nor hashed.
        if (!"0".equals(pay_type)) {
            params.put("pay_type", pay_type);
        }
        API.buildRequest(params, API.COUPONCOUPONSHOW).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if ("1".equals(JSON.parseObject(s).getString("code"))) {
                        // info must start with { and end with }; an array, a plain string or any
                        // other code gives no callback at all. A missing info or parse failure
                        // throws and is caught below, also with no callback.
                        if (JSON.parseObject(s).getString("info").startsWith("{") && JSON.parseObject(s).getString("info").endsWith("}"))
                            onSuccessResult(JSON.parseObject(s).getObject("info", CouponResult.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
