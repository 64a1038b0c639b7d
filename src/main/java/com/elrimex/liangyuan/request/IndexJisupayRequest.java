/*
 * Requests Index/jisupay for a type, binds the whole reply to IndexJisupayResult and routes it by
 * code. A code of "1" sends the info list of IndexJisupay to onSuccessResult. Any other code sends
 * the code and msg to onErrorResult.
 */
package com.elrimex.liangyuan.request;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.ISuccessResult;
import com.elrimex.liangyuan.result.IndexJisupayResult;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class IndexJisupayRequest implements ISuccessResult<List<IndexJisupay>>, IErrrorResult{

    public void IndexJisupay(String type){
        HttpParams params = API.getUserParams();
        params.put("type",type);
        API.buildRequest(params, "Index/jisupay").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The raw body is logged under the IndexJisupay tag before parsing.
                Log.i("IndexJisupay",s);
                // A body that is not valid JSON, or is empty, goes to onErrorResult.
                IndexJisupayResult indexJisupayResult;
                try {
                    // Turning a RuntimeException into null lets the single null check below cover
                    // both a parse failure and a null parse result.
                    indexJisupayResult = JSON.parseObject(s,IndexJisupayResult.class);
                } catch (RuntimeException e) {
                    indexJisupayResult = null;
                }
                if (indexJisupayResult == null) {
                    // Both arguments are null here. On the server-error path below, they are taken
                    // from the reply.
                    onErrorResult(null, null);
                    return;
                }
                // Comparing from the literal side keeps a missing code on the error path without a
                // NullPointerException.
                if ("1".equals(indexJisupayResult.getCode())){
                    onSuccessResult(indexJisupayResult.getInfo());
                }else {
                    onErrorResult(indexJisupayResult.getCode(),indexJisupayResult.getMsg());
                }
            }
        });
    }
}
