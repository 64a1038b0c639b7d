/*
 * Turns each custom attachment JSON string into a ContentAttachment by parsing it and passing the
 * object to fromJson. packData is a static helper that writes a JSONObject out as a string.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.model.SetcontentResult;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    public SetcontentResult setcontentResult;
    @Override
    public MsgAttachment parse(String json) {
        // A new attachment is made on each call, so no state is shared between messages.
        ContentAttachment contentAttachment = new ContentAttachment();
        JSONObject jsonObject = JSONObject.parseObject(json);
        contentAttachment.fromJson(jsonObject);
        return contentAttachment;
    }

    public static String packData(JSONObject data){
        return data.toJSONString();
    }

}
