/*
 * Stand-in for the NetEase IM SDK's custom attachment parser
 * (com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser): turns an arriving attachment's JSON
 * text back into an attachment.
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
