/*
 * Loads one page of Matching entries from User/matchinglist and hands the list to the subclass.
 * The reply's code is not checked. The info value is turned back into JSON text and parsed as an
 * array.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.bean.Matching;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class MatchinglistRequrst implements ISuccessResult<List<Matching>> {

    public MatchinglistRequrst() {
    }

    public void Matchinglist(int page){
        HttpParams params = API.getUserParams();
        params.put("page",page);
        API.buildRequest(params, "User/matchinglist").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject fromObject = JSON.parseObject(s);
                // get returns the already-parsed info value, and toString re-serializes it so
                // parseArray can bind each element to Matching. If info is absent, get returns
                // null and this call throws inside the callback.
                String info = fromObject.get("info").toString();
                List<Matching> matchingList = JSON.parseArray(info, Matching.class);
                // An empty info array produces an empty list rather than null.
                onSuccessResult(matchingList);
            }
        });
    }
}
