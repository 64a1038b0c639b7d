/*
 * Sends the code, registration and password-reset requests through API.buildRequest and reports
 * results back to the screen. Each request carries the mobile number and appversign set to 1.
 * Every callback first checks that the view reference still exists and still points at a view, and
 * otherwise returns quietly. Storage work runs before that check, so a new user is stored, or
 * stored users are removed, even after the screen has closed.
 */
package com.elrimex.liangyuan.ui.entry.signup;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.M;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class SignupPresenter extends BasePresenter<SignupContract.View> implements SignupContract.Presenter {

    SignupPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }


    @Override
    public void doSendCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("appversign", 1);

        // Success and failure go to the dedicated send callbacks, which reset the send button; the
        // other requests report failure through onError.
        API.buildRequest(params, "index/sendcode").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onSendSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onSendFailure(e);
            }
        });

    }

    @Override
    public void doRegister(Context context, String mobile, String checkcode, String password) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("checkcode", checkcode);
        params.put("password", password);
        // The channel name is taken from the caller's context, which is why this request alone
        // needs a Context.
        params.put("channel", D.getChannelName(context));
        params.put("version", "3.0.13");
        params.put("appversign", 1);

        API.buildRequest(params, "index/register").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // The response must contain an integer "u_id"; it becomes the stored user's id and
                // is passed to the screen.
                int u_id = data.getInteger("u_id");
                // The token is M.generate applied to the user id joined with a fixed suffix, so a
                // given id always gives the same token.
                saveUser(u_id, mobile, M.generate(u_id + "TOKEN_SALT_PLACEHOLDER"));
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onRegisterSuccess(u_id);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onError(e);
            }
        });

    }

    @Override
    public void doRetrieve(String mobile, String checkcode, String password) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("checkcode", checkcode);
        params.put("password", password);
        params.put("appversign", 1);

        API.buildRequest(params, "index/forget").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                // A successful reset removes every stored User, so no earlier login stays saved
                // locally.
                App.realm.executeTransaction(realm -> realm.where(User.class).findAll().deleteAllFromRealm());
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onRetrieveSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onError(e);
            }
        });
    }

    /**
     * Keeps at most one stored User: the delete transaction empties the table before the new user
     * is inserted in a second transaction.
     */
    private void saveUser(int uid, String phoneNumber, String token) {
        App.realm.executeTransaction(realm -> realm.where(User.class).findAll().deleteAllFromRealm());
        User user = new User();
        user.setId(uid);
        user.setTel(phoneNumber);
        user.setToken(token);
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(user));
    }


}
