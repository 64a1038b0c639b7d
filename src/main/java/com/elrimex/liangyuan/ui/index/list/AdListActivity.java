/*
 * Shows a paged list of advertisements with pull-to-refresh and load-more, and opens a target
 * screen when an ad image is tapped. mPage tracks the page of the latest request: refresh resets
 * it to 1, load-more increments it, and onError rolls an increment back so the same page is asked
 * for again. AdListPresenter fetches each page and calls onFetchSuccess, which replaces the data
 * for page 1 and appends it otherwise. The refresh spinner also acts as a busy flag and blocks
 * load-more while a fetch is running. A tap dispatches on the ad type to a browser, user, dynamic,
 * topic, market, payment or matching screen.
 */
package com.elrimex.liangyuan.ui.index.list;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.BrowserActivity;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;
import com.elrimex.liangyuan.ui.message.pullwiresnum.PullWiresNumActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.view.CustomLoadMoreView;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.List;

public class AdListActivity extends BaseActivity<AdListContract.View, AdListPresenter> implements AdListContract.View {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private ItemAdapter mAdapter;
    /**
     * Page of the latest request, starting at 1. onFetchSuccess reads it to choose between replace
     * and append, so it must be set before doFetch is called.
     */
    private int mPage = 1;

    @Override
    public void onError(Throwable e) {
        sl_refresh.setRefreshing(false);
        // A failed load-more has already advanced mPage, so stepping back makes the next attempt
        // request the same page. For example, if page 3 fails, mPage returns to 2 and the next
        // scroll asks for 3 again. Page 1 is never decremented.
        if (mPage > 1) {
            mPage--;
        }
        // Marks the load-more attempt as failed so the adapter can trigger it again.
        mAdapter.loadMoreFail();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_adlist;
    }

    @Override
    protected AdListPresenter bindPresenter() {
        return new AdListPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().setTitle(R.string.title_adlist).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());

        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // Refreshing restarts from page 1 so the response replaces the whole list instead of being
        // appended.
        sl_refresh.setOnRefreshListener(() -> {
            mPage = 1; // 恢复第一页
            getPresenter().doFetch(mPage);
        });
        mAdapter = new ItemAdapter(R.layout.activity_adlist_item);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        EmptyView empty = new EmptyView(this);
        empty.setContentResource(0, R.string.empty_ad, 0);
        mAdapter.setEmptyView(empty);
        mAdapter.setOnLoadMoreListener(() -> {
            // A showing spinner means a fetch is still running. Skipping here stops two requests
            // from racing and stops mPage moving past a page that has not been answered.
            if (sl_refresh.isRefreshing()) return;
            mPage++;
            getPresenter().doFetch(mPage);
            // The spinner is turned on after the request and blocks further load-more until
            // onFetchSuccess or onError clears it.
            sl_refresh.setRefreshing(true);
        }, rv_list);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);
        // 优化RecyclerView滑动加载图片
        optimizeRecyclerViewScrollLoadImage(rv_list);
        // Initial load of page 1, with the spinner shown as the busy state.
        getPresenter().doFetch(mPage);
        sl_refresh.setRefreshing(true);
    }

    @Override
    public void onFetchSuccess(List<Advertisement> advertisements) {
        // The choice follows mPage at response time. For example, after pages 1 and 2 are loaded,
        // a refresh sets mPage to 1, and its response replaces both pages.
        if (mPage == 1) {
            mAdapter.setNewData(advertisements);
        } else {
            mAdapter.addData(advertisements);
        }
        // An empty page is taken as the end of the data, so load-more is switched off. Any
        // non-empty page, even a short one, keeps load-more enabled.
        if (advertisements.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        sl_refresh.setRefreshing(false);
    }

    /**
     * Binds one ad row: the image with a placeholder, the date, and a tap handler on the image
     * that opens the ad's target.
     */
    private class ItemAdapter extends BaseQuickAdapter<Advertisement, BaseViewHolder> {
        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Advertisement item) {
            L.getInstance().load(item.getImage(), (ImageView) helper.getView(R.id.image), R.drawable.holder_activities);
            helper.setText(R.id.date, item.getDate());
            helper.setOnClickListener(R.id.image, v -> {
                // Ad types not listed here do nothing when tapped.
                switch (item.getType()) {
                    case Advertisement.TYPE_HTML:
                        // 浏览器
                        launchBrowser(item.getUrl());
                        break;
                    case Advertisement.TYPE_USER:
                        // 个人ID
                        launchUser(item.getViewId());
                        break;
                    case Advertisement.TYPE_DYNAMIC:
                        // 动态
                        launchDynamic(item.getViewId());
                        break;
                    case Advertisement.TYPE_TOPIC:
                        // 话题
                        launchTopicDetail(item.getViewId());
                        break;
                    case Advertisement.TYPE_OPENVIP:
                        // 市场
                        MarketActivity.start(AdListActivity.this);
                        break;
                    case Advertisement.TYPE_JISU:
                        startActivity(new Intent(AdListActivity.this, UserJisuPayActivity.class));
                        break;
                    case Advertisement.TYPE_QX:
                        // 拉线
                        User mUser = App.realm.where(User.class).findFirst();
                        startActivity(new Intent(AdListActivity.this, mUser.getU_matching() > 0 ? PullWiresNumActivity.class : PullWiresActivity.class));
                        break;
                }
            });
        }
    }

    /**
     * 通过app内部浏览器打开
     */
    private void launchBrowser(String url) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("title", "活动详情");
        intent.putExtra("data", url);
        startActivity(intent);
    }

    /**
     * 打开对应id的个人详情
     */
    private void launchUser(int userId) {
        // The user id goes in the 'data' extra, alongside fixed mode and user_type extras that
        // DetailActivity reads.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", userId);
        intent.putExtra("mode", 1);
        intent.putExtra("user_type", 2);
        startActivity(intent);
    }

    /**
     * 打开对应id的动态详情
     */
    private void launchDynamic(int dynamicId) {
        // Fully qualified because the imported DetailActivity is the user-detail screen from
        // another package.
        Intent intent = new Intent(this, com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity.class);
        intent.putExtra("data", dynamicId);
        startActivity(intent);
    }

    /**
     * 打开对应话题
     */
    private void launchTopicDetail(int a_id) {
        // Fully qualified for the same reason: it is a third DetailActivity, this one for topics.
        Intent intent = new Intent(this, com.elrimex.liangyuan.ui.dynamic.topic.detail.DetailActivity.class);
        intent.putExtra("data", a_id);
        startActivity(intent);
    }
}
