/*
 * Carries out the settings screen's actions. It reports version availability to the view. It turns
 * push on or off in JPush and saves that choice in the stored Settings row. On logout it stops
 * JPush, signs out of the NetEase IM client, sends a server logout request and deletes all User
 * rows from Realm. The lifecycle provider given to the constructor is passed on to the logout
 * request's callback.
 */
package com.elrimex.liangyuan.ui.me.settings;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class SettingsPresenter extends BasePresenter<SettingsContract.View>
        implements SettingsContract.Presenter {

    SettingsPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void doCheckVersion() {
        // Returns without doing anything when no view is attached, because there would be nothing
        // to receive onVersionResult.
        if (getBaseView() == null || getBaseView().get() == null) {
            return;
        }
        // Availability is always reported as false, so iv_update stays hidden on the settings
        // screen.
        getView().onVersionResult(false);
    }

    @Override
    public void doWritePush(Context context, boolean isPush) {
        if (isPush) {
            JPushInterface.resumePush(context);
        } else {
            JPushInterface.stopPush(context);
        }
        // The JPush call comes first, then the flag is written in a Realm transaction;
        // SettingsActivity reads this flag to set the switch. findFirst assumes a Settings row
        // exists.
        App.realm.executeTransaction(r -> {
            Settings s = r.where(Settings.class).findFirst();
            s.setPush(isPush);
        });
    }

    @Override
    public void doLogout(Context context) {
        JPushInterface.stopPush(context);
        NIMClient.getService(AuthService.class).logout();
        // Both callbacks are empty, so neither success nor failure of the server logout changes
        // anything here.
        API.buildRequest(API.getUserParams(), "user/logout")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
        // Every User row is deleted, not just the first, so a later User query finds none.
        App.realm.executeTransaction(r -> r.where(User.class).findAll()
                .deleteAllFromRealm());
    }
}
