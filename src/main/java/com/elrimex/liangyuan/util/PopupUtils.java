package com.elrimex.liangyuan.util;

import android.view.View;

/**
 * Places action popups next to the view that opened them.
 */
public class PopupUtils {

    /**
     * The screen position for a popup shown with Gravity.START | Gravity.TOP: the anchor's left
     * edge, and just below the anchor when there is more room below it than above it within
     * container, otherwise one anchor height above its top.
     */
    public static int[] calculatePopWindowPos(View anchor, View container) {
        int[] anchorPos = new int[2];
        int[] containerPos = new int[2];
        anchor.getLocationOnScreen(anchorPos);
        container.getLocationOnScreen(containerPos);
        int above = anchorPos[1] - containerPos[1];
        int below = containerPos[1] + container.getHeight() - anchorPos[1] - anchor.getHeight();
        int y = below >= above ? anchorPos[1] + anchor.getHeight() : anchorPos[1] - anchor.getHeight();
        return new int[]{anchorPos[0], y};
    }
}
