/*
 * Shows a paged feed of posts with a horizontal strip of topics as the list header, and lets the
 * user like, delete, report and share posts or open them. The fragment asks DynamicPresenter for
 * data and gets the result back in the DynamicContract.View callbacks. mPage records which page
 * the reply belongs to: page 1 replaces the list, any later page is appended. Rows are addressed
 * by adapter layout position, which counts the header. That position is reduced by
 * getHeaderLayoutCount() wherever the data list itself is indexed. Results from the post detail
 * screen and the image picker come back through onActivityResult.
 */
package com.elrimex.liangyuan.ui.dynamic.main;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.ui.dynamic.remind.RemindActivity;
import com.elrimex.liangyuan.ui.dynamic.report.ReportActivity;
import com.elrimex.liangyuan.ui.dynamic.topic.list.ListActivity;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.PopupUtils;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.ShareDialog;
import com.elrimex.liangyuan.view.SingleActionPopupWindow;
import com.elrimex.liangyuan.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

public class DynamicFragment extends BaseFragment<DynamicContract.View, DynamicPresenter> implements DynamicContract.View {
    /**
     * Request code for the post detail screen; its result carries the row position plus updated
     * counts or a removal.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Request code for the image picker, whose chosen paths go on to the publish screen.
     */
    private static final int REQUEST_CHOOSE = 0;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;
    @BindView(R.id.rv_dynamic)
    RecyclerView rv_dynamic;
    @BindView(R.id.iv_empty_bar)
    ImageView ivBar;

