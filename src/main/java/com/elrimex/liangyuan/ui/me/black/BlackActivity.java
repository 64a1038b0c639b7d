/*
 * Shows a paged list of blacklisted users with pull-to-refresh and scroll-to-load-more, and lets
 * the user remove an entry. Refresh resets mPage to 1 and load-more increments it; both hand the
 * page to the presenter's doFetch, which answers through onFetchSuccess or onError. onFetchSuccess
 * keeps only users older than 16, replacing the list on page 1 and appending otherwise, while
 * onError rolls back a failed load-more page. The remove button drops the row from the adapter and
 * asks the presenter to delete it by bid.
 */
package com.elrimex.liangyuan.ui.me.black;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.BlackUser;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreView;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BlackActivity extends BaseActivity<BlackContract.View, BlackPresenter> implements BlackContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Page number last requested, starting at 1; it is bumped before a load-more request and
     * restored on failure.
     */
    private int mPage = 1;
    /**
     * Set only while a load-more request is in flight, so onError knows whether mPage was
     * incremented and must be rolled back.
     */
    private boolean mLoadingMore;
    private ItemAdapter mAdapter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_black;
    }

    @Override
    protected BlackPresenter bindPresenter() {
        return new BlackPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.title_black)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());

        mAdapter = new ItemAdapter(R.layout.activity_me_black_item);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            // A pull-to-refresh is already reloading page 1, so a load-more now would change mPage
            // under it.
            if (srl.isRefreshing()) return;
            mPage++;
            mLoadingMore = true;
            getPresenter().doFetch(mPage);
        });

        srl.setColorSchemeResources(R.color.primary, R.color.red_light_fd6566);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag makes a refresh failure leave mPage at 1 instead of
                // decrementing it.
                mPage = 1;
                mLoadingMore = false;
                getPresenter().doFetch(mPage);
            }
        });
        EmptyView empty = new EmptyView(this);
        empty.setContentResource(R.drawable.empty_black, R.string.empty_black);
        mAdapter.setEmptyView(empty);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(mList);

        // First load of page 1 when the screen opens, before any refresh or scroll.
        getPresenter().doFetch(mPage);
    }

    @Override
    public void onFetchSuccess(List<BlackUser> users) {
        mLoadingMore = false;

        List<BlackUser> list = new ArrayList<>();
        // Page 1 comes from the first load or a refresh and replaces the list; later pages are
        // appended.
        if (mPage == 1) {

            Observable.from(users).filter(u -> {
                return u.getAge() > 16;
            }).subscribe(s -> list.add(s));
            mAdapter.setNewData(list);
        } else {
            Observable.from(users).filter(u -> {
                return u.getAge() > 16;
            }).subscribe(s -> list.add(s));
            mAdapter.addData(list);
        }
        // The end of paging is judged by the server's raw list, not the filtered one: if page 3
        // returns 10 users all aged 16 or under, nothing is added but loading stays open for page
        // 4, and only an empty response ends it.
        if (users.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        srl.setRefreshing(false);
    }

    @Override
    public void onRemoveSuccess() {
        T2.getInstance().show("解除成功", Toast.LENGTH_LONG);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        // Example: loading page 3 fails, mPage returns to 2, so the next scroll requests page 3
        // again.
        if (mLoadingMore) {
            mPage--;
            mLoadingMore = false;
        }
        mAdapter.loadMoreFail();
        srl.setRefreshing(false);
    }

    /**
     * The row is removed from the adapter at once, before the server request to delete that bid
     * returns.
     */
    private void removeItem(int position, BlackUser item) {
        mAdapter.remove(position);
        getPresenter().doRemove(item.getBid());
    }

    private class ItemAdapter extends BaseQuickAdapter<BlackUser, BaseViewHolder> {

        public ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlackUser item) {
            setBackground(helper);
            L.getInstance().loadCircle(item.getImage(), (ImageView) helper.getView(R.id.rv_image));
            helper.setText(R.id.tv_name, item.getNickName());
            // Builds the age label and appends each further detail with a "·" separator only when
            // present; height counts only above 139, so age 25, height 170 and no other details
            // gives "25岁·170cm".
            helper.setText(R.id.tv_desc, item.getAge() + "岁" +
                    (item.getHeight() > 139 ? "·" + item.getHeight() + "cm" : "") +
                    (TextUtils.isEmpty(item.getIncome()) ? "" : "·" + item.getIncome()) +
                    (TextUtils.isEmpty(item.getZodiac()) ? "" : "·" + item.getZodiac()) +
                    (TextUtils.isEmpty(item.getU_marriage()) ? "" : "·" + item.getU_marriage()));
            helper.setOnClickListener(R.id.bt_remove, v -> {
                // The position is read at click time, not bind time, so it still points at this
                // row after earlier rows are removed.
                removeItem(helper.getLayoutPosition(), item);
            });
        }

        /**
         * Shows or hides the split view by position, with size one less than the item count.
         * Example: 4 items gives size 3, so positions 0 and 1 show the split and position 2 hides
         * it; with size 1 it is always hidden.
         */
        private void setBackground(BaseViewHolder helper) {
            int size = getItemCount() - 1;
            int adapterPosition = helper.getAdapterPosition();
            if (size == 1) {
                helper.setVisible(R.id.split, false);
            } else {
                if (adapterPosition == 0) {
                    helper.setVisible(R.id.split, true);
                } else if (adapterPosition == size - 1) {
                    helper.setVisible(R.id.split, false);
                } else {
                    helper.setVisible(R.id.split, true);
                }
            }
        }
    }
}
