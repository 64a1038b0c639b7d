/*
 * Stand-in for the NetEase IM SDK's message (com.netease.nimlib.sdk.msg.model.IMMessage): a
 * one-to-one message with text or an attachment.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class IMMessage {
    private final String sessionId;
    private final String fromAccount;
    private final String content;
    private final MsgAttachment attachment;

    /** sessionId is the other party's account; attachment is null for a text message. */
    public IMMessage(String sessionId, String fromAccount, String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.content = content;
        this.attachment = attachment;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }
}