    /**
     * One-based page of the last fetch: set to 1 on any full reload, raised by load-more, and
     * lowered again in onError if a load-more fails so the same page is tried next.
     */
    private int mPage = 1;
    /**
     * The first fetch waits until the fragment is actually shown, and runs only once.
     */
    private boolean isFirstShow = true;
    private TopicAdapter mTopicAdapter;
    private DynamicAdapter mDynamicAdapter;
    /**
     * Layout position of the row whose like button was last tapped; onThumbSuccess uses it to
     * repaint that row's count.
     */
    private int clickPos = 0;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Swipe-to-refresh stays disabled until the first fetch returns, and onFetchSuccess turns
        // it back on. The shared loading dialog is shown only if it is not already attached.
        if (!hidden && isFirstShow) {
            sl_refresh.setEnabled(false);
            if (!BaseActivity.dialogLoadingAvi.isAdded())
                BaseActivity.dialogLoadingAvi.show(getFragmentManager(), null);
            getPresenter().doFetch(mPage = 1);
            isFirstShow = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The remind dot, here and on the bottom bar, follows the server's unread flag.
        getPresenter().doRedDot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case REQUEST_CHOOSE:
                    ArrayList<String> images = new ArrayList<>(6);
                    List<LocalMedia> selectedMediaList = PictureSelector.obtainMultipleResult(data);
                    if (selectedMediaList != null) {
                        Observable.from(selectedMediaList).subscribe(it -> images.add(it.getPath()));
                        launchPublish(images);
                    }
                    break;
                case REQUEST_CODE:
                    // position is the layout position that launchDynamicDetail sent, so it
                    // includes the header row.
                    int position = data.getIntExtra("position", -1);
                    int action = data.getIntExtra("action", -1);
                    if (action != -1) {
                        if (action == Config.ACTION_UPDATE) {
                            if (position != -1) {
                                //收藏或者点赞操作回传
                                int dataPos = position - mDynamicAdapter.getHeaderLayoutCount();
                                SimpleDynamic dynamic = mDynamicAdapter.getItem(dataPos);
                                assert dynamic != null;
                                dynamic.setTp_comment(data.getIntExtra("comment_count", 0));
                                dynamic.setTp_like(data.getIntExtra("like_count", 0));
                                dynamic.setIslike(data.getBooleanExtra("is_like", false));
                                mDynamicAdapter.notifyItemChanged(position);
                            }
                        } else if (action == Config.ACTION_REMOVE && position != -1) {
                            //删除回传
                            mDynamicAdapter.remove(position - mDynamicAdapter.getHeaderLayoutCount());
                        }
                    }
                    break;
            }
        else if (resultCode == -5) {
            getPresenter().doFetch(mPage = 1);
            sl_refresh.setRefreshing(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        sl_refresh.setRefreshing(false);
        // When a load-more was in flight, its page number is handed back so the next scroll asks
        // for it again.
        if (mDynamicAdapter.isLoading())
            mPage--;
        mDynamicAdapter.loadMoreFail();
        String s = "用户效验串不能为空";
        // This one server message makes the app log out. It stops push, logs out of the IM
        // service, sends a logout request whose reply is ignored, deletes the stored User rows,
        // exits and restarts at the splash screen.
        if (s.equals(e.getMessage())) {
            JPushInterface.stopPush(getActivity());
            NIMClient.getService(AuthService.class).logout();
            API.buildRequest(API.getUserParams(), "user/logout").execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                }
            });
            App.realm.executeTransaction(realm -> {
                realm.where(User.class).findAll().deleteAllFromRealm();
            });
            S.getInstance().exit();
            startActivity(new Intent(getActivity(), SplashActivity.class));
            getActivity().finish();
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected DynamicPresenter bindPresenter() {
        return new DynamicPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        //设置标题栏
        mActionBar.reset().setTitle("贵圈").setLeftIcon(R.mipmap.dynamic_remind).setLeftDotVisible(false)
                .addLeftIconAction(v -> launchRemind());

        // The adapter starts with no data; the first onFetchSuccess fills it.
        mDynamicAdapter = new DynamicAdapter(null);
        // Keeps the topic header visible even while the empty view is showing.
        mDynamicAdapter.setHeaderAndEmpty(true);
        mDynamicAdapter.setOnLoadMoreListener(() -> {
            // Load-more is skipped while a refresh is running, so two fetches cannot race on
            // mPage.
            if (sl_refresh.isRefreshing()) return;
            getPresenter().doFetch(++mPage);
            sl_refresh.setRefreshing(true);
        }, rv_dynamic);

        EmptyView empty = new EmptyView(getContext());
        empty.setContentResource(0, R.string.empty_dynamic,R.string.empty_dynamic_content);
        mDynamicAdapter.setEmptyView(empty);

        // The header holds the horizontal topic list and a "more" link that opens the full topic
        // list.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dynamic_header, null);
        RecyclerView topic = header.findViewById(R.id.rv_topic);
        LinearLayout more = header.findViewById(R.id.ll_more);
        mDynamicAdapter.addHeaderView(header);

        // A plain 36dp strip in the split colour, used as spacing below the last post.
        TextView footer = new TextView(getActivity());
        footer.setHeight(ScreenUtil.dip2px(36));
        footer.setBackgroundResource(R.color.split);
        mDynamicAdapter.addFooterView(footer);

        mDynamicAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        rv_dynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_dynamic.setAdapter(mDynamicAdapter);
        optimizeRecyclerViewScrollLoadImage(rv_dynamic);

        mTopicAdapter = new TopicAdapter(R.layout.fragment_dynamic_item_topic);
        topic.setHasFixedSize(true);
        topic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        topic.setAdapter(mTopicAdapter);

        more.setOnClickListener(v -> launchTopicList());
        sl_refresh.setColorSchemeResources(R.color.primary);
        sl_refresh.setOnRefreshListener(() -> getPresenter().doFetch(mPage = 1));
    }

    @Override
    public void onFetchSuccess(List<SimpleDynamic> dynamics, List<SimpleTopic> topics, int mark) {
        // Page 1 replaces both lists. The empty-state bar image shows only when that first page
        // has no posts. Later pages append and always hide it.
        if (mPage == 1) {
            mDynamicAdapter.setNewData(dynamics);
            if (dynamics != null && dynamics.size() > 0) {
                ivBar.setVisibility(View.GONE);
            } else {
                ivBar.setVisibility(View.VISIBLE);
            }
            mTopicAdapter.setNewData(topics);
        } else {
            mDynamicAdapter.addData(dynamics);
            ivBar.setVisibility(View.GONE);
        }
        // An empty page means the end of the feed and stops further load-more calls. Any other
        // page lets loading continue.
        if (dynamics.size() == 0)
            mDynamicAdapter.loadMoreEnd();
        else
            mDynamicAdapter.loadMoreComplete();
        sl_refresh.setRefreshing(false);
        sl_refresh.setEnabled(true);
        // Every fetch also refreshes the remind dot from mark.
        onRedDotSuccess(mark == 1);
    }

