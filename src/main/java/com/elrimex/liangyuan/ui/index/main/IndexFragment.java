/*
 * Shows a paged list of user cards and sends like, chat, top and greeting actions through the
 * presenter, which answers through the IndexContract.View callbacks. Every fetch takes its
 * arguments from three fields that the callbacks share: mPage, showtype and mFilter.
 * Pull-to-refresh, reset and filter events set mPage to 1. Load-more increments it, and onError
 * steps it back. Filter choices come back over EventBus, which is registered in onCreate and
 * unregistered in onDestroy. Results from the detail screen come back through onActivityResult to
 * update or remove a row. Each sendRequest also keeps a per-day visit count in Realm, and that
 * count decides whether the greeting dialog appears.
 */
package com.elrimex.liangyuan.ui.index.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.UserDzhsz;
import com.elrimex.liangyuan.bean.UserLoginDate;
import com.elrimex.liangyuan.event.FilterEvent;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.request.SendCustomMsgRequest;
import com.elrimex.liangyuan.request.UserSendmsgRequrst;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.index.filter.FilterActivity;
import com.elrimex.liangyuan.ui.index.list.AdListActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdStatusActivity;
import com.elrimex.liangyuan.ui.me.dzhsz.DzhszActivity;
import com.elrimex.liangyuan.ui.message.myheart.MyHeartActivity;
import com.elrimex.liangyuan.util.C;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.AdvertisementDialog;
import com.elrimex.liangyuan.view.CustomLoadMoreView;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.GreetSbDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.IntroDialog;
import com.elrimex.liangyuan.view.TagLeft;
import com.elrimex.liangyuan.view.TagRight;
import com.elrimex.liangyuan.view.VipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * List screen that acts as the view half of IndexContract, with IndexPresenter doing the requests.
 */
