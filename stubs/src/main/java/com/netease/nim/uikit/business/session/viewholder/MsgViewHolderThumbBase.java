/*
 * Stand-in for the NetEase IM UI kit's picture message row
 * (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase): only the thumbnail
 * size it sets the SDK's thumbnails to.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {
    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** A picture in a message is drawn at most half the screen's width on its longer edge. */
    public static int getImageMaxEdge() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    }
}
