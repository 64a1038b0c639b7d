package com.netease.nim.uikit.business.session.viewholder.model;

/**
 * A custom chat message's content: type "10" is a greeting card (info), "11" a safety notice with
 * links (data).
 */
public class SetcontentResult {
    public String type;
    public SetcontentResultData data;
    public IndexIsMessageResult info;
}
