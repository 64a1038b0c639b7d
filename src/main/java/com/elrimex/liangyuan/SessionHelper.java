/*
 * Connects the NimUIKit chat screens to this app. init registers view holders for custom messages
 * and installs one SessionEventListener, whose callbacks open app screens, decide whether the user
 * may send, and drive the pull-wire and paid-contact dialogs. Most callbacks first load the first
 * Settings and User rows from App.realm into static fields, so those fields hold whatever the last
 * callback loaded. The contact flow spans several static methods: showGiftYXContactRequest stores
 * the peer's contacts in mGiftYXContactResult, and a click leads to SendPush, showContact or
 * GiftLookContact. A paid unlock then runs GiftReduceContact and GiftReduceContactReturn, which
 * edits that same stored result.
 */
package com.elrimex.liangyuan;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.viewholder.ContentAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderSticker;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderView;
import com.netease.nim.uikit.business.session.viewholder.sticket.StickerAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elrimex.liangyuan.bean.FullUser;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.UserForMessage;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.request.GiftGiftRequest;
import com.elrimex.liangyuan.request.GiftLookContactRequest;
import com.elrimex.liangyuan.request.GiftReduceContactRequest;
import com.elrimex.liangyuan.request.GiftYXContactRequest;
import com.elrimex.liangyuan.request.NewischatRequest;
import com.elrimex.liangyuan.request.SendPushRequest;
import com.elrimex.liangyuan.request.UserGetuseridRequest;
import com.elrimex.liangyuan.request.UserQianXianRequrst;
import com.elrimex.liangyuan.result.GiftGiftResult;
import com.elrimex.liangyuan.result.GiftLookContactResult;
import com.elrimex.liangyuan.result.GiftYXContactResult;
import com.elrimex.liangyuan.ui.entry.BrowserActivity;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.index.userjisu.UserJisuActivity;
import com.elrimex.liangyuan.ui.me.help.HelpActivity;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.ui.me.mywallet.MyWalletActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.DialogGiftActivity;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.DialogLookContactWay;
import com.elrimex.liangyuan.view.DialogShowContactWay;
import com.elrimex.liangyuan.view.PullWiresRequestDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/** 会话窗口 */
public class SessionHelper {
    /**
     * Contact result of the latest GiftYXContact success. The click handlers re-point it to their
     * own result, and GiftReduceContactReturn flips its flags, so it must be set before any reduce
     * callback arrives.
     */
    private static GiftYXContactResult mGiftYXContactResult;
    /**
     * These request fields each keep only the latest request object of their kind; every call to
     * GiftLookContact, GiftReduceContact or SendPush replaces the previous one.
     */
    private static GiftLookContactRequest giftLookContactRequest;
    private static GiftReduceContactRequest giftReduceContactRequest;
    private static SendPushRequest sendPushRequest;
    /**
     * First User row, reloaded by several callbacks. saveBuid reads its uid, so it must be loaded
     * before saveBuid runs.
     */
    private static User user;
    private static Settings settings;
    /**
     * All UserForMessage rows. This field is assigned only in canToSend's non-"1" branch, so it
     * stays null for saveBuid until that branch has run.
     */
    private static RealmResults<UserForMessage> userForMessageList;

    /**
     * Installs the session listener first and then the custom view holders; until this runs, the
     * kit has neither.
     */
    public static void init() {
        // 设置会话中点击事件响应处理
        setSessionListener();
        // 注册自定义消息附件解析器
        registerViewHolders();
    }

