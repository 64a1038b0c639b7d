/*
 * Parses the server's JSON reply with fastjson and stores the ID-auth status in App.idauth. It
 * accepts "info" either as an integer or as an object whose "status" field carries the value.
 */
package com.elrimex.liangyuan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class IdAuthCallback extends StringCallback {
    final App app;

    IdAuthCallback(App app) {
        this.app = app;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        JSONObject jsonObject = JSON.parseObject(s);
        try {
            App.idauth = jsonObject.getIntValue("info");
        } catch (Exception e) {
            // "info" may instead hold an object carrying the status
            App.idauth = JSON.parseObject(jsonObject.getString("info")).getIntValue("status");
        }
    }
}
