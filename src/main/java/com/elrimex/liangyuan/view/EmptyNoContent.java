package com.elrimex.liangyuan.view;

import android.content.Context;

import com.elrimex.liangyuan.R;

/**
 * The empty view of a list that has nothing yet: "暂无内容".
 */
public class EmptyNoContent extends EmptyView {

    public EmptyNoContent(Context context) {
        super(context);
        setContentResource(0, R.string.base_empty);
    }
}
