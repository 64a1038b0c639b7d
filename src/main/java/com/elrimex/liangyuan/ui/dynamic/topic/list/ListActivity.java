/*
 * Shows a paged, pull-to-refresh list of topics; the presenter fetches one page at a time and
 * calls back onFetchSuccess or onError. mPage is the only paging state. A refresh resets it to 1,
 * scrolling to the end raises it, and a failure rolls it back. The callbacks read it to decide
 * whether to replace or append the adapter's rows. Tapping a card opens the topic's detail screen
 * by its id.
 */
package com.elrimex.liangyuan.ui.dynamic.topic.list;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.ui.dynamic.topic.detail.DetailActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreView;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.List;

import rx.Observable;

public class ListActivity extends BaseActivity<ListContract.View, ListPresenter> implements ListContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;

    private ItemAdapter mAdapter;
    /**
     * 1-based number of the last requested page; onFetchSuccess reads it to tell a first page from
     * a later one.
     */
    private int mPage = 1;

    @Override
    protected int bindLayout() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected ListPresenter bindPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.title_topic_list)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());

        mAdapter = new ItemAdapter(R.layout.activity_topic_list_item);
        // Load-more raises the page before fetching, so after pages 1 and 2 the next request is
        // page 3; onError undoes the raise if that request fails.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage ++;
            getPresenter().doFetch(mPage);
            sl_refresh.setRefreshing(true);
        }, rv_list);

        // An empty 4dp-high TextView used only as spacing above the first card.
        TextView header = new TextView(this);
        header.setHeight(ScreenUtil.dip2px(4));
        mAdapter.addHeaderView(header);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);

        EmptyView empty = new EmptyView(this);
        empty.setContentResource(R.drawable.empty_topic, R.string.empty_remind);
        mAdapter.setEmptyView(empty);

        optimizeRecyclerViewScrollLoadImage(rv_list);

        sl_refresh.setColorSchemeResources(R.color.primary);
        // A pull resets to page 1, so onFetchSuccess replaces the list instead of appending to it.
        sl_refresh.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().doFetch(mPage);
        });

        // The first load is for page 1; the spinner is switched on by hand because setRefreshing
        // does not fire the refresh listener.
        getPresenter().doFetch(mPage);
        sl_refresh.setRefreshing(true);
    }

    @Override
    public void onFetchSuccess(List<SimpleTopic> topics) {
        // Page 1 replaces all rows, whether from the first load or a pull; any later page is
        // appended.
        if (mPage == 1)
            mAdapter.setNewData(topics);
        else
            mAdapter.addData(topics);

        // An empty page ends load-more for good; any rows keep load-more armed for the next page.
        if (topics.size() == 0)
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
        sl_refresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        sl_refresh.setRefreshing(false);
        // Steps back so the next load-more asks again for the failed page: a failing page 3 leaves
        // mPage at 2, and the next scroll requests 3 again. Page 1 is never lowered.
        if (mPage > 1)
            mPage --;
        mAdapter.loadMoreFail();
    }

    private void launchTopicDetail(SimpleTopic topic) {
        Intent intent = new Intent(this, DetailActivity.class);
        // Only the topic id is passed, under the "data" key.
        intent.putExtra("data", topic.getT_id());
        startActivity(intent);
    }

    private class ItemAdapter extends BaseQuickAdapter<SimpleTopic, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleTopic item) {
            // Each card has exactly three photo slots, while a topic may carry more or fewer
            // photos.
            RoundedImageView[] photos = new RoundedImageView[] {
                    helper.getView(R.id.rv_0),
                    helper.getView(R.id.rv_1),
                    helper.getView(R.id.rv_2)
            };
            helper.setOnClickListener(R.id.cv_root, v -> launchTopicDetail(item));
            L.getInstance().load(item.getT_img(), helper.getView(R.id.iv_back));
            helper.setText(R.id.tv_title, item.getT_title());
            // All slots are hidden first because rows are recycled and could still show an earlier
            // topic's photos.
            Observable.from(photos)
                    .subscribe(photo -> photo.setVisibility(View.GONE));
            // Uses the first min(photo count, 3) slots: with 5 photos rv_0 to rv_2 are made
            // visible and passed to L.getInstance().load, and with 1 photo only rv_0 is.
            for (int i = 0; i < item.getT_photo().size() && i < photos.length; i++) {
                photos[i].setVisibility(View.VISIBLE);
                L.getInstance().load(item.getT_photo().get(i), photos[i]);
            }
            helper.setText(R.id.tv_count, getString(R.string.hint_count_people_in, item.getT_number()));
        }
    }
}
