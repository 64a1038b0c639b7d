/*
 * Shows a swipeable stack of user cards and reacts to swipes, buttons and bus events. onViewInit
 * reads the launch extras and asks the presenter for the location. onAddressSuccess then fetches
 * cards by gender when mUserType is 1, or by mFilter otherwise, and onFetchSuccess loads them into
 * the adapter. For user type 1, swipes are only counted, with a login prompt at the fifth, and the
 * like and dislike buttons always prompt. For other types, each swipe goes to the presenter as a
 * like, dislike or reverse. EventBus subscriptions let other screens trigger a like, a dislike, a
 * new filter or closing.
 */
package com.elrimex.liangyuan.ui.entry.look.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.event.FilterEvent;
import com.elrimex.liangyuan.event.LikeEvent;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.entry.look.filter.FilterActivity;
import com.elrimex.liangyuan.ui.entry.look.help.HelpActivity;
import com.elrimex.liangyuan.ui.entry.look.special.SpecialActivity;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.LoginDialog;
import com.elrimex.liangyuan.view.LookGuideDialog;
import com.elrimex.liangyuan.view.LookGuideDialog2;
import com.zc.swiple.SwipeFlingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexActivity extends BaseActivity<IndexContract.View, IndexPresenter> implements IndexContract.View,
        SwipeFlingView.OnSwipeFlingListener, SwipeFlingView.OnItemClickListener {

    @BindView(R.id.toolbar)     ImmerseToolBar  toolbar;
    @BindView(R.id.fv_stack)    SwipeFlingView  fv_stack;
    @BindView(R.id.iv_reverse)  ImageView       iv_reverse;
    @BindView(R.id.iv_dislike)  ImageView       iv_dislike;
    @BindView(R.id.iv_like)     ImageView       iv_like;
    @BindView(R.id.iv_help)     ImageView       iv_help;
    @BindView(R.id.sl_refresh)  SwipeRefreshLayout sl_refresh;

    private IndexAdapter        mAdapter;
    /**
     * Replaced wholesale by onFetchSuccess. Positions reported by the swipe view index into this
     * list.
     */
    private List<SimpleUser>    mSimpleUserList = new ArrayList<>();

    private String              mGender;                // 性别筛选
    private int                 mUserType;              // 用户类型
    private FilterEvent         mFilter;                // 筛选信息
    private boolean             mNoLogin;

    /**
     * Counts swipes for user type 1. A reverse subtracts one, and dismissing the login dialog
     * resets it to 0.
     */
    private int                 mLookCount;             // 看其他人的次数
    /**
     * Only a left exit sets this, and a right exit or a completed reverse clears it. So only the
     * last card swiped left can be brought back, and only once.
     */
    private boolean             mCanReverse = false;

    @Override
    public void onBackPressed() {
        // Records the register point before leaving the screen.
        PointManager.getInstance().setRegisterPoint(PointManager.Point.REGISTER_BACK_TO_ENTRY);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        // Stops the spinner and also disables pull-to-refresh, just as onFetchSuccess does.
        sl_refresh.setRefreshing(false);
        sl_refresh.setEnabled(false);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_look_index;
    }

    @Override
    protected IndexPresenter bindPresenter() {
        return new IndexPresenter(this);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onViewInit() {
        mGender = getIntent().getStringExtra("gender");
        mUserType = getIntent().getIntExtra("user_type", 1);
        
        mFilter = new FilterEvent(FilterEvent.EVENT_TYPE_LOOK);
        mFilter.setSearchType(getIntent().getIntExtra("search_type", 3));
        // search_type is 1-based: the default 3 selects element 2 of R.array.filter. A value of 0,
        // or one above the array length, throws.
        mFilter.setTitle(getResources().getStringArray(R.array.filter)[mFilter.getSearchType() - 1]);
        mNoLogin = getIntent().getBooleanExtra("boolean",false);
        // Only user type 2 stores the launch date in the settings.
        if (mUserType == 2) saveSettings();
        // init UI
        initToolBar(toolbar);
        // The right text action opens the login prompt with the five-count register point, the
        // same one used after five swipes.
        mActionBar.reset()
                .setTitle(R.string.app_label)
                .setRightText("在线")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .addRightTextAction(v -> showLoginAlert(PointManager.Point.REGISTER_LOOK_FIVE_COUNT))
                .getRightImage().setVisibility(View.VISIBLE);
        mAdapter = new IndexAdapter(this);
        mAdapter.setData(mSimpleUserList);
        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        fv_stack.setAdapter(mAdapter);
        fv_stack.setOnSwipeFlingListener(this);
        fv_stack.setOnItemClickListener(this);
        // Starts the chain doAddress, then onAddressSuccess, then doFetch, then onFetchSuccess.
        // The spinner set below stays on until that result or onError arrives.
        getPresenter().doAddress(getApplicationContext());
        sl_refresh.setRefreshing(true);
        // show guide dialog
        showGuideDialog();
    }

    @Override
    public void onAddressSuccess(String city) {
        // Type 1 fetches by gender and city. Other types copy the city into the filter and fetch
        // with the whole filter.
        if (mUserType == 1)
            getPresenter().doFetch(mGender, city);
        else {
            mFilter.setCity(city);
            getPresenter().doFetch(mFilter);
        }
    }

    @Override
    public void onFetchSuccess(List<SimpleUser> data) {
        // 没有找到合适的人
        if (data.size() == 0) {
            // On an empty result, type 1 is shown the login prompt and stays on the screen, while
            // other types close it. In both cases the current cards are left as they are.
            if (mUserType == 1)
                showLoginAlert(PointManager.Point.REGISTER_LOOK);
            else
                finish();
        } else {
            // bind data
            fv_stack.resetData();
            mSimpleUserList = data;
            mAdapter.setData(mSimpleUserList);
            mAdapter.notifyDataSetChanged();
        }

        // Runs for both outcomes, so pull-to-refresh stays disabled after the first load.
        sl_refresh.setRefreshing(false);
        sl_refresh.setEnabled(false);
    }

    @Override
    public void onLikeSuccess(boolean match, SimpleUser user) {
    }

    @Override
    public void onItemClicked(int i, Object o) {
        Intent intent = new Intent(this, DetailActivity.class);
        // Passes the user id rather than the object, plus the launch flags, so the detail screen
        // follows the same user-type and login rules.
        intent.putExtra("data", mSimpleUserList.get(i).getId());
        intent.putExtra("mode", 0);
        intent.putExtra("user_type", mUserType);
        intent.putExtra("boolean", mNoLogin);
        startActivity(intent);
    }

    @Override
    public void onAdapterEmpty() {
        // When the stack runs out, a type 1 user with mNoLogin false is sent on to the gender
        // list. In every case this screen then closes.
        if (mUserType == 1 && ! mNoLogin)
            launchSpecialIndex();

        finish();
    }

    @Override
    public void onLeftCardExit(View v, Object o, boolean touchFlag) {
        // Example for type 1: the fifth swipe in either direction opens the login dialog, provided
        // enough cards remain and mNoLogin is false. Dismissing the dialog resets the count, so
        // the next prompt comes five swipes later.
        mCanReverse = true;
        if (mUserType == 1) {
            mLookCount++;

            checkLookGuide(false);

            if (mLookCount == 5 && !fv_stack.hasNoEnoughCardSwipe() && !mNoLogin)
                showLoginAlert(PointManager.Point.REGISTER_LOOK_FIVE_COUNT);
        }
        else {
            // Types other than 1 treat the card's tag as a one-based position, so tag 3 dislikes
            // mSimpleUserList.get(2).
            getPresenter().doDislike(mSimpleUserList.get((Integer) o - 1));
        }
    }

    @Override
    public void onRightCardExit(View v, Object o, boolean touchFlag) {
        // A right exit can never be reversed.
        mCanReverse = false;
        if (mUserType == 1) {
            mLookCount++;

            checkLookGuide(true);

            if (mLookCount == 5 && !fv_stack.hasNoEnoughCardSwipe() && !mNoLogin) {
                showLoginAlert(PointManager.Point.REGISTER_LOOK_FIVE_COUNT);
            }
        }
        else {
            // Uses the same one-based lookup as the left exit, but sent as a like.
            getPresenter().doLike(mSimpleUserList.get((Integer) o - 1));
        }
    }

    /**
     * Fades in the tag on the dragged card. Progress -0.4 sets the dislike tag's alpha to 0.4,
     * +0.7 sets the like tag's alpha to 0.7, and 0 leaves both unchanged.
     */
    @Override
    public void onScroll(View v, float scrollProgressPercent) {
        // left is minus
        if (scrollProgressPercent < 0)
            v.findViewById(R.id.iv_dislike_tag).setAlpha(-scrollProgressPercent);
        else if (scrollProgressPercent > 0)
            v.findViewById(R.id.iv_like_tag).setAlpha(scrollProgressPercent);
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
    }

    @Override
    public void onStartDragCard() {}

    @Override
    public void onEndDragCard() {}

    @Override
    public boolean canLeftCardExit() {
        return true;
    }

    @Override
    public boolean canRightCardExit() {
        return true;
    }

    @Override
    public void onPreCardExit() {}

    @Override
    public void onTopCardViewFinish() {
    }

    @Override
    public void onSuperLike(View v, Object o, boolean touchFlag) {
    }

    @Override
    public void onReversed(int i) {
        // Type 1 swipes were never sent to the presenter, so there is nothing to undo. Other types
        // reverse using the id at position i.
        if (mUserType == 1) return;

        getPresenter().doReverse(mSimpleUserList.get(i).getId());
    }

    @Subscribe
    public void onLikeEvent(LikeEvent event) {
        // Routes to the same handlers as the buttons, so type 1 sees the login prompt and other
        // types swipe the top card.
        if (event.isLike()) onLikeClick();
        else onDislikeClick();
    }

    @Subscribe
    public void onFilterEvent(FilterEvent event) {
        // Only look filters apply. The new filter replaces mFilter, and a fresh location lookup
        // reruns the fetch; for type 1 that fetch still uses mGender.
        if (event.getType() == FilterEvent.EVENT_TYPE_LOOK) {
            mFilter = event;
            mActionBar.setLeftText(event.getTitle());
            getPresenter().doAddress(getApplicationContext());
        }
    }

    @Subscribe
    public void onFinishEvent(Integer finish) {
        // The bus value -1000 closes this screen.
        if (finish == -1000) finish();
    }

    @OnClick(R.id.iv_reverse)
    protected void onReverseClick() {
        // Ignored while an animation runs, so a reverse cannot overlap a running swipe.
        if (fv_stack.isAnimationRunning()) return;
        if (mCanReverse) {
            fv_stack.selectComeBackCard(true);
            mCanReverse = false;

            // Takes back the count from the reversed left swipe, so that swipe does not count
            // toward the fifth.
            if (mUserType == 1) mLookCount--;
        } else {
            T2.getInstance().show(R.string.hint_can_not_reverse, Toast.LENGTH_SHORT);
        }
    }

    @OnClick(R.id.iv_dislike)
    protected void onDislikeClick() {
        // Type 1 cannot use the buttons; for them the buttons only open the login prompt.
        if (mUserType == 1)
            showLoginAlert(PointManager.Point.REGISTER_LOOK_DISLIKE);
        else {
            // Ignored while an animation runs, like the reverse button.
            if (! fv_stack.isAnimationRunning()) fv_stack.selectLeft(false);
        }
    }

    @OnClick(R.id.iv_like)
    protected void onLikeClick() {
        if (mUserType == 1)
            showLoginAlert(PointManager.Point.REGISTER_LOOK_LIKE);
        else {
            if (! fv_stack.isAnimationRunning()) fv_stack.selectRight(false);
        }
    }

    @OnClick(R.id.iv_help)
    protected void onHelpClick() {
        PointManager.getInstance().setRegisterPoint(PointManager.Point.REGISTER_LOOK_HELP);
        startActivity(new Intent(this, HelpActivity.class));
    }

    /**
     * 跳转筛选界面
     */
    private void launchFilter(int type) {
        Intent intent = new Intent(this, FilterActivity.class);
        intent.putExtra("user_type", type);
        intent.putExtra("data", mFilter);
        intent.putExtra("boolean",mNoLogin);

        startActivity(intent);
    }

    /**
     * 已看完所有卡片，跳转到按性别展示的列表
     */
    private void launchSpecialIndex() {
        Intent intent = new Intent(this, SpecialActivity.class);
        intent.putExtra("gender", mGender);

        startActivity(intent);
    }

    /**
     * 推荐登录弹出窗
     */
    private void showLoginAlert(PointManager.Point point) {
        // With mNoLogin false, the login dialog is shown and its dismissal resets mLookCount. With
        // mNoLogin true, an upload-image prompt appears instead.
        if (! mNoLogin) {
            PointManager.getInstance().setRegisterPoint(point);
            LoginDialog dialog = LoginDialog.getNewInstance();
            dialog.setOnDismissListener(() -> mLookCount = 0);
            dialog.show(getSupportFragmentManager(), null);
        }
        else {
            showImageDialog();
        }
    }

    /**
     * 提示上传图像的对话框
     */
    private void showImageDialog() {
        // OK closes the whole screen, while cancel only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.text_upload_image)
                .setPositiveButton(R.string.hint_ok, (dialog, which) -> finish())
                .setNegativeButton(R.string.hint_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 尚未显示过时显示引导框
     */
    private void showGuideDialog() {
        // The guide flag is only read here, never set. The first stored Settings row is the one
        // used.
        Settings settings = App.realm.where(Settings.class).findFirst();
        if (! settings.isLookGuide2Showed())
            LookGuideDialog2.getNewInstance().show(getSupportFragmentManager(), null);
    }

    /**
     * 记录本次进入的日期
     */
    private void saveSettings() {
        // Realm allows writes only inside a transaction, so the date is set within one.
        App.realm.executeTransaction(realm -> {
            Settings settings = realm.where(Settings.class).findFirst();
            settings.setLastLookLaunchDate(D.getDate());
        });
    }


    /**
     * 看别人行为之后的操作提示
     */
    private void checkLookGuide(boolean like) {
        // Runs only on the first counted swipe, and only while the guide flag is unset. Both
        // dialogs are shown, in an order set by direction: a right swipe shows false then true,
        // and a left swipe shows true then false.
        if (mLookCount == 1) {
            Settings settings = App.realm.where(Settings.class).findFirst();
            if (! settings.isLookGuideShowed()) {
                if (like) {
                    LookGuideDialog.getNewInstance(false).show(getSupportFragmentManager(), null);
                    LookGuideDialog.getNewInstance(true).show(getSupportFragmentManager(), null);
                } else {
                    LookGuideDialog.getNewInstance(true).show(getSupportFragmentManager(), null);
                    LookGuideDialog.getNewInstance(false).show(getSupportFragmentManager(), null);
                }
            }
        }
    }
}