    /**
     * Maps each custom attachment class to the view holder class the kit uses to draw messages
     * that carry it.
     */
    private static void registerViewHolders() {
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, MsgViewHolderSticker.class);
        NimUIKit.registerMsgItemViewHolder(ContentAttachment.class, MsgViewHolderView.class);
    }

    private static void setSessionListener() {
        // One listener instance serves every session, so its uid and newischatRequest fields are
        // shared across calls.
        SessionEventListener listener = new SessionEventListener() {
            // Opens the profile screen for user id Model with mode 1 and user_type 2, the same
            // extras that StartIntentActivity.StartUserDetail sends.
            @Override
            public void StartDetailActivity(Activity mActivity, int Model) {
                Intent intent = new Intent(mActivity, DetailActivity.class);
                intent.putExtra("data", Model);
                intent.putExtra("mode", 1);
                intent.putExtra("user_type", 2);
                mActivity.startActivity(intent);
            }

            // Avatar clicks, avatar long clicks and ack clicks do nothing here.
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {

            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {

            }

            // Decides whether the current user may message yxuser through two chained requests:
            // the account is resolved to a user id, then the server is asked. SendMessage's first
            // argument carries the verdict and the second is false on every path here. Failure of
            // either request denies sending.
            @Override
            public void canToSend(String yxuser) {
                // Created before the lookup starts, because the lookup's success callback calls
                // Newischat on this field.
                newischatRequest = new NewischatRequest() {
                    @Override
                    public void onErrorResult(String code, String msg) {
                        NimUIKit.getSendMessage().SendMessage(false, false);
                    }

                    @Override
                    public void onSuccessResult(String s) {
                        // "1" from the server allows sending outright; any other value falls back
                        // to the local rules below.
                        if ("1".equals(s)) {
                            NimUIKit.getSendMessage().SendMessage(true, false);
                        } else {
                            Settings settings = App.realm.where(Settings.class).findFirst();
                            user = App.realm.where(User.class).findFirst();
                            // Loaded here so that a later saveBuid has the stored message-count
                            // rows to merge.
                            userForMessageList = App.realm.where(UserForMessage.class).findAll();
                            // 1：审核模式
                            if (user.getVip() == 0 && !"1".equals(settings.getAuditMode_android()) && !settings.getWc_kefus().contains(yxuser)) {
                                // Blocked only when all three hold: vip is 0, audit mode is not
                                // "1", and the customer-service accounts value does not contain
                                // yxuser. Example: vip 0, audit "0", ordinary peer gives blocked;
                                // the same user with audit "1" is allowed.
                                NimUIKit.getSendMessage().SendMessage(false, false);
                            } else {
                                // 已是VIP或处于审核模式或者是客服，不做限制
                                NimUIKit.getSendMessage().SendMessage(true, false);
                            }
                        }
                    }
                };
                // 通过云信账号查询用户id
                API.buildRequest(new HttpParams("yxuser", yxuser), "user/getuserid").execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject data = JSON.parseObject(s);
                        // The user id is read from info.u_id of the response body and kept in the
                        // listener's uid field before being passed to Newischat.
                        uid = data.getJSONObject("info").getString("u_id");
                        newischatRequest.Newischat(uid);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Null-checked because no send-message receiver may be registered when the
                        // lookup fails.
                        if (NimUIKit.getSendMessage() != null)
                            NimUIKit.getSendMessage().SendMessage(false, false);
                    }
                });
            }

            // Opens the market screen from the given activity.
            @Override
            public void startIntentActivity(Activity activity) {
                activity.startActivity(new Intent(activity, MarketActivity.class));
            }

            // Listener-level state written by canToSend: the last resolved user id and the pending
            // Newischat request.
            private String uid = "";
            private NewischatRequest newischatRequest;


            // Asks whether to request a pull-wire with uname. The dialog text and confirm label
            // switch on u_matching, the remaining pull-wire count. Confirm with a count above 0
            // sends UserQianXian(id); otherwise it opens PullWiresActivity to buy more.
            @Override
            public void startPullWiresActivity(Activity activity, int id, String uname, String photo, FragmentManager fragmentManager) {
                settings = App.realm.where(Settings.class).findFirst();
                user = App.realm.where(User.class).findFirst();
                DialogHelper.showIOSDialog(activity, "牵线请求", user.getU_matching() > 0 ? "希望我们为您和" + uname + "牵线吗？" : "您的牵线次数不足，需要先购买哦→", user.getU_matching() > 0 ? "牵线" : "购买", new DialogHelperCallback() {
                    @Override
                    public void onConfirm() {
                        // u_matching is read again from the static user at confirm time, so a
                        // reload by another callback in between changes which branch runs.
                        if(user.getU_matching()>0){
                            // 免费牵
                            UserQianXianRequrst userQianXianRequrst = new UserQianXianRequrst(){
                                @Override
                                public void onErrorResult(String code, String msg) {
                                    // Error codes: "0" shows the server message, "1" opens the
                                    // request dialog with both photos and the configured title and
                                    // content, and "5" means no count left and offers
                                    // PullWiresActivity; other codes do nothing.
                                    if("0".equals(code)){
                                        // 提示
                                        DialogHelper.showIOSDialog(activity, "温馨提示", msg, new DialogHelperCallback(){
                                            @Override
                                            public void onConfirm() {

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }else if("1".equals(code)){
                                        // 调起牵线模态框
                                        PullWiresRequestDialog.getNewInstance(user.realmGet$u_photo(), photo, settings.getWc_fqx_title(), settings.getWc_fqx_content()).show(fragmentManager, null);
                                    }else if("5".equals(code)){
                                        // 去购买
                                        DialogHelper.showIOSDialog(activity, "温馨提示", "您的牵线次数不足，需要先购买哦→", new DialogHelperCallback(){
                                            @Override
                                            public void onConfirm() {
                                                activity.startActivity(new Intent(activity, PullWiresActivity.class));
                                            }
                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    }
                                }
                            };
                            userQianXianRequrst.UserQianXian(id);
                        }else{
                            activity.startActivity(new Intent(activity, PullWiresActivity.class));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            @Override
            public void startUserJisuActivity(Activity activity, int u_id) {
                activity.startActivity(new Intent(activity, UserJisuActivity.class).putExtra(UserJisuActivity.KEY_VUID, u_id));
            }
            @Override
            public void startHelpActivity(Activity activity) {
                activity.startActivity(new Intent(activity, HelpActivity.class));
            }

            // Resolves a chat account to the app's user and forwards id, nickname, photo and black
            // status to the kit's registered listener; with no listener the result is dropped.
            @Override
            public void getUser(String account) {
                UserGetuseridRequest userGetuseridRequest = new UserGetuseridRequest() {
                    @Override
                    public void onSuccessResult(FullUser fullUser) {
                        if (NimUIKit.getGetUserListent() != null) {
                            NimUIKit.getGetUserListent().setFullUser(fullUser.u_id, fullUser.getNickName(), fullUser.u_photo, fullUser.getU_black_status());
                        }
                    }
                };
                userGetuseridRequest.userGetUserid(account);
            }

            // Tells the kit's message tool whether yxuser is in the customer-service accounts
            // value, reading Settings fresh each time.
            @Override
            public void initMessageTool(String yxuser) {
                settings = App.realm.where(Settings.class).findFirst();
                NimUIKit.getMessageToolResult().messageToolResult(settings.getWc_kefus().contains(yxuser));
            }

            // Opens BrowserActivity with the page title, and the url under the "data" key.
            @Override
            public void launchBrowser(Context context, String title, String url) {
                Intent client = new Intent(context, BrowserActivity.class);
                client.putExtra("title", title);
                client.putExtra("data", url);
                context.startActivity(client);
            }

            // Fetches the gift list first; the gift dialog is shown on the activity's fragment
            // manager only from the success callback.
            @Override
            public void showGiveGift(AppCompatActivity activity) {
                GiftGiftRequest giftGiftRequest = new GiftGiftRequest() {
                    @Override
                    public void onSuccessResult(GiftGiftResult giftGiftResult) {
                        DialogGiftActivity.getNewInstance(giftGiftResult).show(activity.getSupportFragmentManager(), null);
                    }
                };
                giftGiftRequest.GiftGift();
            }

            // Fills the contact panel for peer buid; a peer whose yxuser is in the
            // customer-service accounts value gets no panel. On success, each of phone, WeChat and
            // QQ gets a label and a click handler, and the panel becomes visible.
            @Override
            public void showGiftYXContactRequest(AppCompatActivity activity, String buid, String yxuser, LinearLayout include_nim_message_fragment_contact, LinearLayout include_nim_message_fragment_contact_phone, LinearLayout include_nim_message_fragment_contact_wechat, LinearLayout include_nim_message_fragment_contact_qq, TextView include_nim_message_fragment_contact_phone_status, TextView include_nim_message_fragment_contact_wechat_status, TextView include_nim_message_fragment_contact_qq_status) {
                settings = App.realm.where(Settings.class).findFirst();
                user = App.realm.where(User.class).findFirst();
                if (!settings.getWc_kefus().contains(yxuser)) {
                    Config.buid = buid;
                    GiftYXContactRequest giftYXContactRequest = new GiftYXContactRequest() {
                        @Override
                        public void onSuccessResult(GiftYXContactResult giftYXContactResult) {
                            mGiftYXContactResult = giftYXContactResult;
                            // Label rule per channel: an empty contact while u_bean is above 0
                            // reads "invite to add", otherwise "view now". u_bean must parse as a
                            // number or parseDouble throws. Example: u_mobile "" and u_bean "2.5"
                            // gives invite; u_mobile "" and u_bean "0" gives view now.
                            include_nim_message_fragment_contact_phone_status.setText("".equals(mGiftYXContactResult.getU_mobile()) && Double.parseDouble(user.getU_bean()) > 0 ? "邀请添加" : "立即查看");
                            include_nim_message_fragment_contact_wechat_status.setText("".equals(mGiftYXContactResult.getU_vx()) && Double.parseDouble(user.getU_bean()) > 0 ? "邀请添加" : "立即查看");
                            include_nim_message_fragment_contact_qq_status.setText("".equals(mGiftYXContactResult.getU_qq()) && Double.parseDouble(user.getU_bean()) > 0 ? "邀请添加" : "立即查看");
                            // 手机号
                            include_nim_message_fragment_contact_phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Re-points the shared field to this panel's result, so a
                                    // later GiftReduceContactReturn updates the contacts that were
                                    // clicked, not ones loaded for another session.
                                    mGiftYXContactResult = giftYXContactResult;
                                    if (TextUtils.isEmpty(mGiftYXContactResult.getU_mobile()) && Double.parseDouble(user.getU_bean()) > 0) {
                                        // With no contact and a positive bean balance, sends push
                                        // type "8" to buid instead of showing anything; all three
                                        // channels use the same type.
                                        SendPush(buid, "8");
                                    } else {
                                        // u_istel "1" is the flag GiftReduceContactReturn sets
                                        // after purchase, so the number shows directly; otherwise
                                        // GiftLookContact starts the paid view with type "1".
                                        // Types are 1 phone, 2 WeChat and 3 QQ.
                                        if ("1".equals(mGiftYXContactResult.getU_istel()))
                                            showContact(activity, "手机号", mGiftYXContactResult.getU_mobile());
                                        else
                                            GiftLookContact(activity, buid, "1");
                                    }
                                }
                            });
                            // 微信
                            include_nim_message_fragment_contact_wechat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mGiftYXContactResult = giftYXContactResult;
                                    if (TextUtils.isEmpty(mGiftYXContactResult.getU_vx()) && Double.parseDouble(user.getU_bean()) > 0) {
                                        SendPush(buid, "8");
                                    } else {
                                        // Same flow as the phone handler, using u_isvx and type
                                        // "2".
                                        if ("1".equals(mGiftYXContactResult.getU_isvx()))
                                            showContact(activity, "微信号", mGiftYXContactResult.getU_vx());
                                        else
                                            GiftLookContact(activity, buid, "2");
                                    }
                                }
                            });
                            // QQ
                            include_nim_message_fragment_contact_qq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mGiftYXContactResult = giftYXContactResult;
                                    if (TextUtils.isEmpty(mGiftYXContactResult.getU_qq()) && Double.parseDouble(user.getU_bean()) > 0) {
                                        SendPush(buid, "8");
                                    } else {
                                        // Same flow again, using u_isqq and type "3".
                                        if ("1".equals(mGiftYXContactResult.getU_isqq()))
                                            showContact(activity, "QQ号", mGiftYXContactResult.getU_qq());
                                        else
                                            GiftLookContact(activity, buid, "3");
                                    }
                                }
                            });
                            // The panel is made visible only here, after all labels and handlers
                            // are in place.
                            include_nim_message_fragment_contact.setVisibility(View.VISIBLE);
                        }
                    };
                    giftYXContactRequest.GiftYXContact(yxuser);
                }
            }
        };
        // Hands the listener to the kit, which calls back into it from chat screens.
        NimUIKit.setSessionListener(listener);
    }

    /**
     * Queries how many messages were sent to buid and compares the count with wc_chat_num. Under
     * the limit, it records chatNum + 1 through saveBuid and allows sending, flagging the last
     * allowed message; at or over the limit, it opens MarketActivity. Example: limit 3 and chatNum
     * 2 saves "3" and calls SendMessage(true, true); chatNum 3 opens the market.
     */
    private static void chatlimit(String u_id, String buid) {
        // This local Settings shadows the static field and is the one the callback compares
        // against.
        Settings settings = App.realm.where(Settings.class).findFirst();
        HttpParams params = API.getUserParams();
        params.put("buid", buid);
        API.buildRequest(params, "index/chatlimitquery").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject data = JSON.parseObject(s);
                // fastjson's getIntValue returns 0 when info is absent, which counts as no
                // messages sent.
                int chatNum = data.getIntValue("info");
                if (chatNum < settings.getWc_chat_num()) {
                    saveBuid(u_id, buid, false, "" + (chatNum + 1));
                    if (NimUIKit.getSendMessage() != null) {
                        // isLast is true exactly when this send reaches the limit.
                        boolean isLast = chatNum + 1 == settings.getWc_chat_num() ? true : false;
                        NimUIKit.getSendMessage().SendMessage(true, isLast);
                    }
                } else {
                    if (NimUIKit.getSendMessage() != null) {
                        // Starts the market from the activity returned by
                        // S.getInstance().getIndexActivity(), and only when a send-message
                        // receiver exists.
                        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), MarketActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Inside a Realm transaction, records for peer buid the count isSend with isFsmp flag "1". It
     * rebuilds three parallel lists from the current user's stored rows, updates or appends buid,
     * writes the lists back joined, and posts buid=u_id and number=isSend to index/chatlimit. The
     * static user and userForMessageList must already be loaded.
     */
    public static void saveBuid(String u_id, String buid, boolean isHave, String isSend) {
        App.realm.executeTransaction((Realm realm) -> {
            // A fresh object that receives the current uid and the merged lists before
            // insertOrUpdate.
            UserForMessage userForMessage = new UserForMessage();
            userForMessage.setU_id(user.getUid());
            List<String> buids = new ArrayList<String>();
            List<String> isFsmps = new ArrayList<String>();
            List<String> isSends = new ArrayList<String>();
            // The three strings are parallel: position i of buid, isFsmp and isSend describes the
            // same peer. Example: buid "7,5," with isSend "2,1," means peer 7 has count 2.
            for (UserForMessage u : userForMessageList) {
                if (user.getUid() == u.getU_id()) {
                    // 对应用户之前存过的
                    if (u.getBuid() != null || "".equals(u.getBuid())) {
                        String buids_string = u.getBuid();
                        // split(",") drops trailing empty strings, so the trailing comma left by
                        // the join below adds no empty entry.
                        for (int i = 0; i < buids_string.split(",").length; i++) {
                            buids.add(buids_string.split(",")[i]);
                        }
                        String isFsmps_string = u.getIsFsmp();
                        for (int i = 0; i < isFsmps_string.split(",").length; i++) {
                            isFsmps.add(isFsmps_string.split(",")[i]);
                        }
                        String isSends_string = u.getIsSend();
                        for (int i = 0; i < isSends_string.split(",").length; i++) {
                            isSends.add(isSends_string.split(",")[i]);
                        }
                    }
                }
            }

            // isHave true rewrites every position whose buid matches, and writes nothing if none
            // matches. isHave false appends without looking for an existing entry, so a buid can
            // appear twice.
            if (isHave) {
                // 之前存过，更新对应的状态
                for (int i = 0; i < buids.size(); i++) {
                    if (buids.get(i).equals(buid)) {
                        isSends.set(i, isSend);
                        isFsmps.set(i, "1");
                    }
                }
            } else {
                // 新增一条
                buids.add(buid);
                isFsmps.add("1");
                isSends.add(isSend);
            }

            // 保存至数据库
            String mBuid = "";
            String mIsFsmp = "";
            String mIsSend = "";
            // Each element is prepended with a comma after it, so the lists are written reversed
            // with a trailing comma: [5, 7] becomes "7,5,". All three lists reverse the same way,
            // which keeps positions aligned.
            for (String m : buids) {
                mBuid = m + "," + mBuid;
            }
            for (String m : isFsmps) {
                mIsFsmp = m + "," + mIsFsmp;
            }
            for (String m : isSends) {
                mIsSend = m + "," + mIsSend;
            }
            userForMessage.setBuid(mBuid);
            userForMessage.setIsSend(mIsSend);
            userForMessage.setIsFsmp(mIsFsmp);
            App.realm.insertOrUpdate(userForMessage);

            // 请求接口
            HttpParams params = API.getUserParams();
            // The server receives the u_id argument as buid and isSend as number.
            params.put("buid", u_id);
            params.put("number", isSend);
            API.buildRequest(params, "index/chatlimit").execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The response message is only logged.
                    Log.i("CHATLIMIT", JSONObject.parseObject(s).getString("msg"));
                }
            });
        });
    }


    /**
     * Shows a contact in a dialog. Confirm dials a phone number or copies any other type, chosen
     * by the title text passed back.
     */
    private static void showContact(AppCompatActivity activity, String title, String content) {
        DialogShowContactWay.showDialogLookContactWay(title, content).setiDialogShowContactWay(new DialogShowContactWay.IDialogShowContactWay() {
            @Override
            public void onViewClickedError() {
                T2.getInstance().show("已提交", Toast.LENGTH_LONG);
            }

            @Override
            public void onViewClickedConfirm(String dialogShowcontactwayTitle, String dialogShowcontactwayContent) {
                // 根据判断来拨号还是复制
                if ("手机号".equals(dialogShowcontactwayTitle)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; no call is
                    // placed.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialogShowcontactwayContent));
                    activity.startActivity(dialIntent);
                } else {
                    // Any non-phone title, such as WeChat or QQ, copies the value to the clipboard
                    // as plain text.
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, dialogShowcontactwayContent);
                    clipboard.setPrimaryClip(clip);
                    T2.getInstance().show("复制成功", Toast.LENGTH_LONG);
                }
            }
        }).show(activity.getSupportFragmentManager(), null);
    }

    /**
     * 弹出窗口查看联系方式
     */
    public static void GiftLookContact(AppCompatActivity activity, String buid, String type) {
        // Queries the cost of viewing contact type for buid and shows it. Recharge goes to the
        // wallet; pay goes to GiftReduceContact when isGiftEnough is true and to the wallet
        // otherwise.
        giftLookContactRequest = new GiftLookContactRequest() {
            @Override
            public void onSuccessResult(GiftLookContactResult giftLookContactResult) {
                DialogLookContactWay.showDialogLookContactWay(giftLookContactResult).setiDialogLookContactWay(new DialogLookContactWay.IDialogLookContactWay() {
                    @Override
                    public void onViewClickedRecharge() {
                        activity.startActivity(new Intent(activity, MyWalletActivity.class));
                    }

                    @Override
                    public void onViewClickedTopay(boolean isGiftEnough) {
                        if (isGiftEnough) {
                            GiftReduceContact(activity, buid, type);
                        } else {
                            activity.startActivity(new Intent(activity, MyWalletActivity.class));
                        }
                    }
                }).show(activity.getSupportFragmentManager(), null);
            }
        };
        giftLookContactRequest.GiftLookContact(buid, type);
    }

    /**
     * 扣除
     */
    public static void GiftReduceContact(AppCompatActivity activity, String buid, String type) {
        giftReduceContactRequest = new GiftReduceContactRequest() {
            // The type from the server result, not the method argument it shadows, picks which
            // contact to reveal.
            @Override
            public void onSuccessResult(String type) {
                // 判断是要刷新哪一个 1手机 2微信 3QQ
                GiftReduceContactReturn(activity, type);
            }
        };
        giftReduceContactRequest.GiftReduceContact(buid, type);
    }

    /**
     * 发送推送
     */
    public static void SendPush(String buid, String type) {
        // Sends a push of the given type to buid; on success, the server's msg is passed to
        // T2.getInstance().show.
        sendPushRequest = new SendPushRequest() {
            @Override
            public void onSuccessResult(String msg) {
                T2.getInstance().show(msg, Toast.LENGTH_LONG);
            }
        };
        sendPushRequest.SendPush(buid, type);
    }

    /**
     * 扣除时回调更新显示联系方式view
     */
    public static void GiftReduceContactReturn(AppCompatActivity activity, String type) {
        // Marks the contact type as unlocked in mGiftYXContactResult, so later clicks show it
        // without charging, then shows it. Example: type "2" sets u_isvx to "1" and shows the
        // WeChat id.
        if ("1".equals(type)) {
            mGiftYXContactResult.setU_istel("1");
            showContact(activity, "手机号", mGiftYXContactResult.getU_mobile());
        } else if ("2".equals(type)) {
            mGiftYXContactResult.setU_isvx("1");
            showContact(activity, "微信号", mGiftYXContactResult.getU_vx());
        } else if ("3".equals(type)) {
            mGiftYXContactResult.setU_isqq("1");
            showContact(activity, "QQ号", mGiftYXContactResult.getU_qq());
        }
        // The purchase message appears for any type, even one outside 1 to 3.
        T2.getInstance().show("购买成功", Toast.LENGTH_LONG);
    }
}
