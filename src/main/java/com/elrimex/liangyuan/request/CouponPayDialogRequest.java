/*
 * Sends an amount, a payment type and an optional coupon id to the pay-dialog path. Code "0" sends
 * msg to T2 with ERR; otherwise a CouponPayDialogResult parsed from info, or a default-constructed
 * one, goes to onSuccessResult.
 */
package com.elrimex.liangyuan.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.CouponPayDialogResult;
import com.elrimex.liangyuan.result.ISuccessResult;
import com.elrimex.liangyuan.util.T2;

import okhttp3.Call;
import okhttp3.Response;

public abstract class CouponPayDialogRequest implements ISuccessResult<CouponPayDialogResult> {

    public void CouponPayDialog(String money, String pay_type, String my_coupon_id) {
        HttpParams params = API.getParams();
        params.put("money", money);
        params.put("pay_type", pay_type);
        // A null or empty coupon id leaves the key out, so the request carries no coupon.
        if (!TextUtils.isEmpty(my_coupon_id)) {
            params.put("my_coupon_id", my_coupon_id);
        }
        API.buildRequest(params, API.COUPONPAYDIALOG).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            try {
                // Only code "0" takes the T2 branch and skips onSuccessResult; any other code,
                // even a missing one, goes on to inspect info.
                if ("0".equals(JSON.parseObject(s).getString("code")))
                    T2.getInstance().show(JSON.parseObject(s).getString("msg"), T2.ERR);
                else if (JSON.parseObject(s).getString("info").startsWith("{") && JSON.parseObject(s).getString("info").endsWith("}")) {
                    CouponPayDialogResult result = JSON.parseObject(JSON.parseObject(s).getString("info"), CouponPayDialogResult.class);
                    onSuccessResult(result);
                } else {
                    // When info is not an object text, for example [] or a plain string, the
                    // caller still gets a callback with a default-constructed result, so its
                    // fields may be unset.
                    onSuccessResult(new CouponPayDialogResult());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });
}
}