    @Override
    public void onThumbSuccess(SimpleDynamic data, TextView tv, ImageView iv) {
        // First repaints the views the tap came from, then the list row at clickPos, so both show
        // the same count.
        tv.setText(String.valueOf(data.getTp_like()));
        toggleThumbStatus(tv, iv, data.isLike());
        T2.getInstance().show(data.isLike() ? R.string.toast_thumb_success : R.string.toast_unthumb_success, Toast.LENGTH_LONG);
        //同时对列表进行处理
        ((TextView) mDynamicAdapter.getViewByPosition(clickPos, R.id.tv_thumb)).setText(String.valueOf(data.getTp_like()));
    }

    @Override
    public void onDeleteSuccess() {
        T2.getInstance().show(R.string.toast_delete_success, Toast.LENGTH_LONG);
        // After a server delete the whole feed is reloaded from page 1.
        getPresenter().doFetch(mPage = 1);
    }

    @Override
    public void onRedDotSuccess(boolean hasPoint) {
        // The dot is mirrored on the bottom bar when MainActivity has created it.
        mActionBar.setLeftDotVisible(hasPoint);
        if (MainActivity.bottomBar != null)
            MainActivity.bottomBar.setDynamicDotVisibility(hasPoint);
    }

    @OnClick(R.id.iv_empty_bar)
    protected void chooseImage() {
        P2.openDynamicGallery(this, REQUEST_CHOOSE, null);
    }

    private void showActionMenu(View tv, int userId, int dynamicId, int position) {
        User user = App.realm.where(User.class).findFirst();
        // Only the post's own author gets the delete action; everyone else gets report.
        boolean delete = user.getId() == userId;
        SingleActionPopupWindow popupWindow = new SingleActionPopupWindow(getActivity(), delete ? SingleActionPopupWindow.TYPE_DELETE : SingleActionPopupWindow.TYPE_REPOTT);
        popupWindow.setOnItemClickListener(() -> {
            if (delete) {
                // The row is removed locally before the delete request is sent. position is a
                // layout position, so the header count is taken off first.
                mDynamicAdapter.remove(position - mDynamicAdapter.getHeaderLayoutCount());
                getPresenter().doDelete(dynamicId);
                mDynamicAdapter.notifyDataSetChanged();
            } else {
                launchReport(dynamicId);
            }
        });
        int[] windowPos = PopupUtils.calculatePopWindowPos(tv, getActivity().findViewById(android.R.id.content));
        // The popup is placed at the position computed for the anchor, shifted 8dp to the right.
        popupWindow.show(tv, Gravity.START | Gravity.TOP, windowPos[0] + ScreenUtil.dip2px(8), windowPos[1]);
    }

    private void loadPhoto(SquareImageView[] views, String[] urls) {
        // A single image uses the large placeholder and several images use the small square one.
        // urls must hold at least as many entries as views.
        if (views.length == 1) {
            L.getInstance().load(urls[0], views[0], R.drawable.holder_dynamic_square_big);
        } else {
            for (int i = 0; i < views.length; i++) {
                L.getInstance().load(urls[i], views[i], R.drawable.holder_square);
            }
        }
    }

    //跳转发布界面, 并携带图片
    private void launchPublish(ArrayList<String> imageItems) {
        Intent intent = new Intent(getContext(), PublishActivity.class);
        // Mode 1 tells the publish screen to start from the images in the "list" extra.
        intent.putExtra("mode", 1);
        intent.putExtra("list", imageItems);
        startActivity(intent);
    }

    private void launchRemind() {
        startActivity(new Intent(getContext(), RemindActivity.class));
    }

