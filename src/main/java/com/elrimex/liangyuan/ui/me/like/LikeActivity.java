/*
 * Shows a paged three-column grid of PhotoItem images fetched from the user/zan endpoint, with
 * pull-to-refresh and load-more. LikePresenter fetches one page per call and answers through
 * onFetchSuccess or onError. mPage is the shared state: the first load, a refresh and a return
 * from the detail screen set it to 1, and load-more raises it. The refresh spinner also works as a
 * busy flag, since load-more does nothing while it spins and both result callbacks turn it off.
 */
package com.elrimex.liangyuan.ui.me.like;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.PhotoItem;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewForGrid;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.List;

public class LikeActivity extends BaseActivity<LikeContract.View, LikePresenter> implements LikeContract.View {

    /**
     * A result for this code with RESULT_OK or -5 reloads the grid from page 1.
     */
    private static final int REQUEST_CODE = 0;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.empty)
    LinearLayout layou_empty;

    private ItemAdapter mAdapter;
    /**
     * Last page requested. It starts at 1, and onError rolls it back so that a failed page is
     * asked for again.
     */
    private int mPage = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK || resultCode == -5) && requestCode == REQUEST_CODE) {
            mPage = 1;
            getPresenter().doFetch(mPage);
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), T2.ERR);
        mRefresh.setRefreshing(false);
        // Undoes the load-more increment. If page 3 fails, mPage drops to 2 and the next load-more
        // asks for page 3 again. Page 1 is never lowered.
        if (mPage > 1) {
            mPage--;
        }
        mAdapter.loadMoreFail();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_all;
    }

    @Override
    protected LikePresenter bindPresenter() {
        return new LikePresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().setTitle(R.string.title_dynamic_like)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());

        mAdapter = new ItemAdapter(R.layout.activity_me_all_item);
        mAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.view_blank, null));
        mAdapter.setOnLoadMoreListener(() -> {
            // Skips while a fetch runs, so a refresh and paging never overlap. The spinner turned
            // on below blocks further calls until a result arrives.
            if (mRefresh.isRefreshing()) return;
            mPage++;
            getPresenter().doFetch(mPage);
            mRefresh.setRefreshing(true);
        });

        EmptyView empty = new EmptyView(this);
        empty.setContentResource(R.drawable.empty_like, R.string.hint_like_no_his,R.string.empty_like_content);

        layou_empty.addView(empty);

        mAdapter.setLoadMoreView(new CustomLoadMoreViewForGrid());

        mList.setLayoutManager(new GridLayoutManager(this, 3));
        mList.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(mList);

        mRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        mRefresh.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().doFetch(mPage);
        });

        getPresenter().doFetch(mPage);
        mRefresh.setRefreshing(true);
    }

    @Override
    public void onFetchSuccess(List<PhotoItem> photoItems) {
        // Page 1 replaces the data and chooses what is visible: an empty first page shows the
        // empty view and hides the refresh layout, and a non-empty one does the reverse.
        if (mPage == 1) {
            mAdapter.setNewData(photoItems);
            layou_empty.setVisibility(photoItems.size()==0?View.VISIBLE:View.GONE);
            mRefresh.setVisibility(photoItems.size()==0?View.GONE:View.VISIBLE);
        } else {
            mAdapter.addData(photoItems);
        }

        // The end is found only through an empty page. With two full pages, the request for page 3
        // returns nothing and loadMoreEnd stops loading, while any non-empty page allows another
        // request.
        if (photoItems.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mRefresh.setRefreshing(false);
    }

    /**
     * Passes the item id as "data" and waits for a result, which onActivityResult handles.
     */
    private void launchDynamicDetail(int tpid) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", tpid);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private class ItemAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

        public ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhotoItem item) {
            L.getInstance().load(item.getImage(), (ImageView) helper.getView(R.id.image), R.drawable.holder_square);
            helper.setOnClickListener(R.id.image, v -> launchDynamicDetail(item.getId()));
        }
    }
}
