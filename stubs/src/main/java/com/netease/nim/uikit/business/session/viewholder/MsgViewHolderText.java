/*
 * Part of the NetEase IM UI kit stand-in: the row for a text message, and for an attachment that no
 * view holder is registered for.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView body;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        body = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) {
            body.setText(message.getContent());
        } else {
            body.setText(R.string.nim_message_unsupported);
        }
    }
}
