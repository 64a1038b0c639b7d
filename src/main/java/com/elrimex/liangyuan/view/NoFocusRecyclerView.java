package com.elrimex.liangyuan.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that takes no focus, so a scroll view around it does not jump to it when its
 * data arrives.
 */
public class NoFocusRecyclerView extends RecyclerView {

    public NoFocusRecyclerView(Context context) {
        this(context, null);
    }

    public NoFocusRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoFocusRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }
}
