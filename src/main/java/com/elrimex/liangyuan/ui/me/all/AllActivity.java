/*
 * Lists a user's photos in a three-column grid with pull-to-refresh and load-more paging, led by
 * an add tile that starts posting new photos. Each fetch goes through AllPresenter.doFetch with
 * the mode from the intent and the page counter mPage. Results come back in onFetchSuccess and
 * failures in onError, and both stop the refresh spinner. Page 1 replaces the list and puts the
 * add tile first, while later pages append. Tapping the add tile opens the gallery picker, whose
 * result goes to the publish screen, and a RefreshEvent from EventBus reloads page 1.
 */
package com.elrimex.liangyuan.ui.me.all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.PhotoItem;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewForGrid;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class AllActivity extends BaseActivity<AllContract.View, AllPresenter> implements AllContract.View {
    public static final int MODE_GUEST = 1;
    public static final int MODE_USER = 2;
    /**
     * Request code for the gallery picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CHOOSE = 0;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.list)
    RecyclerView mList;

    private ItemAdapter mAdapter;
    private int mMode;
    /**
     * One-based page of the latest request: reset to 1 on refresh, raised by load-more, and
     * stepped back after a failure.
     */
    private int mPage = 1;
    /**
     * Sentinel item whose image field holds the add marker; convert shows the add button for it
     * instead of loading an image.
     */
    private PhotoItem mAddItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber is live only for this
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CHOOSE && data != null) {
            ArrayList<String> images = new ArrayList<>(6);
            List<LocalMedia> selecteMediadList = PictureSelector.obtainMultipleResult(data);
            // Observable.from with no scheduler emits on this thread, so images is filled before
            // launchPublish runs.
            Observable.from(selecteMediadList)
                    .subscribe(it -> {
                        images.add(it.getPath());
                    });
            launchPublish(images);
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), T2.ERR);
        mRefresh.setRefreshing(false);
        // Steps the counter back after a failed load-more so the next scroll asks for the same
        // page again: a failed page 3 leaves mPage at 2, and the next load-more requests 3 again.
        // Page 1 is never decremented.
        if (mPage > 1) mPage--;
        mAdapter.loadMoreFail();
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
        // Defaults to MODE_GUEST when the extra is absent; the value is sent to the server as the
        // type parameter.
        mMode = getIntent().getIntExtra("data", MODE_GUEST);

        mAddItem = new PhotoItem();
        mAddItem.setImage("{IMAGE_ITEM_ADD}");

        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.title_dynamic_all)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());

        mAdapter = new ItemAdapter(R.layout.activity_me_all_item2);
        mAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.view_blank, null));
        mAdapter.setOnLoadMoreListener(() -> {
            // A load-more while a refresh is running is ignored, so the counter is not raised past
            // a reload that has just set it back to 1.
            if (mRefresh.isRefreshing()) return;
            mPage++;
            getPresenter().doFetch(mMode, mPage);
            mRefresh.setRefreshing(true);
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreViewForGrid());
        mList.setLayoutManager(new GridLayoutManager(this, 3));
        mList.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(mList);

        mRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        mRefresh.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().doFetch(mMode, mPage);
        });
        getPresenter().doFetch(mMode, mPage);
        mRefresh.setRefreshing(true);
    }

    @Override
    public void onFetchSuccess(List<PhotoItem> photoItems) {
        if (mPage == 1) {
            mAdapter.setNewData(photoItems);
            // The add tile is inserted after the new data replaces the list, at position 0, so it
            // is first in the grid after each first-page load.
            mAdapter.addData(0, mAddItem);
        } else {
            mAdapter.addData(photoItems);
        }
        // Only an empty page marks the end and stops load-more; any non-empty page, even a short
        // one, keeps it open.
        if (photoItems.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mRefresh.setRefreshing(false);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        mPage = 1;
        getPresenter().doFetch(mMode, mPage);
        mRefresh.setRefreshing(true);
    }

    private class ItemAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {
        public ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhotoItem item) {
            // Items are told apart by their image string alone, so a real image path equal to the
            // add marker would be drawn as the add tile.
            if (item.getImage().equals("{IMAGE_ITEM_ADD}")) {
                helper.setVisible(R.id.sv_add, true);
                helper.setVisible(R.id.image, false);
                helper.setOnClickListener(R.id.sv_add, v -> chooseImage());
            } else {
                helper.setVisible(R.id.sv_add, false);
                helper.setVisible(R.id.image, true);
                L.getInstance().load(item.getImage(), (ImageView) helper.getView(R.id.image), R.drawable.holder_square);
                // Opens the detail screen with the item's id as the "data" extra.
                helper.setOnClickListener(R.id.image, v -> launchDynamicDetail(item.getId()));
            }
        }
    }

    private void chooseImage() {
        P2.openDynamicGallery(this, REQUEST_CHOOSE, null);
    }

    private void launchPublish(ArrayList<String> imageItems) {
        Intent intent = new Intent(this, PublishActivity.class);
        // Sends mode 1 and the picked paths under "list"; what mode 1 means is decided by
        // PublishActivity.
        intent.putExtra("mode", 1);
        intent.putExtra("list", imageItems);
        startActivity(intent);
    }

    private void launchDynamicDetail(int tpid) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", tpid);
        startActivity(intent);
    }
}
