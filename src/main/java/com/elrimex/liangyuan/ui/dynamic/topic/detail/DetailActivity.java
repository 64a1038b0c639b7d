/*
 * Shows one topic and the paged list of posts under it: a header with the topic image, title, up
 * to three member photos and a member count, then a list whose row layout depends on each post's
 * image count. Every load calls the presenter's doFetch with mPage and mTopicId. The
 * onFetchSuccess and onError callbacks then settle the adapter and the refresh spinner: page 1
 * replaces the list and later pages append. Pull-to-refresh, a RefreshEvent on the bus and a -5
 * result from a child screen all restart at page 1. Scrolling fades the header and toolbar. Row
 * actions either go through the presenter or start other activities.
 */
package com.elrimex.liangyuan.ui.dynamic.topic.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.DeleteEvent;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.ui.dynamic.report.ReportActivity;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.PopupUtils;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.ShareDialog;
import com.elrimex.liangyuan.view.SingleActionPopupWindow;
import com.elrimex.liangyuan.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class DetailActivity extends BaseActivity<DetailContract.View, DetailPresenter> implements DetailContract.View {

    /**
     * Request code for the publish screen started by launchPublish.
     */
    private static final int REQUEST_JOIN = 1;
    /**
     * Request code for the post detail screen; only results under this code update or remove a
     * row.
     */
    private static final int REQUEST_CODE = 2;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.top_bar)
    FrameLayout top_bar;
    @BindView(R.id.iv_back)
    View iv_back;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;
    private ItemAdapter mAdapter;

    private View mHeader;
    private int defaultVisibility;

    /**
     * Topic id from the intent's "data" extra, or -1 when absent; sent with every fetch.
     */
    private int mTopicId;

    /**
     * Topic from the latest successful fetch, null before the first one. Row binding reads its
     * title, and chooseImage checks it before passing it on.
     */
    private SimpleTopic mTopic;

    /**
     * Next 1-based page to request. Every refresh path resets it to 1, and onFetchSuccess reads 1
     * as "replace the list" rather than "append".
     */
    private int mPage = 1;

    /**
     * True from a load-more request until its result, so onError knows to hand the page back.
     */
    private boolean mLoadingMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onRefreshEvent is only delivered while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies what the post detail screen reports back. The returned position is an adapter
     * position that counts the header. ACTION_UPDATE copies the new comment count, like count and
     * like state into that row. ACTION_REMOVE removes a row. Separately, a result code of -5 from
     * any request reloads page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            int position = data.getIntExtra("position", -1);
            int action = data.getIntExtra("action", -1);//0刷新  1删除
            // A missing "action" extra defaults to -1 and skips both branches; a missing
            // "position" skips each branch on its own.
            if (action != -1) {
                if (action == Config.ACTION_UPDATE && position != -1) {
                    // Converts the adapter position to a data index, e.g. position 3 with one
                    // header gives item 2, while notifyItemChanged below takes the raw adapter
                    // position.
                    SimpleDynamic dynamic = mAdapter.getItem(position - mAdapter.getHeaderLayoutCount());
                    dynamic.setTp_comment(data.getIntExtra("comment_count", 0));
                    dynamic.setTp_like(data.getIntExtra("like_count", 0));
                    dynamic.setIslike(data.getBooleanExtra("is_like", false));
                    mAdapter.notifyItemChanged(position);
                }
                if (action == Config.ACTION_REMOVE && position != -1) {
                    mAdapter.remove(position - 1);
                }
            }
        }

        // Checked independently of the request code, and shows the spinner because no swipe
        // gesture started this reload.
        if (resultCode == -5) {
            mPage = 1;
            getPresenter().doFetch(mPage, mTopicId);
            sl_refresh.setRefreshing(true);
        }
    }

    /**
     * Shared failure path for fetch, like and delete requests, and for the messages raised in
     * launchUserDetail. It passes the throwable's message to T2 and stops the spinner.
     */
    @Override
    public void onError(Throwable t) {
        T2.getInstance().show(t.getMessage(), T2.ERR);
        sl_refresh.setRefreshing(false);
        // A failed load-more gives its page back, so the next request asks for the same page.
        if (mLoadingMore && mPage > 1) {
            mPage--;
            mLoadingMore = false;
        }
        // Runs after every error, including like and delete failures, so the list footer always
        // switches to its failed state.
        mAdapter.loadMoreFail();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_topic_detail;
    }

    /**
     * Besides creating the presenter, with this activity as its lifecycle provider, it sets the
     * inherited isDarkStatusBar flag to false.
     */
    @Override
    protected DetailPresenter bindPresenter() {
        isDarkStatusBar = false;
        return new DetailPresenter(this);
    }

    /**
     * Wires the views and starts the first fetch. The header is inflated once here and refilled by
     * loadHeaderView on each successful fetch. It is added to the adapter before any data, so
     * every row's adapter position is offset by the header count.
     */
    @Override
    protected void onViewInit() {
        mTopicId = getIntent().getIntExtra("data", -1);
        mHeader = LayoutInflater.from(this).inflate(R.layout.activity_topic_detail_header, null);
        initToolBar(toolbar);
        mActionBar.reset().setLeftIcon(R.drawable.left).
                setTransparent(true).
                addLeftIconAction(v -> onBackPressed());
        // Forces the toolbar's left icon to white; controlAlpha later changes only its alpha,
        // never its colour.
        mActionBar.getLeftIconView().setColorFilter(Color.WHITE);
        // The layout has its own back view as well, and it behaves the same as the toolbar icon.
        iv_back.setOnClickListener(v -> onBackPressed());
        mAdapter = new ItemAdapter(new ArrayList<>());
        mAdapter.addHeaderView(mHeader);
        mAdapter.setOnLoadMoreListener(() -> {
            // A load-more that arrives while a refresh is in flight is ignored, so it cannot
            // advance mPage on top of the page-1 request.
            if (sl_refresh.isRefreshing()) return;
            mPage++;
            mLoadingMore = true;
            getPresenter().doFetch(mPage, mTopicId);
            // Showing the spinner also makes further load-more triggers return early until
            // onFetchSuccess or onError clears it.
            sl_refresh.setRefreshing(true);
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        EmptyView empty = new EmptyView(this);
        empty.setContentResource(R.drawable.empty_dynamic, R.string.empty_dynamic);
        mAdapter.setEmptyView(empty);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fading is driven by the total vertical scroll offset, recomputed on each scroll
                // event.
                controlAlpha(recyclerView.computeVerticalScrollOffset());
            }
        });
        optimizeRecyclerViewScrollLoadImage(rv_list);

        sl_refresh.setColorSchemeResources(R.color.primary);
        // Pull-to-refresh restarts at page 1. The swipe gesture has already shown the spinner.
        sl_refresh.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().doFetch(mPage, mTopicId);
        });
        getPresenter().doFetch(mPage, mTopicId);
        sl_refresh.setRefreshing(true);
    }

    /**
     * mTopic is assigned first because binding rows reads its title. The header is rebuilt from
     * the topic on every page, not only the first. An empty page ends load-more, e.g. if page 3
     * returns no posts the footer shows its end state and mPage stays 3.
     */
    @Override
    public void onFetchSuccess(SimpleTopic topic, List<SimpleDynamic> list) {
        mTopic = topic;
        mLoadingMore = false;
        loadHeaderView(topic, mHeader);
        if (mPage == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        if (list.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        sl_refresh.setRefreshing(false);
    }

    /**
     * The presenter has already flipped the item's like state and count. Only the two views
     * captured at click time are updated, with no rebind of the row.
     */
    @Override
    public void onThumbSuccess(SimpleDynamic dynamic, TextView tv, ImageView iv) {
        tv.setText(String.valueOf(dynamic.getTp_like()));
        toggleThumbStatus(tv, iv, dynamic.isLike());
        T2.getInstance().show(dynamic.isLike() ? R.string.toast_thumb_success : R.string.toast_unthumb_success, T2.OK);
    }

    /**
     * The row was removed locally in showActionMenu before the request was sent; this only tells
     * bus subscribers that the delete went through.
     */
    @Override
    public void onDeleteSuccess() {
        EventBus.getDefault().post(new DeleteEvent());
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        mPage = 1;
        getPresenter().doFetch(mPage, mTopicId);
        sl_refresh.setRefreshing(true);
    }

    @OnClick(R.id.iv_more)
    protected void chooseImage() {
        if (mTopic != null) {
            ArrayList<String> list = new ArrayList<>();
            launchPublish(list);
        }
    }

    /**
     * Binds each post to one of five layouts chosen by its item type, one for each image count
     * from none to four.
     */
    private class ItemAdapter extends BaseMultiItemQuickAdapter<SimpleDynamic, BaseViewHolder> {

        ItemAdapter(List<SimpleDynamic> data) {
            super(data);
            addItemType(SimpleDynamic.TYPE_NONE, R.layout.fragment_dynamic_item_dynamic_0);
            addItemType(SimpleDynamic.TYPE_SINGLE, R.layout.fragment_dynamic_item_dynamic_1);
            addItemType(SimpleDynamic.TYPE_DOUBLE, R.layout.fragment_dynamic_item_dynamic_2);
            addItemType(SimpleDynamic.TYPE_TRIPLE, R.layout.fragment_dynamic_item_dynamic_3);
            addItemType(SimpleDynamic.TYPE_QUADRUPLE, R.layout.fragment_dynamic_item_dynamic_4);
        }

        /**
         * Fills the avatar, nickname, subtitle, title-prefixed text, like and comment counts and
         * the image slots, and attaches the row's click handlers.
         */
        @Override
        protected void convert(BaseViewHolder helper, SimpleDynamic item) {
            L.getInstance().loadCircle(item.getU_photo(), helper.<ImageView>getView(R.id.sv_image));
            helper.setText(R.id.tv_nick, item.getU_name());
            // Joins subtitle parts with "·". Age appears only above 16 and height only above 139.
            // The income label is the income array entry at income minus one, and zodiac and
            // constellation appear only when non-empty. E.g. age 25, height 170, income 2 and
            // empty signs give "25岁·170cm·" followed by the array's second entry.
            helper.setText(R.id.tv_desc, (item.getU_age() > 16 ? item.getU_age() + "岁" : "") +
                    (item.getU_height() > 139 ? "·" + item.getU_height() + "cm" : "") + "·" +
                    getResources().getStringArray(R.array.income)[item.getU_income() - 1] +
                    (TextUtils.isEmpty(item.getU_zodiac_sign()) ? "" : "·属" + item.getU_zodiac_sign()) +
                    (TextUtils.isEmpty(item.getU_constellation()) ? "" : "·" + item.getU_constellation())
            );
            helper.setText(R.id.tv_time, item.getTp_time());
            // The text is the topic title, a blank line, then the post text. The blue span covers
            // only the title's characters, e.g. a 5-character title colours indices 0 to 4.
            SpannableStringBuilder builder =new SpannableStringBuilder(mTopic.getT_title()+"\n\n"+item.getTp_content());
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
            builder.setSpan(blueSpan, 0, mTopic.getT_title().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_content, builder);
            helper.setVisible(R.id.iv_vip, item.isVip());
            helper.setText(R.id.tv_time, item.getTp_time());
            helper.setText(R.id.tv_comment, String.valueOf(item.getTp_comment()));
            helper.setText(R.id.tv_thumb, String.valueOf(item.getTp_like()));
            helper.setTextColor(R.id.tv_thumb, getResources().getColor(item.isLike() ? R.color.red_light_fd6566 : R.color.secondary_text));
            helper.<ImageView>getView(R.id.iv_thumb).setImageResource(item.isLike() ? R.mipmap.thumb_red : R.mipmap.thumb_gray);
            // Handlers read getLayoutPosition at click time, so they receive the row's current
            // adapter position, header included, even if rows have shifted since binding.
            helper.setOnClickListener(R.id.ll_root, v -> launchDetail(item.getDynamicId(), false, helper.getLayoutPosition()));
            // The row's own count and icon views are passed along so that onThumbSuccess can
            // update them in place.
            helper.setOnClickListener(R.id.ll_thumb, v -> getPresenter().doThumb(item, helper.<TextView>getView(R.id.tv_thumb), helper.<ImageView>getView(R.id.iv_thumb)));
            helper.setOnClickListener(R.id.tv_comment, v -> launchDetail(item.getDynamicId(), true, helper.getLayoutPosition()));
            helper.setOnClickListener(R.id.tv_share, v -> ShareDialog.getNewInstance(D.getShareParam(DetailActivity.this, item)).show(getSupportFragmentManager(), null));
            helper.setOnClickListener(R.id.fl_more, v -> showActionMenu(helper.getView(R.id.fl_more), item.getU_id(), item.getTp_id(), helper.getLayoutPosition()));
            helper.setOnClickListener(R.id.sv_image, v -> launchUserDetail(item.getU_id(), item.getU_sex()));
            // TYPE_NONE has no case and fills no image slots. Each case hands loadPhoto as many
            // views as its layout has, so urls must hold at least that many entries.
            String[] urls = item.getTp_img();
            switch (item.getItemType()) {
                case SimpleDynamic.TYPE_SINGLE:
                    loadPhoto(new SquareImageView[]{helper.<SquareImageView>getView(R.id.sv_0)}, urls);
                    break;
                case SimpleDynamic.TYPE_DOUBLE:
                    loadPhoto(new SquareImageView[]{helper.<SquareImageView>getView(R.id.sv_0), helper.<SquareImageView>getView(R.id.sv_1)}, urls);
                    break;
                case SimpleDynamic.TYPE_TRIPLE:
                    loadPhoto(new SquareImageView[]{helper.<SquareImageView>getView(R.id.sv_0), helper.<SquareImageView>getView(R.id.sv_1), helper.<SquareImageView>getView(R.id.sv_2)}, urls);
                    break;
                case SimpleDynamic.TYPE_QUADRUPLE:
                    loadPhoto(new SquareImageView[]{helper.<SquareImageView>getView(R.id.sv_0), helper.<SquareImageView>getView(R.id.sv_1), helper.<SquareImageView>getView(R.id.sv_2), helper.<SquareImageView>getView(R.id.sv_3)}, urls);
                    break;
            }
        }
    }

    /**
     * Compares the post's user id with the first User record in the local database. A match offers
     * delete; anything else offers report. Delete first removes the row locally, using the adapter
     * position minus the header count, then sends the delete request.
     */
    private void showActionMenu(View tv, int uid, int tpid, int position) {
        User user = App.realm.where(User.class).findFirst();
        boolean isMine = user.getId() == uid;
        SingleActionPopupWindow popupWindow = new SingleActionPopupWindow(this, isMine ? SingleActionPopupWindow.TYPE_DELETE : SingleActionPopupWindow.TYPE_REPOTT);
        popupWindow.setOnItemClickListener(() -> {
            if (isMine) {
                mAdapter.remove(position - mAdapter.getHeaderLayoutCount());
                getPresenter().doDelete(tpid);
                mAdapter.notifyDataSetChanged();
            } else {
                launchReport(tpid);
            }
        });
        int[] pos = PopupUtils.calculatePopWindowPos(tv, findViewById(android.R.id.content));
        // The popup's x is the screen width in pixels minus dip2px(128); its y comes from
        // PopupUtils' position for the anchor view.
        popupWindow.show(tv, Gravity.START | Gravity.TOP, getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(128), pos[1]);
    }

    /**
     * One image uses the large square placeholder. Several images each use the small one, with
     * urls[i] going to slot i.
     */
    private void loadPhoto(SquareImageView[] iv, String[] urls) {
        if (iv.length == 1) {
            L.getInstance().load(urls[0], iv[0], R.drawable.holder_dynamic_square_big);
        } else {
            for (int i = 0; i < iv.length; i++) {
                L.getInstance().load(urls[i], iv[i], R.drawable.holder_square);
            }
        }
    }

    /**
     * Sends the image list and the loaded topic; the result comes back under REQUEST_JOIN.
     */
    private void launchPublish(ArrayList<String> list) {
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("mode", 3);
        intent.putExtra("list", list);
        intent.putExtra("object", mTopic);
        startActivityForResult(intent, REQUEST_JOIN);
    }

    /**
     * Fills the header from the topic and also sets the toolbar title, which controlAlpha only
     * shows after scrolling far enough.
     */
    private void loadHeaderView(SimpleTopic topic, View view) {
        mActionBar.setTitle(topic.getT_title());
        ImageView iv_back = view.findViewById(R.id.iv_back);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RoundedImageView[] rvs = new RoundedImageView[]{
                view.findViewById(R.id.rv_0),
                view.findViewById(R.id.rv_1),
                view.findViewById(R.id.rv_2)};
        TextView tv_count = view.findViewById(R.id.tv_count);

        L.getInstance().load(topic.getT_img(), iv_back);
        tv_title.setText(topic.getT_title());
        // Hide all three avatar slots first, so a topic with fewer photos leaves no stale ones.
        Observable.from(rvs).subscribe(rv -> rv.setVisibility(View.GONE));
        //填充图片
        for (int i = 0; i < topic.getT_photo().size() && i < rvs.length; i++) {
            // The loop stops at the smaller of the photo count and three, e.g. five photos fill
            // all three slots and one photo shows only the first.
            rvs[i].setVisibility(View.VISIBLE);
            L.getInstance().load(topic.getT_photo().get(i), rvs[i]);
        }
        tv_count.setText(getString(R.string.hint_count_people_in, topic.getT_number()));
    }

    /**
     * Passes the post id, whether to open comments, and the adapter position. That position
     * returns in onActivityResult to find the row again.
     */
    private void launchDetail(int tpid, boolean openComment, int position) {
        Intent intent = new Intent(this, com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity.class);
        intent.putExtra("data", tpid);
        intent.putExtra("boolean", openComment);
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Opens a profile only when the id differs from the first local User and the genders differ.
     * If the local user's gender is "2", the target's must also be "1". E.g. local "1" and target
     * "2" opens, while local "2" and target "3" is rejected. Rejections, including a tap on one's
     * own avatar, go through onError with the same hint.
     */
    private void launchUserDetail(int id, String gender) {
        User user = App.realm.where(User.class).findFirst();
        if (id == user.getId()) {
            onError(new Throwable(getString(R.string.hint_same_gender)));
        } else if (!gender.equals(user.getGender())
                && (!TextUtils.equals("2", user.getGender()) || TextUtils.equals("1", gender))) {
            Intent intent = new Intent(DetailActivity.this, com.elrimex.liangyuan.ui.entry.detail.DetailActivity.class);
            intent.putExtra("data", id);
            intent.putExtra("mode",1);
            intent.putExtra("user_type",2);
            startActivity(intent);
        } else {
            onError(new Throwable(getString(R.string.hint_same_gender)));
        }
    }

    /**
     * Starts the report screen for a post id without waiting for a result.
     */
    private void launchReport(int id) {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("data", id);
        intent.putExtra("mode", 2);
        startActivity(intent);
    }

    /**
     * Scroll offset becomes a fade factor: alpha = offset / (header height − toolbar height) ×
     * 1.5. E.g. a 600 px header, 150 px toolbar and offset 300 give 300 / 450 × 1.5 = 1.0.
     */
    private void controlAlpha(int offset) {
        int aspect = mHeader.getHeight() - mActionBar.getHeight();
        float alpha = (float) (offset * 1.0 / aspect) * 1.5f;
        // On API 21 and up, the light-status-bar flag is cleared while alpha is at most 0.1 and
        // set above that.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            defaultVisibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(alpha <= 0.1f ? (decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)) : (decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }

        // Up to 1, the back icon fades out as alpha rises, and the title and divider stay GONE.
        // Past 1, icon, title and divider return with 2.5 × (alpha − 1), which reaches full
        // opacity at alpha 1.4.
        if (alpha <= 1) {
            mActionBar.getLeftIconView().setAlpha(1 - alpha);
            mActionBar.getTitleView().setAlpha(alpha);
            mActionBar.getTitleView().setVisibility(View.GONE);
            mActionBar.getDividerView().setAlpha(alpha);
            mActionBar.getDividerView().setVisibility(View.GONE);
        } else {
            mActionBar.getLeftIconView().setAlpha(2.5f * (alpha - 1));
            mActionBar.getTitleView().setAlpha(2.5f * (alpha - 1));
            mActionBar.getTitleView().setVisibility(View.VISIBLE);
            mActionBar.getDividerView().setAlpha(2.5f * (alpha - 1));
            mActionBar.getDividerView().setVisibility(View.VISIBLE);
        }
        top_bar.setAlpha(alpha);
    }

    /**
     * Uses the same colours and icons as convert, so an in-place update looks the same as a
     * rebind.
     */
    private void toggleThumbStatus(TextView tv, ImageView iv, boolean like) {
        tv.setTextColor(getResources().getColor(like ? R.color.red_light_fd6566 : R.color.secondary_text));
        iv.setImageResource(like ? R.mipmap.thumb_red : R.mipmap.thumb_gray);
    }
}
