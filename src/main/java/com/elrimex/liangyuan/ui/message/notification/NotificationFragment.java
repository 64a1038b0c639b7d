/*
 * Lists notifications of one type in a pull-to-refresh list that pages as it scrolls. onViewInit
 * wires refresh and load-more to NotificationPresenter.doFetch. The presenter answers through
 * onFetchSuccess or onError, which use the shared mPage and mLoadingMore to decide whether to
 * replace or append rows and whether to roll the page back. Tapping a row marks it read locally
 * and on the server, then opens NotificationDetailActivity. The delete button removes the row
 * before asking the server to delete it.
 */
package com.elrimex.liangyuan.ui.message.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.Notification;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.List;

/**
 * Fragment 消息
  *
 */
public class NotificationFragment extends BaseFragment<NotificationContract.View, NotificationPresenter> implements NotificationContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Notification type sent with every fetch and passed on as "mode" to the detail screen.
     */
    private int mType;
    /**
     * Page number of the latest request, starting at 1. A reply for page 1 replaces the list, and
     * any later page is appended.
     */
    private int mPage = 1;
    /**
     * True only while a load-more request is pending, so onError knows whether to undo the mPage
     * increment.
     */
    private boolean mLoadingMore;

    private ItemAdapter mAdapter;


    /**
     * The type is stored under "data", and onViewInit reads it back with 1 as the default.
     */
    public static NotificationFragment getInstance(int notificationType) {
        NotificationFragment f = new NotificationFragment();
        Bundle data = new Bundle();
        data.putInt("data", notificationType);
        f.setArguments(data);
        return f;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_message_notification;
    }

    @Override
    protected NotificationPresenter bindPresenter() {
        return new NotificationPresenter(this);
    }

    @Override
    protected void onViewInit() {

        mType = getArguments().getInt("data", 1);
        mAdapter = new ItemAdapter(R.layout.fragment_message_notification_item2);
        // Load-more is skipped while the refresh spinner shows, so a page request never overlaps a
        // refresh or the initial load. Otherwise the page advances, for example from 2 to 3,
        // before the request goes out.
        mAdapter.setOnLoadMoreListener(() -> {
            if (mRefresh.isRefreshing()) return;
            mPage++;
            mLoadingMore = true;
            getPresenter().doFetch(mPage, mType);
            mRefresh.setRefreshing(true);
        }, mList);

        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setContentResource(R.drawable.empty_notification, R.string.empty_notification);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(mAdapter);

        mRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // A refresh resets to page 1 and clears mLoadingMore, so its reply replaces the list and a
        // failure does not decrement mPage.
        mRefresh.setOnRefreshListener(() -> {
            mPage = 1;
            mLoadingMore = false;
            getPresenter().doFetch(mPage, mType);
        });

        // The initial load turns the spinner on, which also blocks load-more until onFetchSuccess
        // or onError turns it off.
        getPresenter().doFetch(mPage, mType);
        mRefresh.setRefreshing(true);

    }

    @Override
    public void onFetchSuccess(List<Notification> data) {
        mLoadingMore = false;
        // mPage is 1 after the initial load or a refresh, so that reply replaces the rows.
        // Load-more replies are appended.
        if (mPage == 1) {
            //第一页
            mAdapter.setNewData(data);
        } else {
            //不是第一页
            mAdapter.addData(data);
            mAdapter.notifyDataSetChanged();
        }
        // An empty page ends load-more. Any non-empty page re-enables it, so paging stops only
        // once the server returns nothing.
        if (data.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onDeleteSuccess() {
        T2.getInstance().show(R.string.toast_delete_success, Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        mRefresh.setRefreshing(false);
        // Only a failed load-more rolls back the page. For example, page 3 failing returns mPage
        // to 2, so the next scroll requests page 3 again.
        if (mLoadingMore) {
            mPage--;
            mLoadingMore = false;
        }
        mAdapter.loadMoreFail();
    }

    /**
     * Only an unread item is recolored and reported to the server. Its local flag is set at once,
     * so a rebind keeps the read color. The detail screen opens in either case.
     */
    private void doRead(TextView t, Notification notification) {
        if (!notification.isRead()) {
            t.setTextColor(getResources().getColor(R.color.secondary_text));
            notification.setRead(true);
            getPresenter().doRead(notification.getId());
        }

        Intent intent = new Intent(getContext(), NotificationDetailActivity.class);
        intent.putExtra("data", notification);
        intent.putExtra("mode", mType);
        startActivity(intent);
    }

    /**
     * The row is removed locally before the request, without waiting for the server's reply.
     */
    private void doDelete(int position, int id) {
        mAdapter.remove(position);
        getPresenter().doDelete(id);
    }

    private class ItemAdapter extends BaseQuickAdapter<Notification, BaseViewHolder> {

        ItemAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Notification item) {
            // The title color follows isRead, so a read item shows secondary text and an unread
            // one shows primary text.
            setBackground(helper);
            helper.setTextColor(R.id.title, getResources().getColor(item.isRead() ?
                    R.color.secondary_text : R.color.primary_text));
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.time, D.getFriendlyTime(item.getTime(),"MM-dd HH:mm"));

            // Listeners are set on every bind, so each click acts on the item currently bound to
            // this holder.
            helper.setOnClickListener(R.id.item, v -> {
                doRead((TextView) helper.getView(R.id.title), item);
            });

            helper.setOnClickListener(R.id.delete, v -> {
                // The layout position is read at click time, not at bind time, so removals made
                // since binding are taken into account.
                doDelete(helper.getLayoutPosition(), item.getId());
            });

        }

        private void setBackground(BaseViewHolder helper) {
            // Traced example: getItemCount 4 gives count 3. Position 0 shows the split, position 1
            // shows it, and position 2 hides it. When count is 1, the split is hidden whatever the
            // position.
            int count = getItemCount() - 1;
            int position = helper.getAdapterPosition();

            if (count == 1) {
                helper.setVisible(R.id.split, false);
            } else if (position == 0) {
                helper.setVisible(R.id.split, true);
            } else if (position == count - 1) {
                helper.setVisible(R.id.split, false);
            } else {
                helper.setVisible(R.id.split, true);
            }
        }

    }


}
