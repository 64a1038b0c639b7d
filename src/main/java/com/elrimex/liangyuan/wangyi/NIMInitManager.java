package com.elrimex.liangyuan.wangyi;

import com.netease.nim.uikit.business.session.viewholder.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * IM setup for the main process, after NIMClient.init: the app's custom chat messages are read by
 * CustomAttachParser.
 */
public class NIMInitManager {
    private static final NIMInitManager INSTANCE = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    public void init(boolean register) {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(register ? new CustomAttachParser() : null);
    }
}
