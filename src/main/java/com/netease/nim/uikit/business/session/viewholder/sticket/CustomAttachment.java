package com.netease.nim.uikit.business.session.viewholder.sticket;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomAttachParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's custom chat attachments: a subclass reads its fields from the attachment's JSON
 * object and writes them back to one.
 */
public abstract class CustomAttachment implements MsgAttachment {
    protected final int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
