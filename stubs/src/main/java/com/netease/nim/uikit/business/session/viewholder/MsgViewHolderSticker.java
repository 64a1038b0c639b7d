/*
 * Stand-in for the NetEase IM UI kit's sticker message row
 * (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderSticker): with no sticker art
 * here, it names the sticker.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.sticket.StickerAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderSticker extends MsgViewHolderText {
    public MsgViewHolderSticker(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        StickerAttachment sticker = (StickerAttachment) message.getAttachment();
        body.setText(context.getString(R.string.nim_message_sticker, sticker.catalog + "/" + sticker.chartlet));
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }
}
