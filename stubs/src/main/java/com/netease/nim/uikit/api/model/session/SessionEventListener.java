/*
 * Stand-in for the NetEase IM UI kit's session listener
 * (com.netease.nim.uikit.api.model.session.SessionEventListener) as this app's build of the kit has
 * it: the chat screen (P2PMessageActivity) calls these, and the app (SessionHelper) answers them.
 */
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionEventListener {
    void StartDetailActivity(Activity activity, int uid);

    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);

    void onAckMsgClicked(Context context, IMMessage message);

    /** Decides whether a message to yxuser may go; the answer comes through NimUIKit.getSendMessage(). */
    void canToSend(String yxuser);

    /** Opens the screen that lifts the sending limit. */
    void startIntentActivity(Activity activity);

    void startPullWiresActivity(Activity activity, int id, String uname, String photo, FragmentManager fragmentManager);

    void startUserJisuActivity(Activity activity, int uid);

    void startHelpActivity(Activity activity);

    /** Looks up account's user; the answer comes through NimUIKit.getGetUserListent(). */
    void getUser(String account);

    /** The answer (whether yxuser is a service account) comes through NimUIKit.getMessageToolResult(). */
    void initMessageTool(String yxuser);

    void launchBrowser(Context context, String title, String url);

    void showGiveGift(AppCompatActivity activity);

    void showGiftYXContactRequest(AppCompatActivity activity, String buid, String yxuser, LinearLayout contact,
                                  LinearLayout phone, LinearLayout wechat, LinearLayout qq,
                                  TextView phoneStatus, TextView wechatStatus, TextView qqStatus);
}
