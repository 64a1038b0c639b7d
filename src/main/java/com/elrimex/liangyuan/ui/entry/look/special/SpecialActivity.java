/*
 * Shows a list of users fetched for a gender passed in the launching intent, and sends most
 * interactions to a login prompt. onViewInit builds the toolbar, bottom bar and list, turns on the
 * refresh spinner, then starts a location lookup. Either location callback stores a city in the
 * shared Settings record and asks the presenter for page 1. The result or error comes back through
 * onFetchSuccess or onError, which stop the spinner. Bottom-bar tab changes rebuild the toolbar
 * and swap between the list and a login panel, and showLoginAlert records a register point in
 * PointManager before opening the login dialog.
 */
package com.elrimex.liangyuan.ui.entry.look.special;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.AddressManager;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.entry.input.InputActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.BottomBar;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.IntroDialog;
import com.elrimex.liangyuan.view.LoginDialog;
import com.elrimex.liangyuan.view.TagLeft;
import com.elrimex.liangyuan.view.TagRight;

import io.realm.Realm;

import java.util.List;

public class SpecialActivity extends BaseActivity<SpecialContract.View, SpecialPresenter> implements SpecialContract.View {
    @BindView(R.id.navigation)
    BottomBar bottomBar;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.count)
    TextView mCount;
    /**
     * Panel shown in place of the refresh list on every bottom-bar position except 1.
     */
    @BindView(R.id.login)
    RelativeLayout login;

    /**
     * Created in onViewInit; each successful fetch replaces its whole data set.
     */
    private ItemAdapter mAdapter;
    /**
     * Gender extra from the launching intent, passed unchanged to every doFetch call; null if the
     * intent carried no such extra.
     */
    private String gender;

    @Override
    protected int bindLayout() {
        return R.layout.activity_special;
    }

    @Override
    protected SpecialPresenter bindPresenter() {
        return new SpecialPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // Read before doAddress starts, because both location callbacks pass it to doFetch.
        gender = getIntent().getStringExtra("gender");
        initToolBar(toolbar);
        // This toolbar is short-lived: loadNavigation, two lines later, calls onTabSelected(1),
        // which resets the toolbar and builds the tab-1 version.
        mActionBar.reset()
                .setTitle(R.string.app_label)
                .setRightText("在线")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction((view) -> onBackPressed())
                .addRightTextAction((view) -> showLoginAlert(PointManager.Point.REGISTER_LOOK_FIVE_COUNT));
        loadNavigation();
        mAdapter = new ItemAdapter(R.layout.fragment_index_item);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mList.setLayoutManager(manager);
        mList.setAdapter(mAdapter);
        // When scrolling stops and canScrollVertically(1) is false, the bottom of the list has
        // been reached; a login prompt opens there instead of a next page loading.
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mList.canScrollVertically(1)) {
                    showLoginAlert(PointManager.Point.REGISTER_SPECIAL_MORE);
                }
            }
        });
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // Pull-to-refresh does not refetch; it opens the login prompt, and showLoginAlert turns
        // the spinner off.
        mRefresh.setOnRefreshListener(() -> {
            showLoginAlert(PointManager.Point.REGISTER_SPECIAL_REFRESH);
        });
        // The spinner stays on until onFetchSuccess, onError or a login prompt turns it off.
        mRefresh.setRefreshing(true);
        // The single Settings record must already exist in Realm, since getCoupleCount is called
        // on it without a check.
        Settings settings = App.realm.where(Settings.class).findFirst();
        mCount.setText(getString(R.string.text_special_1, settings.getCoupleCount()));
        // The lookup has to come before the fetch, because doFetch reads the current city from
        // Settings.
        doAddress(this);
    }


    /**
     * Both outcomes write a city into Settings inside a Realm transaction and then fetch page 1,
     * so the list loads even when location fails.
     */
    public void doAddress(Context context) {
        AddressManager addressManager = new AddressManager(context, new AddressManager.AddressListener() {
            @Override
            public void onSuccess(AMapLocation location) {
                App.realm.executeTransaction((Realm realm) -> {
                    Settings settings = realm.where(Settings.class).findFirst();
                    // Uses the located city only when a location is present and its error code is
                    // 0; otherwise it stores the same fixed default city as onFailure.
                    settings.setCurrentCity((location != null && location.getErrorCode() == 0) ? location.getCity() : "杭州市");
                });
                // executeTransaction has already committed at this point, so doFetch reads the
                // city just written.
                getPresenter().doFetch(1, gender);
            }

            @Override
            public void onFailure(String message) {
                App.realm.executeTransaction((Realm realm) -> {
                    Settings settings = realm.where(Settings.class).findFirst();
                    settings.setCurrentCity("杭州市");
                });
                getPresenter().doFetch(1, gender);
            }
        });
        addressManager.startLocation();
    }

    /**
     * Positions 0 and 2 to 4 get title-only toolbars, 1 gets the top-up and filter actions, and
     * any other value gets the gift and filter toolbar. Always returns true.
     */
    public boolean onTabSelected(int position) {
        switch (position) {
            case 0:
                mActionBar.reset()
                        .setTitle("匹配");
                break;
            case 1:
                mActionBar.reset()
                        .setTitle(R.string.app_label)
                        .setLeftText(R.string.apply_top)
                        .addLeftTextAction(v -> showLoginAlert(PointManager.Point.BUY_TOP))
                        .setRightIcon2(R.mipmap.icon_zhiding)
                        .setRightIcon(R.mipmap.filter)
                        .addRightIcon2Action((view) -> showLoginAlert(PointManager.Point.REGISTER_SPECIAL_ADVERTISEMENT))
                        .addRightIconAction((view) -> showLoginAlert(PointManager.Point.REGISTER_SPECIAL_FILTER));
                break;
            case 2:
                mActionBar.reset()
                        .setTitle(R.string.title_dynamic);
                break;
            case 3:
                mActionBar.reset()
                        .setTitle(R.string.title_message);
                break;
            case 4:
                mActionBar.reset()
                        .setTitle(R.string.title_me);
                break;
            default:
                mActionBar.reset()
                        .setTitle(R.string.app_label)
                        .setLeftIcon(R.drawable.gift)
                        .setRightIcon(R.drawable.filter)
                        .addLeftIconAction((view) -> showLoginAlert(PointManager.Point.REGISTER_SPECIAL_ADVERTISEMENT))
                        .addRightIconAction((view) -> showLoginAlert(PointManager.Point.REGISTER_SPECIAL_FILTER));
                break;
        }
        // For example, position 3 shows the message title with the login panel and hides the list.
        if (position == 1) {
            mRefresh.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
        } else {
            mRefresh.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void onFetchSuccess(List<SimpleUser> users) {
        // Replaces the adapter data with the fetched list rather than appending to it.
        mAdapter.setNewData(users);
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable throwable) {
        T2.getInstance().show(throwable.getMessage(), T2.ERR);
        // The spinner is stopped on failure as well as on success.
        mRefresh.setRefreshing(false);
    }

    @OnClick(R.id.btn_login)
    protected void onLoginClick() {
        // Records the register point before opening InputActivity, as showLoginAlert does before
        // its dialog.
        PointManager.getInstance().setRegisterPoint(PointManager.Point.REGISTER_SPECIAL_LOGIN);
        startActivity(new Intent(this, InputActivity.class));
    }


    /**
     * Binds one SimpleUser to a card. Like and chat taps open the login prompt, the description
     * opens an intro dialog, and the card itself opens the detail screen.
     */
    private class ItemAdapter extends BaseQuickAdapter<SimpleUser, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleUser item) {
            L.getInstance().load(item.getImage(), (ImageView) helper.getView(R.id.iv_image));
            // The name line is the nickname, a comma, then the city with every 市 character
            // removed, or 未知 when the city is null or empty; a city "X市" shows as "name,X".
            helper.setText(R.id.tv_name, item.getNickName() + "," + (TextUtils.isEmpty(item.getCity()) ? "未知" : item.getCity().replace("市", "")));
            // The VIP badge shows for any positive vip value; the online badge shows only for
            // exactly 1.
            helper.setVisible(R.id.iv_vip, item.getVip() > 0);
            helper.setVisible(R.id.iv_online, item.getOnline() == 1);
            helper.setText(R.id.tv_desc, getString(R.string.text_desc, item.getAge(), item.getIncome(), item.getZodiac(), item.getU_marriage()));
            helper.setText(R.id.tv_info, item.getInfo());
            helper.setOnClickListener(R.id.ll_desc, (view) -> showIntroDialog(item.getInfo()));
            ((ImageView) helper.getView(R.id.iv_like)).setColorFilter(getResources().getColor(item.getLikeStatus() == 1 ? android.R.color.holo_red_light : R.color.secondary_text));
            // The like icon and its label both turn red when likeStatus is 1, and use the
            // secondary text colour otherwise.
            helper.setTextColor(R.id.tv_like, getResources().getColor(item.getLikeStatus() == 1 ? android.R.color.holo_red_light : R.color.secondary_text));
            helper.setOnClickListener(R.id.ll_like, (view) -> showLoginAlert(PointManager.Point.REGISTER_SPECIAL_LIKE));
            helper.setOnClickListener(R.id.ll_chat, (view) -> showLoginAlert(PointManager.Point.REGISTER_SPECIAL_CHAT));
            helper.setOnClickListener(R.id.cv_root, (view) -> launchUserDetail(item.getId()));
            ((TagLeft) helper.getView(R.id.tg_car)).setContent(item.getCarTag());
            ((TagLeft) helper.getView(R.id.tg_house)).setContent(item.getHouseTag());
            ((TagRight) helper.getView(R.id.tg_id)).setContent(item.getIdTag());
            ((TagRight) helper.getView(R.id.tg_academic)).setContent(item.getAcademicTag());
            // Each badge hides only when its tag equals the empty string, so a null tag still
            // shows it; the phone badge is always shown.
            helper.getView(R.id.iv_idcade).setVisibility("".equals(item.getIdTag()) ? View.GONE : View.VISIBLE);
            helper.getView(R.id.iv_phone).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_edu).setVisibility("".equals(item.getAcademicTag()) ? View.GONE : View.VISIBLE);
            helper.getView(R.id.iv_car).setVisibility("".equals(item.getCarTag()) ? View.GONE : View.VISIBLE);
            helper.getView(R.id.iv_house).setVisibility("".equals(item.getHouseTag()) ? View.GONE : View.VISIBLE);
            helper.setVisible(R.id.iv_top, item.isTop());
        }
    }

    /**
     * Sends bottom-bar selections to onTabSelected, then selects position 1 and applies that tab's
     * toolbar and visibility directly.
     */
    private void loadNavigation() {
        bottomBar.init();
        bottomBar.setiBottomBarChoose(new BottomBar.IBottomBarChoose() {
            @Override
            public void bottomBarChoose(int i) {
                SpecialActivity.this.onTabSelected(i);
            }
        });
        bottomBar.Choose(1);
        onTabSelected(1);
    }

    /**
     * Every gated action goes through here. The point is stored in the PointManager singleton
     * before the dialog opens, and the spinner is cleared so that a pull-to-refresh does not leave
     * it running.
     */
    private void showLoginAlert(PointManager.Point point) {
        PointManager.getInstance().setRegisterPoint(point);
        mRefresh.setRefreshing(false);
        LoginDialog.getNewInstance().show(getSupportFragmentManager(), null);
    }

    private void showIntroDialog(String info) {
        IntroDialog.getNewInstance(info).show(getSupportFragmentManager(), null);
    }

    /**
     * Passes the user id as "data" plus the fixed extras mode 1, user_type 1 and is_from_special
     * true.
     */
    private void launchUserDetail(int uid) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", uid);
        intent.putExtra("mode", 1);
        intent.putExtra("user_type", 1);
        intent.putExtra("is_from_special", true);
        startActivity(intent);
    }
}
