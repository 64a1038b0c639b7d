package com.elrimex.liangyuan.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bar at the top of a screen. BaseActivity lays the content out under a transparent status
 * bar, so this bar pads itself by the status bar's height and holds the screen's LightActionBar
 * (initToolBar hands it to the screen as mActionBar).
 */
public class ImmerseToolBar extends FrameLayout {

    private final LightActionBar mActionBar;

    public ImmerseToolBar(Context context) {
        this(context, null);
    }

    public ImmerseToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmerseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActionBar = new LightActionBar(context);
        addView(mActionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight(context), getPaddingRight(), getPaddingBottom());
        }
        setBackgroundResource(com.elrimex.liangyuan.R.color.base_bar_bg);
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public LightActionBar getActionBar() {
        return mActionBar;
    }

    /**
     * Background of the whole bar, status bar area included.
     */
    public void setActionBarBackgroud(@DrawableRes int resId) {
        setBackgroundResource(resId);
        mActionBar.setTransparent(true);
    }
}
