/*
 * Turns a yxuser into a FullUser with two chained requests. user/getuserid maps the yxuser to a
 * u_id, then userview fetches index/userview for that id and delivers the bound FullUser. The
 * second request starts only inside the first one's success callback, which fixes the order. An
 * empty or missing u_id ends the chain without any callback.
 */
package com.elrimex.liangyuan.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.bean.FullUser;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class UserGetuseridRequest implements ISuccessResult<FullUser>{

    public UserGetuseridRequest() {
    }

    public void userGetUserid(String yxuser){
        // Unlike userview below, the parameters are built from yxuser alone, without
        // API.getUserParams().
        HttpParams params = new HttpParams("yxuser",yxuser);
        API.buildRequest(params, "user/getuserid").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject info = JSON.parseObject(s);
                // The id is read from the nested info object. A missing info makes getJSONObject
                // return null, and the chained getString then throws.
                String uid = info.getJSONObject("info").getString("u_id");
                // Both null and "" stop here, so onSuccessResult is not called for a reply without
                // a usable u_id.
                if (uid != null && !"".equals(uid)){
                    userview(uid);
                }
            }
        });
    }

    private void userview(String uid){
        HttpParams params = API.getUserParams();
        // The id from the first step is sent as vuid.
        params.put("vuid",uid);
        API.buildRequest(params, "index/userview").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject fromObject = JSON.parseObject(s);
                String info = fromObject.get("info").toString();
                FullUser fullUser = JSON.parseObject(info, FullUser.class);
                onSuccessResult(fullUser);
            }
        });
    }
}
