package com.elrimex.liangyuan.view;

import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.R;

/**
 * The load-more row under a grid of cards (it spans all columns): on white.
 */
public class CustomLoadMoreViewForGrid extends CustomLoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        view.setBackgroundResource(R.color.white);
        return view;
    }
}
