package com.elrimex.liangyuan.view;

import android.view.View;
import android.view.ViewGroup;

import com.elrimex.liangyuan.R;

/**
 * The load-more row on a gray background, for lists on gray pages.
 */
public class CustomLoadMoreViewGray extends CustomLoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        view.setBackgroundResource(R.color.base_gray_bg);
        return view;
    }
}
