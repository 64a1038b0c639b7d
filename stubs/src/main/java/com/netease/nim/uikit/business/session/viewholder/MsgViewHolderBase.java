/*
 * Stand-in for the NetEase IM UI kit's message row (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase):
 * a frame with the sender's avatar and a content area that the subclass inflates and binds. A click
 * on the avatar goes to the app's session listener and out as the ACTION_ON_AVATAR_CLICK broadcast.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    /** The broadcast an avatar click sends, after the app's package name, with the sender's account. */
    public static final String ACTION_ON_AVATAR_CLICK = ".ACTION_ON_AVATAR_CLICK";
    public static final String EXTRA_ACCOUNT = "account";

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    protected View view;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    /** Builds the row for item inside parent. */
    public View build(ViewGroup parent, IMMessage item) {
        // Each call inflates a fresh row and binds it at once, where the kit's holder binds a
        // recycled row in convert.
        message = item;
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        ViewGroup content = (ViewGroup) view.findViewById(R.id.nim_message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), content, true);
        inflateContentView();
        bindContentView();

        boolean mine = item.getFromAccount() != null && item.getFromAccount().equals(NimUIKit.getAccount());
        LinearLayout row = (LinearLayout) view;
        row.setGravity(isMiddleItem() ? Gravity.CENTER_HORIZONTAL : (mine ? Gravity.END : Gravity.START));
        TextView avatar = (TextView) view.findViewById(R.id.nim_message_item_avatar);
        avatar.setVisibility(isShowHeadImage() && !isMiddleItem() ? View.VISIBLE : View.GONE);
        // Shows the account's first letter, or "?" when it is null or empty, where the kit's row
        // loads the user's avatar picture.
        avatar.setText(item.getFromAccount() == null || item.getFromAccount().isEmpty() ? "?" : item.getFromAccount().substring(0, 1));
        avatar.setOnClickListener(v -> onAvatarClicked());
        if (mine) {
            row.removeView(avatar);
            row.addView(avatar);
        }
        if (!isShowBubble()) {
            content.setBackground(null);
        }
        view.findViewById(R.id.nim_message_item_receipt).setVisibility(mine && shouldDisplayReceipt() ? View.VISIBLE : View.GONE);
        return view;
    }

    private void onAvatarClicked() {
        SessionEventListener listener = NimUIKit.getSessionListener();
        if (listener != null) {
            listener.onAvatarClicked(context, message);
        }
        context.sendBroadcast(new Intent(context.getPackageName() + ACTION_ON_AVATAR_CLICK)
                .putExtra(EXTRA_ACCOUNT, message.getFromAccount()));
    }
}
