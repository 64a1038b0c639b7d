/*
 * Shows one user's photos in a three-column grid, with pull-to-refresh and paged load-more,
 * fetched through AllPresenter for the user id passed in the "data" extra. mPage holds the page
 * being requested. Refresh and a removal result from the detail page reset it to 1, load-more
 * raises it, and a failed request rolls it back. Tapping a photo opens DetailActivity for a
 * result, so the list can reload when that screen returns.
 */
package com.elrimex.liangyuan.ui.entry.all;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.List;

public class AllActivity extends BaseActivity<AllContract.View, AllPresenter> implements AllContract.View {
    private static final int REQUEST_CODE = 5;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.list)
    RecyclerView mList;
    private ItemAdapter mAdapter;
    /**
     * 1-based page of the current request. Page 1 replaces the adapter data and higher pages
     * append to it.
     */
    private int mPage = 1;
    /**
     * Falls back to -1 when the launching Intent has no "data" extra, and is sent to the server
     * unchanged.
     */
    private int mUid;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the detail page returns -5 when the item was removed
        if (requestCode == REQUEST_CODE && resultCode == -5) {
            // Reloading from page 1 replaces the whole list, so the removed photo disappears
            // without editing the adapter item by item.
            mPage = 1;
            getPresenter().doFetch(mPage, mUid);
            mRefresh.setRefreshing(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        mRefresh.setRefreshing(false);
        mAdapter.loadMoreFail();
        // Undoes the increment made by load-more, so the next attempt asks for the same page
        // again. Page 1 never drops to 0. For example, a failure on page 3 leaves mPage at 2, and
        // the next load-more requests page 3 again.
        if (mPage > 1) {
            mPage -= 1;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_all;
    }

    @Override
    protected AllPresenter bindPresenter() {
        return new AllPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mUid = this.getIntent().getIntExtra("data", -1);
        mActionBar.reset().setTitle(R.string.title_dynamic_all).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        mAdapter = new ItemAdapter(R.layout.activity_me_all_item);
        // A blank header view is placed before the photo cells.
        mAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.view_blank, null));
        mAdapter.setOnLoadMoreListener(() -> {
            // Skips while a refresh or an earlier page is still loading, so one response never
            // answers two increments of mPage.
            if (mRefresh.isRefreshing()) return;
            mPage += 1;
            getPresenter().doFetch(mPage, mUid);
            mRefresh.setRefreshing(true);
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreViewForGrid());
        mList.setLayoutManager(new GridLayoutManager(this, 3));
        mList.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(mList);

        mRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        mRefresh.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().doFetch(mPage, mUid);
        });
        getPresenter().doFetch(mPage, mUid);
        mRefresh.setRefreshing(true);
    }

    private void launchDynamicDetail(int tpid) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", tpid);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onFetchSuccess(List<PhotoItem> photoItems) {
        // A pull-to-refresh result (page 1) replaces the data, while page 2 appends its items
        // after those of page 1.
        if (mPage == 1) {
            mAdapter.setNewData(photoItems);
        } else {
            mAdapter.addData(photoItems);
        }
        // An empty page ends load-more. Any non-empty page, however short, allows another request.
        if (photoItems.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mRefresh.setRefreshing(false);
    }

    /**
     * Binds each PhotoItem to one grid cell. Tapping the image opens the detail screen for that
     * item's id.
     */
    private class ItemAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

        public ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PhotoItem item) {
            L.getInstance().load(item.getImage(), (ImageView) helper.getView(R.id.image));
            helper.setOnClickListener(R.id.image, v -> {
                launchDynamicDetail(item.getId());
            });
        }
    }
}
