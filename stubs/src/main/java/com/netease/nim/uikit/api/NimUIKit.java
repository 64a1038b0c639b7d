/*
 * Stand-in for the NetEase IM UI kit's entry point (com.netease.nim.uikit.api.NimUIKit), with the
 * hooks this app's build of the kit adds: the session listener the app registers, and the send,
 * user and tool hooks that the open chat screen (P2PMessageActivity) sets for the app to answer.
 */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

public final class NimUIKit {
    /** The chat screen's answer to SessionEventListener.canToSend. */
    public interface SendMessage {
        void SendMessage(boolean canSend, boolean isLast);
    }

    /** The chat screen's answer to SessionEventListener.getUser. */
    public interface GetUserListent {
        void setFullUser(int uid, String name, String photo, int blackStatus);
    }

    /** The chat screen's answer to SessionEventListener.initMessageTool. */
    public interface MessageToolResult {
        void messageToolResult(boolean isServiceAccount);
    }

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static Context context;
    private static UIKitOptions options;
    private static String account;
    private static boolean vip;
    private static SessionEventListener sessionListener;
    private static SendMessage sendMessage;
    private static GetUserListent getUserListent;
    private static MessageToolResult messageToolResult;

    private NimUIKit() {
    }

    public static void init(Context appContext) {
        init(appContext, new UIKitOptions());
    }

    public static void init(Context appContext, UIKitOptions uiKitOptions) {
        context = appContext.getApplicationContext();
        options = uiKitOptions;
    }

    public static Context getContext() {
        return context;
    }

    /** Logs in to the IM SDK and, on success, takes the account as the kit's own. */
    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                account = result.getAccount();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String nimAccount) {
        account = nimAccount;
    }

    public static void setmVip(boolean isVip) {
        vip = isVip;
    }

    public static void startP2PSession(Context from, String peerAccount) {
        P2PMessageActivity.start(from, peerAccount);
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /** The view holder registered for an attachment's class, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attach) {
        return viewHolders.get(attach);
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setSendMessage(SendMessage hook) {
        sendMessage = hook;
    }

    public static SendMessage getSendMessage() {
        return sendMessage;
    }

    public static void setGetUserListent(GetUserListent hook) {
        getUserListent = hook;
    }

    public static GetUserListent getGetUserListent() {
        return getUserListent;
    }

    public static void setMessageToolResult(MessageToolResult hook) {
        messageToolResult = hook;
    }

    public static MessageToolResult getMessageToolResult() {
        return messageToolResult;
    }
}
