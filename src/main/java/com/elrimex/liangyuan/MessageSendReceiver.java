/*
 * Reacts to two app broadcasts. After a message is sent, a non-VIP user's chat count is refreshed
 * from the server. After an avatar is tapped, the chat account is resolved to a user id and the
 * detail screen opens. Both paths read the first User and Settings rows from App.realm, send their
 * HTTP calls through API, and act only in onSuccess.
 */
package com.elrimex.liangyuan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发送消息广播接收器 <br/>
 */

public class MessageSendReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The two action checks are separate ifs, not else-if; an intent matches at most one of
        // them.
        if (intent.getAction().equals("com.elrimex.liangyuan.ACTION_ON_MESSAGE_SEND")) {
            User user = App.realm.where(User.class).findFirst();
            // Only users with vip == 0 are counted. A missing count extra defaults to -1, so only
            // an explicit 0, sent for an account other than the service account, triggers the
            // update.
            if (user.getVip() == 0) {
                int count = intent.getIntExtra(Config.BUNDLE_COUNT, -1);
                String account = intent.getStringExtra(Config.BUNDLE_ACCOUNT);
                Settings settings = App.realm.where(Settings.class).findFirst();

                if (count == 0 && !account.equals(settings.getServiceNimAccount()))
                    updateSendCount(user);
            }
        }
        if (intent.getAction().equals("com.elrimex.liangyuan.ACTION_ON_AVATAR_CLICK")) {
            String account = intent.getStringExtra(Config.BUNDLE_ACCOUNT);
            // Service accounts listed in Settings and the user's own account return early; a null
            // account fails the self check and goes on to the lookup.
            Settings settings = App.realm.where(Settings.class).findFirst();
            //服务号 + 自己
            if (settings.getWc_kefus().contains(account)
                    || (account != null && account.equals(NimUIKit.getAccount())))
                return;
            doFetchUser(context, account);
        }
    }

    private void updateSendCount(User user) {
        HttpParams params = API.getUserParams();
        // Reports one sent message; the number in the reply's info field becomes the stored chat
        // count.
        params.put(Config.BUNDLE_COUNT, 1);
        API.buildRequest(params, "index/chatcount")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // Realm objects can only be changed inside a transaction, so the count is
                        // written in one.
                        App.realm.executeTransaction(realm ->
                                user.setChatCount(JSON.parseObject(body).getIntValue("info")));
                    }
                });
    }

    private void doFetchUser(Context context, String account) {
        // The chat account goes out under yxuser, and the reply carries the user id at info.u_id.
        HttpParams params = new HttpParams("yxuser", account);
        API.buildRequest(params, "user/getuserid")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        JSONObject data = JSON.parseObject(body);
                        int uid = data.getJSONObject("info").getIntValue("u_id");
                        launchUserDetail(context, uid);
                    }
                });
    }

    private void launchUserDetail(Context context, int id) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(Config.BUNDLE_DATA, id);
        intent.putExtra(Config.BUNDLE_MODE, 1);
        intent.putExtra(Config.BUNDLE_FILTER_USER_TYPE, Config.USER_TYPE_VIP);
        // NEW_TASK is needed because a receiver's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
