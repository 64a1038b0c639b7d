/*
 * A custom chat attachment of type 3 that carries two strings. parseData reads catalog and
 * chartlet from the attachment's JSON object, and packData writes them back under the same keys,
 * so a round trip keeps both values.
 */
package com.netease.nim.uikit.business.session.viewholder.sticket;

import com.alibaba.fastjson.JSONObject;

/** A sticker message: the sticker's catalog and its name in it. */
public class StickerAttachment extends CustomAttachment {
    public String catalog;
    public String chartlet;

    public StickerAttachment() {
        super(3);
    }

    @Override
    protected void parseData(JSONObject data) {
        catalog = data.getString("catalog");
        chartlet = data.getString("chartlet");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("catalog", catalog);
        data.put("chartlet", chartlet);
        return data;
    }
}