    private void launchDynamicDetail(int tpid, boolean comment, int position) {
        // The "boolean" extra is true when the user tapped the comment count. The position is sent
        // so the result can be matched back to this row.
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("data", tpid);
        intent.putExtra("boolean", comment);
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void launchTopicDetail(int topId) {
        Intent intent = new Intent(getContext(), com.elrimex.liangyuan.ui.dynamic.topic.detail.DetailActivity.class);
        intent.putExtra("data", topId);
        startActivity(intent);
    }

    private void launchUserDetail(int uid, String gender) {
        User user = App.realm.where(User.class).findFirst();
        // Tapping your own avatar does nothing. A profile opens only if the genders differ and,
        // when your gender is "2", the other's is "1". For example, you "1" and them "2" opens it;
        // you "2" and them "2" shows the hint.
        if (uid != user.getId()) {
            if (gender.equals(user.getGender()) || (TextUtils.equals("2", user.getGender()) && !TextUtils.equals("1", gender))) {
                T2.getInstance().show(getString(R.string.hint_same_gender), Toast.LENGTH_SHORT);
            } else {
                Intent intent = new Intent(getContext(), com.elrimex.liangyuan.ui.entry.detail.DetailActivity.class);
                intent.putExtra("data", uid);
                intent.putExtra("mode", 1);
                intent.putExtra("user_type", 2);
                startActivity(intent);
            }
        }
    }

    private void launchTopicList() {
        startActivity(new Intent(getContext(), ListActivity.class));
    }

    private void launchReport(int id) {
        Intent intent = new Intent(getContext(), ReportActivity.class);
        intent.putExtra("data", id);
        intent.putExtra("mode", 2);
        startActivity(intent);
    }

    private void toggleThumbStatus(TextView tv, ImageView iv, boolean isLike) {
        // Liked posts get red text and a red thumb; other posts get grey.
        tv.setTextColor(getResources().getColor(isLike ? R.color.c_f40000 : R.color.secondary_text));
        iv.setImageResource(isLike ? R.mipmap.thumb_red : R.mipmap.thumb_gray);
    }

    /**
     * Renders each post with one of five layouts picked by its item type, covering none up to four
     * images. Click handlers read the layout position when the click happens, so they stay right
     * after rows shift.
     */
    private class DynamicAdapter extends BaseMultiItemQuickAdapter<SimpleDynamic, BaseViewHolder> {
        DynamicAdapter(List<SimpleDynamic> data) {
            super(data);
            addItemType(SimpleDynamic.TYPE_NONE, R.layout.fragment_dynamic_item_dynamic_0);
            addItemType(SimpleDynamic.TYPE_SINGLE, R.layout.fragment_dynamic_item_dynamic_1);
            addItemType(SimpleDynamic.TYPE_DOUBLE, R.layout.fragment_dynamic_item_dynamic_2);
            addItemType(SimpleDynamic.TYPE_TRIPLE, R.layout.fragment_dynamic_item_dynamic_3);
            addItemType(SimpleDynamic.TYPE_QUADRUPLE, R.layout.fragment_dynamic_item_dynamic_4);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleDynamic item) {
            L.getInstance().loadCircle(item.getU_photo(), (ImageView) helper.getView(R.id.sv_image));
            helper.setText(R.id.tv_nick, item.getU_name());
            helper.setVisible(R.id.iv_vip, item.getU_vip() == 1);

            // Age is shown only above 16 and height only above 139. Income indexes the income
            // array at getU_income() - 1, so it must be between 1 and the array length. Zodiac and
            // constellation are added when non-empty. For example: 25, 170 and income 3 give
            // "25岁·170cm·" plus the third income entry.
            helper.setText(R.id.tv_desc, (item.getU_age() > 16 ? item.getU_age() + "岁" : "")
                    + (item.getU_height() > 139 ? "·" + item.getU_height() + "cm" : "")
                    + "·" + getResources().getStringArray(R.array.income)[item.getU_income() - 1]
                    + (!TextUtils.isEmpty(item.getU_zodiac_sign()) ? "·属" + item.getU_zodiac_sign() : "")
                    + (!TextUtils.isEmpty(item.getU_constellation()) ? "·" + item.getU_constellation() : ""));

            helper.setText(R.id.tv_time, item.getTp_time());
            // A topic title goes before the content with a blank line between them. The span
            // colours only the title's characters blue; with no title, its range is empty.
            SpannableStringBuilder builder = new SpannableStringBuilder((TextUtils.isEmpty(item.getT_title()) ? "" : item.getT_title() + "\n\n") + item.getTp_content());
            if (!TextUtils.isEmpty(item.getT_title())) {
                helper.setOnClickListener(R.id.tv_content, v -> launchTopicDetail(item.getTopicId()));
            } else {
                // The click listener is cleared because holders are reused; otherwise a post with
                // no topic could keep the previous post's listener.
                helper.setOnClickListener(R.id.tv_content, null);
            }

            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.blue));
            builder.setSpan(span, 0, TextUtils.isEmpty(item.getT_title()) ? 0 : item.getT_title().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_content, builder);

            helper.setText(R.id.tv_comment, String.valueOf(item.getTp_comment()));
            helper.setText(R.id.tv_thumb, String.valueOf(item.getTp_like()));
            helper.setTextColor(R.id.tv_thumb, getResources().getColor(item.isLike() ? R.color.c_f40000 : R.color.secondary_text));
            ((ImageView) helper.getView(R.id.iv_thumb)).setImageResource(item.isLike() ? R.mipmap.thumb_red : R.mipmap.thumb_gray);

            helper.setOnClickListener(R.id.ll_root, v -> launchDynamicDetail(item.getDynamicId(), false, helper.getLayoutPosition()));
            helper.setOnClickListener(R.id.ll_thumb, v -> {
                clickPos = helper.getLayoutPosition();
                getPresenter().doThumb(item, helper.getView(R.id.tv_thumb), helper.getView(R.id.iv_thumb));
            });
            helper.setOnClickListener(R.id.tv_comment, v -> launchDynamicDetail(item.getDynamicId(), true, helper.getLayoutPosition()));
            helper.setOnClickListener(R.id.tv_share, v ->
                    ShareDialog.getNewInstance(D.getShareParam(getContext(),item))
                            .show(getFragmentManager(), null));
            helper.setOnClickListener(R.id.fl_more, v -> showActionMenu(helper.getView(R.id.iv_more), item.getU_id(), item.getTp_id(), helper.getLayoutPosition()));
            helper.setOnClickListener(R.id.sv_image, v -> launchUserDetail(item.getU_id(), item.getU_sex()));

            String[] urls = item.getTp_img();
            // TYPE_NONE has no image slots, so nothing is loaded for it.
            switch (item.getItemType()) {
                case SimpleDynamic.TYPE_SINGLE:
                    loadPhoto(new SquareImageView[]{helper.getView(R.id.sv_0)}, urls);
                    break;
                case SimpleDynamic.TYPE_DOUBLE:
                    loadPhoto(new SquareImageView[]{helper.getView(R.id.sv_0), helper.getView(R.id.sv_1)}, urls);
                    break;
                case SimpleDynamic.TYPE_TRIPLE:
                    loadPhoto(new SquareImageView[]{helper.getView(R.id.sv_0), helper.getView(R.id.sv_1), helper.getView(R.id.sv_2)}, urls);
                    break;
                case SimpleDynamic.TYPE_QUADRUPLE:
                    loadPhoto(new SquareImageView[]{helper.getView(R.id.sv_0), helper.getView(R.id.sv_1), helper.getView(R.id.sv_2), helper.getView(R.id.sv_3)}, urls);
                    break;
            }
        }
    }

    /**
     * Binds one topic card: cover image, title, participant count and up to three small photos.
     */
    private class TopicAdapter extends BaseQuickAdapter<SimpleTopic, BaseViewHolder> {
        TopicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleTopic item) {
            RoundedImageView[] photos = new RoundedImageView[]{helper.getView(R.id.rv_0), helper.getView(R.id.rv_1), helper.getView(R.id.rv_2)};
            helper.setOnClickListener(R.id.fl_root, v -> launchTopicDetail(item.getT_id()));
            L.getInstance().load(item.getT_img(), (ImageView) helper.getView(R.id.sv_image));
            helper.setText(R.id.tv_title, item.getT_title());
            //先全部设置GONE, 根据数据源决定显示什么动态
            Observable.from(photos).subscribe(photo -> photo.setVisibility(View.GONE));
            for (int i = 0; i < item.getT_photo().size() && i < photos.length; i++) {
                photos[i].setVisibility(View.VISIBLE);
                L.getInstance().load(item.getT_photo().get(i), photos[i]);
            }
            helper.setText(R.id.tv_count, getString(R.string.hint_count_people, item.getT_number()));
        }
    }
}
