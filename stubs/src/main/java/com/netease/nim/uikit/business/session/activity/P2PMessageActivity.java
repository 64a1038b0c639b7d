/*
 * Stand-in for the NetEase IM UI kit's one-to-one chat screen
 * (com.netease.nim.uikit.business.session.activity.P2PMessageActivity). It shows the other party's
 * account (then name) and the conversation kept by the IM SDK stand-in, each message drawn by the
 * view holder registered for its attachment class. Sending asks the app's session listener
 * (canToSend); on the app's answer through NimUIKit.getSendMessage() the text goes out and the
 * ACTION_ON_MESSAGE_SEND broadcast carries the count of earlier messages sent to this account and
 * the account. The tool row and contact bar call the app's listener.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends AppCompatActivity {
    /** True while a chat screen is open. */
    public static boolean isMessageActivity;
    public static final String EXTRA_ACCOUNT = "account";
    /** The broadcast a sent message makes, after the app's package name. */
    public static final String ACTION_ON_MESSAGE_SEND = ".ACTION_ON_MESSAGE_SEND";
    public static final String EXTRA_COUNT = "count";

    private final List<IMMessage> messages = new ArrayList<>();
    private final Observer<List<IMMessage>> incoming = this::onIncoming;
    private String account;
    private MsgAdapter adapter;
    private RecyclerView list;
    private EditText input;
    private String pending;
    private int uid;
    private String name;
    private String photo;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class).putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        isMessageActivity = true;
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        ((TextView) findViewById(R.id.nim_message_title)).setText(account);
        list = (RecyclerView) findViewById(R.id.nim_message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        messages.addAll(msgService().queryMessageList(account));
        adapter = new MsgAdapter(list, messages);
        list.setAdapter(adapter);
        input = (EditText) findViewById(R.id.nim_message_input);
        findViewById(R.id.nim_message_send).setOnClickListener(v -> send());
        // This stub never tells the SDK which chat is open, whereas the kit's screen calls
        // setChattingAccount while it is showing, so that messages in that chat count as read and
        // raise no notification.
        msgService().observeReceiveMessage(incoming, true);

        NimUIKit.setSendMessage((canSend, isLast) -> onSendAnswer(canSend));
        NimUIKit.setGetUserListent(this::onUser);
        NimUIKit.setMessageToolResult(isService -> {
            findViewById(R.id.nim_message_tools).setVisibility(isService ? View.GONE : View.VISIBLE);
            if (isService) {
                findViewById(R.id.include_nim_message_fragment_contact).setVisibility(View.GONE);
            }
        });
        SessionEventListener listener = NimUIKit.getSessionListener();
        if (listener != null) {
            findViewById(R.id.nim_message_detail).setOnClickListener(v -> listener.StartDetailActivity(this, uid));
            findViewById(R.id.nim_message_gift).setOnClickListener(v -> listener.showGiveGift(this));
            findViewById(R.id.nim_message_pull_wires).setOnClickListener(v ->
                    listener.startPullWiresActivity(this, uid, name, photo, getSupportFragmentManager()));
            findViewById(R.id.nim_message_jisu).setOnClickListener(v -> listener.startUserJisuActivity(this, uid));
            findViewById(R.id.nim_message_help).setOnClickListener(v -> listener.startHelpActivity(this));
            listener.initMessageTool(account);
            listener.getUser(account);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isMessageActivity = false;
        msgService().observeReceiveMessage(incoming, false);
        NimUIKit.setSendMessage(null);
        NimUIKit.setGetUserListent(null);
        NimUIKit.setMessageToolResult(null);
    }

    private static MsgService msgService() {
        return NIMClient.getService(MsgService.class);
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        pending = text;
        SessionEventListener listener = NimUIKit.getSessionListener();
        if (listener != null) {
            listener.canToSend(account);
        } else {
            onSendAnswer(true);
        }
    }

    private void onSendAnswer(boolean canSend) {
        String text = pending;
        pending = null;
        if (text == null) {
            return;
        }
        if (!canSend) {
            SessionEventListener listener = NimUIKit.getSessionListener();
            if (listener != null) {
                listener.startIntentActivity(this);
            }
            return;
        }
        String me = NimUIKit.getAccount();
        int count = 0;
        for (IMMessage message : messages) {
            if (me != null && me.equals(message.getFromAccount())) {
                count++;
            }
        }
        IMMessage message = new IMMessage(account, me, text, null);
        msgService().sendMessage(message);
        show(message);
        input.setText("");
        sendBroadcast(new Intent(getPackageName() + ACTION_ON_MESSAGE_SEND)
                .putExtra(EXTRA_COUNT, count).putExtra(EXTRA_ACCOUNT, account));
    }

    private void onIncoming(List<IMMessage> arrived) {
        for (IMMessage message : arrived) {
            if (account.equals(message.getSessionId())) {
                show(message);
            }
        }
    }

    private void show(IMMessage message) {
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        list.scrollToPosition(messages.size() - 1);
    }

    private void onUser(int userId, String userName, String userPhoto, int blackStatus) {
        uid = userId;
        name = userName;
        photo = userPhoto;
        ((TextView) findViewById(R.id.nim_message_title)).setText(userName == null ? account : userName);
        SessionEventListener listener = NimUIKit.getSessionListener();
        if (listener != null) {
            listener.showGiftYXContactRequest(this, String.valueOf(userId), account,
                    (LinearLayout) findViewById(R.id.include_nim_message_fragment_contact),
                    (LinearLayout) findViewById(R.id.include_nim_message_fragment_contact_phone),
                    (LinearLayout) findViewById(R.id.include_nim_message_fragment_contact_wechat),
                    (LinearLayout) findViewById(R.id.include_nim_message_fragment_contact_qq),
                    (TextView) findViewById(R.id.include_nim_message_fragment_contact_phone_status),
                    (TextView) findViewById(R.id.include_nim_message_fragment_contact_wechat_status),
                    (TextView) findViewById(R.id.include_nim_message_fragment_contact_qq_status));
        }
    }

    /** Draws each message with the view holder registered for its attachment's class. */
    static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
        MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
            super(recyclerView, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IMMessage item, int position, boolean isScrolling) {
            ViewGroup frame = (ViewGroup) helper.itemView;
            frame.removeAllViews();
            frame.addView(holderFor(item).build(frame, item));
        }

        private MsgViewHolderBase holderFor(IMMessage item) {
            Class<? extends MsgViewHolderBase> type = item.getAttachment() == null ? null
                    : NimUIKit.getMsgItemViewHolder(item.getAttachment().getClass());
            // Text messages and attachments with no registered holder both fall back to the text
            // holder in this stub, whereas the kit's factory gives an unregistered attachment its
            // own holder for unknown messages.
            if (type == null) {
                return new MsgViewHolderText(this);
            }
            try {
                return type.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("view holder " + type.getName() + " needs a (BaseMultiItemFetchLoadAdapter) constructor", e);
            }
        }
    }
}
