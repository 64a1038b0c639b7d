/*
 * Shows a paged list of reminders with swipe-to-refresh and load-more. mPage is the shared page
 * counter: refresh sets it to 1, load-more raises it, and onError lowers it again after a failed
 * load-more. onFetchSuccess replaces the list on page 1 and appends on later pages. Tapping a row
 * opens the detail screen for a result, and a returned removal reloads the list from page 1.
 */
package com.elrimex.liangyuan.ui.dynamic.remind;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.SimpleRemind;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.List;

/**
 * 动态消息
 */
public class RemindActivity extends BaseActivity<RemindContract.View, RemindPresenter> implements RemindContract.View {

    /**
     * Matched in onActivityResult to recognise returns from the detail screen.
     */
    private static final int REQUEST_CODE = 0;

    private ItemAdapter mAdapter;

    @BindView(R.id.toolbar)         ImmerseToolBar toolbar;
    @BindView(R.id.rv_list)         RecyclerView rv_list;
    @BindView(R.id.sl_refresh)      SwipeRefreshLayout sl_refresh;

    /**
     * The page of the most recent request; counting starts at 1.
     */
    private int mPage = 1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a removal with a real position reloads from page 1; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            int position = data.getIntExtra("position", -1);
            int action = data.getIntExtra("action", -1);
            if (action == Config.ACTION_REMOVE) {
                if (position != -1) {
                    mPage = 1;
                    getPresenter().doFetch(mPage);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        sl_refresh.setRefreshing(false);
        // This rolls back a failed load-more: if load-more raised mPage to 3 and failed, it
        // returns to 2, so the next attempt asks for page 3 again.
        if (mAdapter.isLoading() && mPage > 1) {
            mPage--;
        }
        mAdapter.loadMoreFail();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_remind;
    }

    @Override
    protected RemindPresenter bindPresenter() {
        return new RemindPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mActionBar.reset()
                  .setTitle(R.string.title_remind)
                  .setLeftIcon(R.drawable.left)
                  .addLeftIconAction(v -> onBackPressed());

        initToolBar(toolbar);
        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // A refresh always restarts from page 1, which makes onFetchSuccess replace the data.
        sl_refresh.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().doFetch(mPage);
        });

        mAdapter = new ItemAdapter(R.layout.activity_remind_item);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        // Load-more is skipped while a refresh spinner shows, so two fetches never race on mPage.
        // The spinner is then turned on, blocking further load-more until a success or error
        // clears it.
        mAdapter.setOnLoadMoreListener(() -> {
            if (sl_refresh.isRefreshing()) return;
            mPage++;
            getPresenter().doFetch(mPage);
            sl_refresh.setRefreshing(true);
        }, rv_list);
        EmptyView empty = new EmptyView(this);
        empty.setContentResource(R.drawable.empty_remind, R.string.empty_remind, R.string.empty_remind_content);
        mAdapter.setEmptyView(empty);

        optimizeRecyclerViewScrollLoadImage(rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);

        getPresenter().doFetch(mPage);
        sl_refresh.setRefreshing(true);
    }

    @Override
    public void onFetchSuccess(List<SimpleRemind> reminds) {
        // Page 1 replaces the rows, and later pages are appended.
        if (mPage == 1) {
            mAdapter.setNewData(reminds);
        } else {
            // Index of the old last row, counting headers. After the append, that row is rebound
            // so setBackground can show its divider now that it is no longer last.
            int last = mAdapter.getData().size() - 1 + mAdapter.getHeaderLayoutCount();
            mAdapter.addData(reminds);
            mAdapter.notifyItemChanged(last);
        }
        // An empty page ends load-more; a non-empty page allows the next one.
        if (reminds.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        sl_refresh.setRefreshing(false);
    }

    private void launchDynamicDetail(int id, int position) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", id);
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void launchUserDetail(int uid){
        // Takes the first stored User as the current user, so a User must be in Realm. A matching
        // uid shows a hint through onError instead of opening the profile.
        User user = App.realm.where(User.class).findFirst();
        if(uid == user.getId()){
            onError(new Throwable(getString(R.string.hint_same_gender)));
        } else {
            Intent intent = new Intent(this, com.elrimex.liangyuan.ui.entry.detail.DetailActivity.class);
            intent.putExtra("data", uid);
            intent.putExtra("mode", 1);
            intent.putExtra("user_type", 2);
            startActivity(intent);
        }
    }

    private class ItemAdapter extends BaseQuickAdapter<SimpleRemind, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleRemind item) {
            setBackground(helper);
            L.getInstance().loadCircle(item.getUserImage(), (ImageView) helper.getView(R.id.rv_image));
            L.getInstance().load(item.getDynamicImage(), (ImageView) helper.getView(R.id.iv_image), R.drawable.holder_remind_square);
            helper.setText(R.id.tv_name, item.getUserName());
            helper.setText(R.id.tv_time, item.getTime());
            helper.setVisible(R.id.iv_vip, false);

            // The content string TYPE_THUMB_UP marks a thumb-up, which shows the icon and hides
            // the text. getContent must not be null.
            boolean can = item.getContent().equals("TYPE_THUMB_UP");
            helper.setVisible(R.id.iv_thumb, can);
            helper.setVisible(R.id.tv_content, !can);
            helper.setText(R.id.tv_content, can ? null : item.getContent());

            helper.setOnClickListener(R.id.rl_root, v -> {
                // The row's layout position goes out as the position extra; onActivityResult only
                // checks that it isn't -1.
                launchDynamicDetail(item.getDynamicId(), helper.getLayoutPosition());
            });
        }

        /**
         * The divider is hidden when size is 1 and at position size-1. For example, getItemCount()
         * of 4 gives size 3: positions 0 and 1 show the divider and position 2 hides it.
         */
        private void setBackground(BaseViewHolder helper) {
            int size = getItemCount() - 1;
            int adapterPosition = helper.getAdapterPosition();
            if (size == 1) {
                // 只有一个
                helper.setVisible(R.id.tv_divider, false);
            } else {
                // 多余一个
                if (adapterPosition == 0) {
                    // 头部
                    helper.setVisible(R.id.tv_divider, true);
                } else if (adapterPosition == size - 1) {
                    // 尾部
                    helper.setVisible(R.id.tv_divider, false);
                } else {
                    // 中间
                    helper.setVisible(R.id.tv_divider, true);
                }
            }
        }
    }
}
