/*
 * Fetches the UserJisu record for a vuid from Index/userjisu. The reply is bound to
 * UserJisuResult; a code of "1" delivers its info to onSuccessResult, while any other code
 * delivers the code and msg to onErrorResult.
 */
package com.elrimex.liangyuan.request;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.bean.UserJisu;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.ISuccessResult;
import com.elrimex.liangyuan.result.UserJisuResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class IndexUserJisuRequest implements IErrrorResult, ISuccessResult<UserJisu> {

    public void userJisu(int vuid){
        HttpParams params = API.getUserParams();
        params.put("vuid",vuid);
        API.buildRequest(params, "Index/userjisu").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The raw body is logged before parsing, under the same tag as
                // IndexSendJisuRequest.
                Log.i("userJisu",s);
                // A body that is not valid JSON, or is empty, goes to onErrorResult.
                UserJisuResult userJisuResult;
                try {
                    // A RuntimeException from fastjson is turned into null, so one null check
                    // handles both failure modes.
                    userJisuResult = JSON.parseObject(s,UserJisuResult.class);
                } catch (RuntimeException e) {
                    userJisuResult = null;
                }
                if (userJisuResult == null) {
                    // Null code and null msg set this case apart from a server-reported error,
                    // which always carries the reply's fields.
                    onErrorResult(null, null);
                    return;
                }
                // A null code fails this comparison and goes to the error branch.
                if ("1".equals(userJisuResult.getCode())){
                    onSuccessResult(userJisuResult.getInfo());
                }else {
                    onErrorResult(userJisuResult.getCode(),userJisuResult.getMsg());
                }
            }
        });
    }
}
