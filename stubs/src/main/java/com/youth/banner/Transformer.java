// Stand-in for Banner's Transformer (com.youth.banner, not served here): the page animations a
// Banner can slide with.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class Transformer {

    /** Pages turn about their inner edge, like the sides of a box, as they slide. */
    public static final Class<? extends ViewPager.PageTransformer> Tablet = TabletTransformer.class;

    private Transformer() {
    }

    public static final class TabletTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float clamped = Math.max(-1f, Math.min(1f, position));
            page.setPivotX(clamped < 0 ? page.getWidth() : 0f);
            page.setPivotY(page.getHeight() / 2f);
            page.setRotationY(clamped * 30f);
        }
    }
}
