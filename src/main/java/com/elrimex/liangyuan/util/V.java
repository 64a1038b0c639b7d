package com.elrimex.liangyuan.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * View helpers: expanding and collapsing a section.
 */
public class V {

    /**
     * Shows (expand) or hides the content, fading it in or out.
     */
    public static void animate(boolean expand, View content) {
        AlphaAnimation animation = new AlphaAnimation(expand ? 0f : 1f, expand ? 1f : 0f);
        animation.setDuration(200);
        content.setVisibility(expand ? View.VISIBLE : View.GONE);
        content.startAnimation(animation);
    }
}
