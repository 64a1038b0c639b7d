/*
 * Keeps the current user's greeting setting in the shared App.realm as a UserDzhsz record, which
 * holds a uid, a boolean flag and content. Reads scan for the record whose uid matches the first
 * stored User, and insert a default record with the flag true when none matches. greetSetContent
 * saves locally at once when the flag is true. When the flag is false, it posts the content to the
 * server first and saves only after the server reports success. The outcome reaches the view
 * through onFetchSuccess or onError, and only while the view is still attached.
 */
package com.elrimex.liangyuan.ui.me.dzhsz;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.UserDzhsz;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;

import io.realm.RealmResults;

import okhttp3.Call;
import okhttp3.Response;

public class DzhszPresenter extends BasePresenter<DzhszContract.View> implements DzhszContract.Presenter {

    public DzhszPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public boolean doFetch() {
        // The first User record stands for the logged-in user in every method here.
        final User user = App.realm.where(User.class).findFirst();
        RealmResults<UserDzhsz> userDzhsz = App.realm.where(UserDzhsz.class).findAll();

        // No records exist yet, so a default with the flag true is stored and returned.
        if (userDzhsz == null || userDzhsz.size() == 0) {
            App.realm.executeTransaction(realm -> {
                UserDzhsz userDzhsz1 = new UserDzhsz();
                userDzhsz1.setU_id(user.getUid());
                userDzhsz1.setXtdf(true);
                App.realm.insertOrUpdate(userDzhsz1);
            });
            return true;
        } else {
            // Records may belong to other uids, so they are scanned one by one for the current
            // user's record.
            for (UserDzhsz userDzhsz1 : userDzhsz) {
                if (user.getUid() == userDzhsz1.getU_id()) {
                    return userDzhsz1.isXtdf();
                }
            }
            // Only other users' records exist, so the same default is created for this user.
            App.realm.executeTransaction(realm -> {
                UserDzhsz userDzhsz1 = new UserDzhsz();
                userDzhsz1.setU_id(user.getUid());
                userDzhsz1.setXtdf(true);
                App.realm.insertOrUpdate(userDzhsz1);
            });
            return true;
        }

    }
    // 获取存好的内容
    public String getContent() {
        final User user = App.realm.where(User.class).findFirst();
        RealmResults<UserDzhsz> userDzhsz = App.realm.where(UserDzhsz.class).findAll();

        // Same lookup as doFetch, except that the default record here also gets empty content and
        // "" is returned.
        if (userDzhsz == null || userDzhsz.size() == 0) {
            App.realm.executeTransaction(realm -> {
                UserDzhsz userDzhsz1 = new UserDzhsz();
                userDzhsz1.setU_id(user.getUid());
                userDzhsz1.setXtdf(true);
                userDzhsz1.setContent("");
                App.realm.insertOrUpdate(userDzhsz1);
            });
            return "";
        } else {
            for (UserDzhsz userDzhsz1 : userDzhsz) {
                if (user.getUid() == userDzhsz1.getU_id()) {
                    return userDzhsz1.getContent();
                }
            }
            App.realm.executeTransaction(realm -> {
                UserDzhsz userDzhsz1 = new UserDzhsz();
                userDzhsz1.setU_id(user.getUid());
                userDzhsz1.setXtdf(true);
                userDzhsz1.setContent("");
                App.realm.insertOrUpdate(userDzhsz1);
            });
            return "";
        }


    }

    @Override
    public void chooseStatus(boolean xtdf) {
        // Read outside the transaction below, because getContent may open its own transaction and
        // Realm does not allow nesting them.
        final String content = getContent();
        App.realm.executeTransaction(realm -> {
            // The user is looked up again inside the transaction, and the new record keeps the
            // current content with only the flag changed.
            final User user = App.realm.where(User.class).findFirst();
            UserDzhsz userDzhsz1 = new UserDzhsz();
            userDzhsz1.setU_id(user.getUid());
            userDzhsz1.setXtdf(xtdf);
            userDzhsz1.setContent(content);
            App.realm.insertOrUpdate(userDzhsz1);
        });
    }

    public void greetSetContent(boolean xtdf, String content) {
        final User user = App.realm.where(User.class).findFirst();
        if (xtdf) {
            App.realm.executeTransaction(realm -> {
                UserDzhsz userDzhsz1 = new UserDzhsz();
                userDzhsz1.setU_id(user.getUid());
                userDzhsz1.setXtdf(xtdf);
                userDzhsz1.setContent(content);
                App.realm.insertOrUpdate(userDzhsz1);
            });
            // The view is called only while its reference still holds an object, so no callback
            // reaches a screen that is gone.
            if(getBaseView() != null && getBaseView().get() != null) {
                getView().onFetchSuccess("打招呼内容设置成功");
            }

        } else {
            // The flag-false path needs the server to accept the content before anything is stored
            // locally.
            HttpParams params = API.getUserParams();
            params.put("uid", user.getUid());
            // Empty content is left out of the request entirely instead of being sent as "".
            if (content != null && !"".equals(content)) {
                params.put("content", content);
            }
            API.buildRequestGreet(params, "setcontent").execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("DZHSZ",s);
                    JSONObject temp = JSON.parseObject(s);
                    // Code 1 means success, and any other code passes the server's "msg" text to
                    // onError without storing anything.
                    if (temp.getInteger("code") == 1) {
                        // The local record is written only after the server accepts it, so the
                        // stored copy follows what the server took.
                        App.realm.executeTransaction(realm -> {
                            final User user = App.realm.where(User.class).findFirst();
                            UserDzhsz userDzhsz1 = new UserDzhsz();
                            userDzhsz1.setU_id(user.getUid());
                            userDzhsz1.setXtdf(xtdf);
                            userDzhsz1.setContent(content);
                            App.realm.insertOrUpdate(userDzhsz1);
                        });
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onFetchSuccess("打招呼内容设置成功");
                        }
                    } else {
                        if (getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(new Throwable(temp.getString("msg")));
                        }
                    }
                }
            });
        }

    }

}
