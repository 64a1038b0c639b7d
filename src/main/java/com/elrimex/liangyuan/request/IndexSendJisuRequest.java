/*
 * Posts vuid and content to Index/sendjisu and routes the reply by code. A code of "1" passes the
 * whole IndexSendJisuResult to onSuccessResult. Any other code passes its code and msg to
 * onErrorResult.
 */
package com.elrimex.liangyuan.request;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.IErrrorResult;
import com.elrimex.liangyuan.result.ISuccessResult;
import com.elrimex.liangyuan.result.IndexSendJisuResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class IndexSendJisuRequest implements ISuccessResult<IndexSendJisuResult>, IErrrorResult {

    public void IndexSendJisu(int vuid, String content){
        HttpParams params = API.getUserParams();
        params.put("vuid",vuid);
        params.put("content",content);
        API.buildRequest(params, "Index/sendjisu").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Logged under the userJisu tag, the same tag that IndexUserJisuRequest uses.
                Log.i("userJisu",s);
                IndexSendJisuResult indexSendJisuResult = JSON.parseObject(s,IndexSendJisuResult.class);
                if ("1".equals(indexSendJisuResult.getCode())){
                    // The success handler receives the full result object, not just an info part
                    // as in IndexUserJisuRequest.
                    onSuccessResult(indexSendJisuResult);
                }else {
                    // A code other than "1", including a missing one, lands here because the
                    // literal is compared against the code.
                    onErrorResult(indexSendJisuResult.getCode(),indexSendJisuResult.getMsg());
                }
            }
        });
    }
}
