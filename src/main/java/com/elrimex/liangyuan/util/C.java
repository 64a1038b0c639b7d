/*
 * Opens a one-to-one NIM chat with a given account through a single shared instance obtained from
 * init(). launchChat first stops users whose identity check has not passed and offers them the
 * identity status screen instead. Otherwise it points the UI kit at the locally stored user's NIM
 * account and opens the session. When the peer's profile is not cached, it fetches the profile
 * from the server first. Fetch failures go to the one error listener held on the singleton.
 */
package com.elrimex.liangyuan.util;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.me.cert.id.IdStatusActivity;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;

import java.util.ArrayList;
import java.util.List;

public class C {

    private static C instance = new C();
    /**
     * Only one listener is kept, and the instance is shared, so each setOnErrorResult call
     * replaces whichever listener was registered before.
     */
    private IOnErrorResult onErrorResult;
    private User userLogin;

    private C() {
    }

    public static C init() {
        return instance;
    }

    public void launchChat(Activity activity, String account) {

        // An idauth of 0 ends the call here, and any other value lets the chat go ahead.
        if (App.idauth == 0) {
            DialogHelper.showIOSDialog(activity, "温馨提示", "您的身份认证未通过，无法主动发起聊天，请先认证身份", new DialogHelperCallback() {
                @Override
                public void onConfirm() {
                    activity.startActivity(new Intent(activity, IdStatusActivity.class));
                }

                @Override
                public void onCancel() {

                }
            });
            return;
        }

        final NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        // Read again on every call from the first stored User record, so the kit account follows
        // whoever is saved locally at that moment.
        userLogin = App.realm.where(User.class).findFirst();
        NimUIKit.setAccount(userLogin.getNimAccount());

        if (user != null) {
            // If the kit has no context it is initialised first, and the session is then opened on
            // this call.
            if (NimUIKit.getContext() == null) {
                NimUIKit.init(activity);
                NimUIKit.startP2PSession(activity, account);
            } else {
                NimUIKit.startP2PSession(activity, account);
            }
        } else {
            List<String> accounts = new ArrayList<>();
            accounts.add(account);
            // The session opens only after the profile fetch reports code 200. The callback runs
            // later, so launchChat has already returned by then.
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                @Override
                public void onResult(int i, List<NimUserInfo> nimUserInfoList, Throwable throwable) {
                    if (i == 200) {
                        if (NimUIKit.getContext() == null) {
                            NimUIKit.init(activity);
                            NimUIKit.startP2PSession(activity, account);
                        } else {
                            NimUIKit.startP2PSession(activity, account);
                        }
                    } else if (onErrorResult != null) {
                        onErrorResult.onErrorResult(i);
                    }
                }
            });
        }
    }

    public void setOnErrorResult(IOnErrorResult onErrorResult) {
        this.onErrorResult = onErrorResult;
    }

    public interface IOnErrorResult {
        void onErrorResult(int code);
    }
}
