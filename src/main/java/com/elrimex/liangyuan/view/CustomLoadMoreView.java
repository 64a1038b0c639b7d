package com.elrimex.liangyuan.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.elrimex.liangyuan.R;

/**
 * The app's load-more row: "loading", "failed, tap to retry", "no more", on the list's own
 * background.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