public class IndexFragment extends BaseFragment<IndexContract.View, IndexPresenter> implements IndexContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;
    @BindView(R.id.fl_top_container)
    FrameLayout fl_top_container;
    @BindView(R.id.ll_heart)
    RelativeLayout ll_heart;
    @BindView(R.id.tv_heart_count)
    TextView tv_heart_count;

    private EmptyView empty;
    private ItemAdapter mAdapter;
    private TextView mCondition;
    private ImageView mReset;
    /**
     * One-based page number sent to doFetch; when it is 1, onFetchSuccess replaces the list
     * instead of appending.
     */
    private int mPage = 1;
    /**
     * Current filter, null until a filter event, a reset or the empty-view button sets it; it is
     * passed both to doFetch and to FilterActivity.
     */
    private FilterEvent mFilter;
    private View mHeader;

    /**
     * Request code used only for the detail screen; onActivityResult ignores results with any
     * other code.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * Sent with every fetch and replaced by the show type of the first user on each non-empty
     * page.
     */
    private int showtype = 1;


    /**
     * Handles the detail screen's reply: action 0 updates that row's like status, action 1 removes
     * the row, and any other action or a missing position does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            int position = data.getIntExtra("position", -1);
            int action = data.getIntExtra("action", -1);
            if (action != -1) {
                if (action == 0 && position != -1) {
                    try {
                        // The position is a layout position that counts header views, so the
                        // header count is subtracted to get the data index; with one header,
                        // position 3 maps to data index 2. Any exception from the lookup, such as
                        // an index out of range, is swallowed and the list is left as it is.
                        SimpleUser user = mAdapter.getData().get(position - mAdapter.getHeaderLayoutCount());
                        // The like status is read from "extra0" and falls back to 0 when it is
                        // absent; the row is then redrawn at the same layout position.
                        user.setLikeStatus(data.getIntExtra("extra0", 0));
                        mAdapter.notifyItemChanged(position);
                    } catch (Exception ignored) {
                    }
                }
                if (action == 1 && position != -1) {
                    // Removal uses the same header offset as the update branch above.
                    mAdapter.remove(position - mAdapter.getHeaderLayoutCount());
                }
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than with the view means filter events are received for
        // the fragment's whole life, up to the matching unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void sendRequest() {
        // The first fetch uses whatever page and filter are current; the home-popup and gift
        // checks run alongside it and report back through IndexHomeTcReturn and
        // GiftIsContactReturn.
        getPresenter().doFetch(mPage, showtype, mFilter);
        sl_refresh.setRefreshing(true);
        getPresenter().IndexHomeTc();
        getPresenter().GiftIsContact();


        // The day-only pattern makes the stored date comparison per calendar day. toShowDzh also
        // formats with df, so df has to be set before that method runs.
        df = new SimpleDateFormat("yyyy-MM-dd");
        user = App.realm.where(User.class).findFirst();
        if (user != null) {
            // Only the first UserLoginDate record is consulted, so one record holds the visit
            // count.
            UserLoginDate userLoginDate = App.realm.where(UserLoginDate.class).findFirst();

            // With no record yet, a count of 1 is stored; toShowDzh(1) never opens the dialog.
            if (userLoginDate == null) {
                UserLoginDate userLoginDate1 = new UserLoginDate();
                userLoginDate1.setU_id(user.getUid());
                userLoginDate1.setLogindate(df.format(new Date()));
                userLoginDate1.setNum(1);
                App.realm.executeTransaction(realm -> realm.insertOrUpdate(userLoginDate1));
                toShowDzh(1);
            } else {

                boolean havaLogin = false;
                if (user.getUid() == userLoginDate.getU_id()) {//判断是否有这个用户
                    havaLogin = true;
                    // A stored date other than today starts the count again at 1.
                    if (!userLoginDate.getLogindate().equals(df.format(new Date()))) {//日期不相等
                        UserLoginDate userLoginDate1 = new UserLoginDate();
                        userLoginDate1.setU_id(user.getUid());
                        userLoginDate1.setLogindate(df.format(new Date()));
                        userLoginDate1.setNum(1);
                        App.realm.executeTransaction(realm -> realm.insertOrUpdate(userLoginDate1));
                        toShowDzh(1);
                    } else {//日期相等
                        // On the same day the count goes up by one and the old count is passed on.
                        // Traced: the first call stores 1, the second stores 2 and passes 1, and
                        // the third stores 3 and passes 2, which opens the greeting dialog;
                        // toShowDzh then writes 3 again.
                        UserLoginDate userLoginDate1 = new UserLoginDate();
                        userLoginDate1.setU_id(user.getUid());
                        userLoginDate1.setLogindate(df.format(new Date()));
                        userLoginDate1.setNum(userLoginDate.getNum() + 1);
                        App.realm.executeTransaction(realm -> realm.insertOrUpdate(userLoginDate1));
                        // This passes the count before this increment, not the value just stored
                        // (the stored record is live, so it is taken from the new one).
                        toShowDzh(userLoginDate1.getNum() - 1);
                    }
                }
                // A record that belongs to another uid is replaced by a fresh record for the
                // current user with a count of 1.
                if (!havaLogin) {
                    UserLoginDate userLoginDate1 = new UserLoginDate();
                    userLoginDate1.setU_id(user.getUid());
                    userLoginDate1.setLogindate(df.format(new Date()));
                    userLoginDate1.setNum(1);
                    App.realm.executeTransaction(realm -> realm.insertOrUpdate(userLoginDate1));
                    toShowDzh(1);
                }
            }
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(Throwable e) {
        // These two server messages come from the top request, so they are only toasted and the
        // refresh and paging state is left as it is.
        if (e.getMessage().contains("您已提交") || e.getMessage().contains("身份认证通过后才能申请置顶哦")) {
            T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        } else {
            T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
            sl_refresh.setRefreshing(false);
            // If a load-more was in flight, the page is stepped back so the next load-more asks
            // for the same page again; a failure on page 3 leaves mPage at 2. loadMoreFail then
            // shows the adapter's retry state.
            if (mAdapter.isLoading()) mPage--;
            mAdapter.loadMoreFail();
        }
    }

    private SimpleDateFormat df;
    /**
     * Cached first User from Realm. Several methods reassign it, and the adapter reads it to
     * decide whether online dots are shown.
     */
    private User user;
    private UserDzhsz userDzhsz;
    private SendCustomMsgRequest sendCustomMsgRequest;


    @Override
    protected int bindLayout() {
        return R.layout.fragment_index;
    }

    @Override
    protected IndexPresenter bindPresenter() {
        return new IndexPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // The toolbar icons open the ad list, request a top placement and open the filter; tapping
        // the bar itself scrolls the list to the top.
        initToolBar(toolbar);
        mActionBar.reset().setTitle(R.string.app_name)
                .setLeftIcon(R.mipmap.gift)
                .addLeftIconAction(v -> launchAdList())
                .setRightIcon2(R.mipmap.icon_zhiding)
                .setRightIcon(R.mipmap.filter)
                .addRightIcon2Action(v -> onTopClick())
                .addRightIconAction(v -> launchFilter(mFilter));
        mActionBar.setOnClickListener(v -> scroll2Top());
        mAdapter = new ItemAdapter(R.layout.fragment_index_item);
        mAdapter.setOnLoadMoreListener(() -> {
            // While a refresh or another fetch is running, load-more is ignored so that two
            // requests never change mPage at once.
            if (sl_refresh.isRefreshing()) return;
            mPage++;
            getPresenter().doFetch(mPage, showtype, mFilter);
            sl_refresh.setRefreshing(true);
        }, rv_list);
        // Empty view for a page-1 result with no users: the first button fetches again without a
        // filter, and the second opens the filter screen.
        empty = new EmptyView(getContext());
        empty.setContentResource(R.drawable.empty_search, R.string.hint_sorry, R.string.empty_search,
                R.string.recover, R.string.modify_condition, new EmptyView.OnEmptyViewButtonClickListener() {
            @Override
            public void onClick() {
                // A new index filter replaces mFilter when there is none or when its text is not
                // empty; an existing filter with empty text is kept. The fetch below uses the
                // current mPage as it is.
                if (mFilter == null || !TextUtils.equals("", mFilter.toString())) {
                    mFilter = new FilterEvent(FilterEvent.EVENT_TYPE_INDEX);
                }
                getPresenter().doFetch(mPage, showtype, null);
                sl_refresh.setRefreshing(true);
                fl_top_container.setVisibility(View.GONE);
            }

            @Override
            public void onClick2() {
                launchFilter(mFilter);
            }
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(rv_list);
        sl_refresh.setColorSchemeResources(R.color.primary);
        sl_refresh.setOnRefreshListener(() -> {
            // Setting the page back to 1 makes onFetchSuccess replace the data instead of
            // appending it; the layout has already shown its own spinner.
            mPage = 1;
            getPresenter().doFetch(mPage, showtype, mFilter);
        });
        // initHeader assigns mReset, so it must run before the listener below is attached.
        initHeader();
        mReset.setOnClickListener(v -> {
            // Reset clears the filter, restores the plain filter icon, reloads page 1 without a
            // filter and hides the condition header.
            mFilter = new FilterEvent(FilterEvent.EVENT_TYPE_INDEX);
            mActionBar.setRightIcon(R.mipmap.filter);
            mPage = 1;
            getPresenter().doFetch(mPage, showtype, null);
            sl_refresh.setRefreshing(true);
            fl_top_container.setVisibility(View.GONE);
        });

        ll_heart.setOnClickListener(v -> launchHeart());
    }

    private void scroll2Top() {
        if (rv_list != null) {
            rv_list.smoothScrollToPosition(0);
        }
    }

    private void launchHeart() {
        startActivity(new Intent(getActivity(), MyHeartActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHeart();
    }

    /**
     * Reads the like count from the stored user, marks the heart selected when the count is above
     * zero, shows the number and posts a RefreshEvent for other subscribers. It does nothing when
     * no user is stored.
     */
    private void updateHeart() {
        user = App.realm.where(User.class).findFirst();
        if (user != null) {
            ll_heart.setSelected(user.realmGet$u_cur_likecount() > 0);
            tv_heart_count.setText(String.valueOf(user.realmGet$u_cur_likecount()));
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

    @Override
    public void onFetchSuccess(List<SimpleUser> users) {
        // Page 1 replaces the list and shows the empty view only when it has no users; later pages
        // are appended.
        if (mPage == 1) {
            mAdapter.setNewData(users);
            if (users.size() == 0) mAdapter.setEmptyView(empty);
        } else {
            mAdapter.addData(users);
        }
        if (users.size() == 0) {
            // An empty page ends paging, so no further load-more fires until a refresh resets the
            // adapter.
            mAdapter.loadMoreEnd();
        } else {
            // The show type of the first user on the page is used for the next request.
            showtype = users.get(0).getShowtype();
            mAdapter.loadMoreComplete();
        }
        sl_refresh.setRefreshing(false);
    }

    /**
     * Recolours the tapped row's like icon and text in place without rebinding, toasts the result,
     * then adds or subtracts one from the stored like count in Realm and refreshes the heart
     * counter.
     */
    @Override
    public void onLikeSuccess(boolean like, LinearLayout ll_like) {
        ImageView iv_like = (ImageView) ll_like.findViewById(R.id.iv_like);
        TextView tv_like = (TextView) ll_like.findViewById(R.id.tv_like);
        iv_like.setColorFilter(getResources().getColor(like ? android.R.color.holo_red_light : R.color.secondary_text));
        tv_like.setTextColor(getResources().getColor(!like ? R.color.secondary_text : android.R.color.holo_red_light));
        T2.getInstance().show(like ? R.string.toast_like_success : R.string.toast_dislike_success, Toast.LENGTH_LONG);
        // The user is read again before the transaction because the lambda changes the field-held
        // object.
        user = App.realm.where(User.class).findFirst();
        App.realm.executeTransaction(realm -> {
            user.realmSet$u_cur_likecount(user.realmGet$u_cur_likecount() + (like ? 1 : -1));
            realm.insertOrUpdate(user);
        });
        updateHeart();
    }

    @Override
    public void onAdvertisementSuccess(List<Advertisement> advertisements) {
        // The dialog appears only for a non-empty list, and showing it records today's date in
        // Settings.
        if (advertisements != null && advertisements.size() != 0) {
            AdvertisementDialog dialog = AdvertisementDialog.getNewInstance(advertisements);
            dialog.show(getFragmentManager(), null);
            dialog.setCancelable(true);
            saveSettings();
        }

        // The host is cast to MainActivity; when it reports a fresh registration, -1 makes
        // toShowDzh open the greeting dialog without depending on the visit count.
        if (((MainActivity) getActivity()).isFromRegister) {
            toShowDzh(-1);
        }
    }

    private void saveSettings() {
        // Expects a Settings record to exist already; only its last-look date is changed.
        App.realm.executeTransaction(realm -> {
            Settings settings = realm.where(Settings.class).findFirst();
            settings.setLastLookLaunchDate(D.getDate());
        });
    }

    @Override
    public void onTopSuccess() {
        T2.getInstance().show(R.string.text_top_success, Toast.LENGTH_LONG);
    }

    @Subscribe
    public void onFilterEvent(FilterEvent event) {
        // Events for other screens are ignored. An index filter becomes current, sets the icon to
        // pressed when its text is non-empty, shows that text in the header, scrolls to the top
        // and reloads from page 1.
        if (event.getType() == FilterEvent.EVENT_TYPE_INDEX) {
            mFilter = event;
            mActionBar.setRightIcon("".equals(event.toString()) ? R.mipmap.filter : R.mipmap.filter_press);
            fl_top_container.setVisibility(TextUtils.isEmpty(mFilter.toString()) ? View.GONE : View.VISIBLE);
            mCondition.setText(mFilter.toString());
            rv_list.scrollToPosition(0);
            mPage = 1;

            getPresenter().doFetch(mPage, showtype, mFilter);
            sl_refresh.setRefreshing(true);
        }
    }

    protected void onTopClick() {
        User user = App.realm.where(User.class).findFirst();
        // Users with vip 0 get the purchase dialog; other users send the top request, which ends
        // in onTopSuccess or onError.
        if (user.getVip() == 0) {
            VipDialog.getNewInstance(6, PointManager.Point.BUY_TOP).show(getFragmentManager(), null);
        } else {
            getPresenter().doTop();
        }
    }

    private void initHeader() {
        // Inflating with a non-null root attaches the layout and returns that root, so mHeader is
        // fl_top_container itself, and the header is shown or hidden through that container.
        mHeader = LayoutInflater.from(getContext()).inflate(R.layout.fragment_index_header, fl_top_container);
        mCondition = (TextView) mHeader.findViewById(R.id.condition);
        mReset = (ImageView) mHeader.findViewById(R.id.reset);
    }


    /**
     * Binds one SimpleUser into each card and wires its like, chat and detail taps back to the
     * fragment.
     */
    private class ItemAdapter extends BaseQuickAdapter<SimpleUser, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleUser item) {
            L.getInstance().load(item.getImage(), ((ImageView) helper.getView(R.id.iv_image)),
                    R.drawable.holder_avatar_square);
            // The name line is "nickname,city", with "市" stripped from the city and "未知" used when
            // the city is empty.
            helper.setText(R.id.tv_name, new StringBuilder()
                    .append(item.getNickName())
                    .append(",")
                    .append(TextUtils.isEmpty(item.getCity()) ? "未知" : item.getCity().replace("市", ""))
                    .toString());
            // The online dot is shown only when the logged-in user is a VIP and the item's online
            // flag is 1.
            helper.setVisible(R.id.iv_online, user.isVip() && item.getOnline() == 1);
            // Removes "·0cm" from the formatted description, so a zero height leaves no height
            // text.
            helper.setText(R.id.tv_desc, getString(R.string.text_desc3, item.getAge(), item.getStrHeight(),
                    item.getIncome(), item.getU_marriage()).replace("·0cm", ""));
            helper.setText(R.id.tv_info, item.getInfo());
            ((ImageView) helper.getView(R.id.iv_like)).setColorFilter(getResources()
                    .getColor(item.getLikeStatus() == 1 ? android.R.color.holo_red_light : R.color.secondary_text));
            helper.setTextColor(R.id.tv_like, getResources().getColor(item
                    .getLikeStatus() != 1 ? R.color.secondary_text : android.R.color.holo_red_light));
            // The row's like container is passed along so that onLikeSuccess can recolour that
            // exact row.
            helper.setOnClickListener(R.id.ll_like, v -> getPresenter().doLike(item, ((LinearLayout)
                    helper.getView(R.id.ll_like))));
            helper.setOnClickListener(R.id.ll_chat, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    C.init().setOnErrorResult(new C.IOnErrorResult() {
                        @Override
                        public void onErrorResult(int errorCode) {

                            // Error code 408 becomes a timeout message and any other code becomes
                            // a generic message. Both go through onError, which also stops the
                            // refresh spinner and fails any load-more in progress.
                            if (errorCode == 408) {
                                IndexFragment.this.onError(new Throwable("请求超时，请检查网络"));
                            } else {
                                IndexFragment.this.onError(new Throwable("该用户存在异常"));
                            }
                        }
                    });
                    C.init().launchChat(getActivity(), item.getNimAccount());
                }
            });
            // The layout position goes to the detail screen and comes back in onActivityResult to
            // find the row.
            helper.setOnClickListener(R.id.cv_root, v -> launchUserDetail(item.getId(), helper.getLayoutPosition()));
            ((TagLeft) helper.getView(R.id.tg_car)).setContent(item.getCarTag());
            ((TagLeft) helper.getView(R.id.tg_house)).setContent(item.getHouseTag());
            ((TagRight) helper.getView(R.id.tg_id)).setContent(item.getIdTag());
            ((TagRight) helper.getView(R.id.tg_academic)).setContent(item.getAcademicTag());
            // Each badge is hidden when its tag text is exactly empty; the phone badge is always
            // shown.
            helper.getView(R.id.iv_idcade).setVisibility("".equals(item.getIdTag()) ? View.GONE : View.VISIBLE);
            helper.getView(R.id.iv_phone).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_edu).setVisibility("".equals(item.getAcademicTag()) ? View.GONE : View.VISIBLE);
            helper.getView(R.id.iv_car).setVisibility("".equals(item.getCarTag()) ? View.GONE : View.VISIBLE);
            helper.getView(R.id.iv_house).setVisibility("".equals(item.getHouseTag()) ? View.GONE : View.VISIBLE);
            // The VIP badge appears only for a vip value above zero.
            helper.getView(R.id.iv_vip).setVisibility(item.getVip() <= 0 ? View.GONE : View.VISIBLE);
            helper.setVisible(R.id.iv_top, item.isTop());
        }

    }

    private void showInfoDialog(String info) {
        IntroDialog.getNewInstance(info).show(getFragmentManager(), null);
    }

    private void launchChat(String account, String u_id) {
        if (App.idauth == -1) {
            API.buildRequest(API.getUserParams(), "index/idauth")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            App.idauth = JSON.parseObject(s).getIntValue("info");
                            if (App.idauth == 0) {
                                DialogHelper.showIOSDialog(getActivity(), "温馨提示",
                                        "您的身份认证未通过，无法主动发起聊天，请先认证身份",
                                        new DialogHelperCallback() {
                                            @Override
                                            public void onConfirm() {
                                                startActivity(new Intent(getActivity(), IdStatusActivity.class));
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }
                        }
                    });
        } else if (App.idauth == 0) {
            DialogHelper.showIOSDialog(getActivity(), "温馨提示",
                    "您的身份认证未通过，无法主动发起聊天，请先认证身份",
                    new DialogHelperCallback() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(getActivity(), IdStatusActivity.class));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            return;
        }
        getPresenter().doChat(getContext(), account);
    }

    private void launchFilter(FilterEvent filter) {
        Intent intent = new Intent(getContext(), FilterActivity.class);
        // The current filter, which may be null, is handed to the filter screen; the chosen filter
        // comes back as a FilterEvent over EventBus rather than as an activity result.
        intent.putExtra("data", filter);
        startActivity(intent);
    }

    private void launchUserDetail(int uid, int position) {
        // Started for a result with REQUEST_CODE, and the row position travels with the intent so
        // that onActivityResult can update or remove the row.
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("data", uid);
        intent.putExtra("mode", 1);
        intent.putExtra("user_type", 2);
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void launchAdList() {
        startActivity(new Intent(getContext(), AdListActivity.class));
    }

    // Shows the greeting dialog only for num 2 or -1 and marks the login count as 3.
    public void toShowDzh(int num) {
        // Writing a count of 3 means later calls on the same day pass 3 or more through the count
        // path, so that path opens the dialog at most once a day.
        if (num == 2 || num == -1) {

            user = App.realm.where(User.class).findFirst();
            App.realm.executeTransaction(realm -> {
                UserLoginDate userLoginDate1 = new UserLoginDate();
                userLoginDate1.setU_id(user.getUid());
                userLoginDate1.setLogindate(df.format(new Date()));
                userLoginDate1.setNum(3);
                realm.insertOrUpdate(userLoginDate1);
            });
            Log.i("toShowDzh", num + "-----------------------toShowDzh");
            GreetSbDialog dialog = GreetSbDialog.getNewInstance();

            dialog.setOnClickListener(new GreetSbDialog.OnClickListener() {
                @Override
                public void onCommit(String uidarr, String content) {
                    UserSendmsgRequrst userSendmsgRequrst = new UserSendmsgRequrst() {
                        @Override
                        public void onErrorResult(String code, String msg) {
                            // Code "1" is treated as success: a toast is shown and the dialog
                            // closes. Any other code shows the server message and leaves the
                            // dialog open.
                            if ("1".equals(code)) {
                                T2.getInstance().show("打招呼成功", Toast.LENGTH_LONG);
                                Log.i("onCommit", "------------------" + uidarr + "------------------\n------------------" + content + "------------------\n");
                                Log.i("onCommit", "------------------打招呼成功------------------");
                                dialog.dismiss();
                            } else {
                                T2.getInstance().show(msg, Toast.LENGTH_SHORT);
                                Log.i("onCommit", "------------------" + uidarr + "------------------\n------------------" + content + "------------------\n");
                                Log.i("onCommit", "------------------打招呼成功------------------");
                            }
                        }
                    };
                    // When the greeting settings select the default message, empty content is
                    // sent; otherwise the user's own greeting text is sent.
                    userSendmsgRequrst.UserSendmsg(uidarr, getDzhsz().isXtdf() ? "" : getDzhsz().getContent());
                }

                @Override
                public void onToSet() {
                    startActivity(new Intent(getActivity(), DzhszActivity.class));
                }

                @Override
                public void onClose() {
                    dialog.dismiss();
                }
            });
            dialog.show(getFragmentManager(), null);
        }
        Log.i("toShowDzh", num + "-----------------------");
    }

    @Override
    public void GiftIsContactReturn(String message) {
        // Only a reply of "1" opens the contact-information screen.
        if ("1".equals(message)) {
            StartIntentActivity.StartBaseFragmentActivity("ContactInformationFragment");
        }
    }


    @Override
    public void IndexHomeTcReturn(String info) {
        // Only a reply of "0" fetches advertisements, so the ad dialog and the registration
        // greeting in onAdvertisementSuccess follow only that reply.
        if ("0".equals(info)){
            getPresenter().doAdvertisement();

        }
    }
}
