/*
 * Requests one page of coupons for an amount, a flag and an optional payment type. When code is
 * "1", the info array is parsed into CouponResult items for onSuccessResult; otherwise msg is
 * passed to T2.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.result.ISuccessResult;
import com.elrimex.liangyuan.util.T2;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class CouponUserCouponRequest implements ISuccessResult<List<CouponResult>> {

   public void CouponUserCoupon(String money, String flag, String pay_type, String page) {
       HttpParams params = API.getParams();
       params.put("money", money);
       params.put("flag", flag);
       // Only the empty string leaves pay_type out; any other value, "0" included, is sent, unlike
       // CouponCouponShowRequest, which drops "0".
       if (!"".equals(pay_type))
           params.put("pay_type", pay_type);
       params.put("page", page);
       API.buildRequest(params, API.COUPONUSERCOUPON).execute(new StringCallback() {
           @Override
           public void onSuccess(String s, Call call, Response response) {
            try {
                if ("1".equals(JSON.parseObject(s).getString("code"))) {
                    // If info is missing or not an array, the exception is printed and no callback
                    // follows.
                    List<CouponResult> list = JSON.parseArray(JSON.parseObject(s).getJSONArray("info").toJSONString(), CouponResult.class);
                    onSuccessResult(list);
                } else {
                    // Non-"1" codes pass msg to T2 with OK rather than ERR, and onSuccessResult is
                    // not called.
                    T2.getInstance().show(JSON.parseObject(s).getString("msg"), T2.OK);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });
}
}
