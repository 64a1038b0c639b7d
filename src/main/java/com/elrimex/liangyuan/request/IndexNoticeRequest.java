/*
 * Fetches the home-page notice from API.INDEXNOTICE using API.getUserParams, maps the "info"
 * object of the JSON reply to an IndexNoticeResult and passes it to the subclass through
 * onSuccessResult.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;
import com.elrimex.liangyuan.result.IndexNoticeResult;
import com.trello.rxlifecycle.LifecycleProvider;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页弹窗
 */

public abstract class IndexNoticeRequest implements ISuccessResult<IndexNoticeResult>{
    private IndexNoticeResult indexNoticeResult;
    public void IndexNotice(LifecycleProvider mProvider) {
        HttpParams params = API.getUserParams();
        API.buildRequest(params,API.INDEXNOTICE).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The reply is parsed twice: first to reach "info", then to map it to the
                    // bean. Bad JSON or a missing "info" throws, is caught below, and
                    // onSuccessResult is not called.
                    indexNoticeResult = JSON.parseObject(JSON.parseObject(s).getJSONObject("info").toJSONString(),IndexNoticeResult.class);
                    onSuccessResult(indexNoticeResult);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }
}
