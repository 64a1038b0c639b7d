/*
 * Stand-in for the NetEase IM UI kit's list view that never takes focus
 * (com.netease.nim.uikit.business.view.NoFocusRecyclerView), for lists inside a message.
 */
package com.netease.nim.uikit.business.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NoFocusRecyclerView extends RecyclerView {
    public NoFocusRecyclerView(Context context) {
        this(context, null);
    }

    public NoFocusRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoFocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setNestedScrollingEnabled(false);
    }
}
