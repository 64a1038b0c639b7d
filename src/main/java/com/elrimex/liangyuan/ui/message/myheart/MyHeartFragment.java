/*
 * Lists records fetched page by page, under a header that holds an advertisement banner and an
 * empty-list placeholder. Loading runs as a chain: onViewInit asks for ads, onAdvertisementSuccess
 * asks for user info, onInfoSuccess fetches page mPage, and onFetchSuccess fills the adapter.
 * Pull-to-refresh restarts the chain at the user-info step with mPage reset to 1, while load-more
 * fetches the next page directly. mPage and the enabled state of the swipe layout are shared by
 * these paths, and onError reads that state to undo a failed load-more. Each row shows a date and
 * a nested grid of people, and tapping a person offers a matching request through
 * UserQianXianRequrst.
 */
package com.elrimex.liangyuan.ui.message.myheart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.IAdapterOnItemClick;
import com.elrimex.liangyuan.adapter.MyHeartRecyclerAdapter;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.Heart;
import com.elrimex.liangyuan.bean.HeartData;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.request.UserQianXianRequrst;
import com.elrimex.liangyuan.result.MyHeartResult;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;
import com.elrimex.liangyuan.util.GlideImageLoader;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.PullWiresRequestDialog;
import com.elrimex.liangyuan.view.VipDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements the contract's View, so the presenter's callbacks land in the methods below.
 */
public class MyHeartFragment extends BaseFragment<MyHeartContract.View, MyHeartPresenter> implements MyHeartContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Request code for DetailActivity; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * Inflated once in onViewInit and added as the adapter header; it owns both the banner and the
     * empty placeholder.
     */
    private View MyHeartHeaderView;
    private ItemAdapter mAdapter;
    private boolean mIsVip;
    /**
     * Read from the arguments under "data", and defaults to 1 when absent.
     */
    private int mWhich;
    /**
     * The page last requested. It starts at 1, is reset to 1 by pull-to-refresh, raised by
     * load-more and lowered again by onError when that load-more fails.
     */
    private int mPage = 1;

    Banner message_heart_banner;
    LinearLayout message_heart_banner_empty;
    /**
     * Both fields are loaded from the first Realm rows in onViewInit, then read while rows are
     * bound and dialogs are built.
     */
    private Settings settings;
    private User userLogin;

    /**
     * Stores which under the key "data", and onViewInit reads it back into mWhich.
     */
    public static MyHeartFragment getInstance(int which) {
        MyHeartFragment fragment = new MyHeartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data", which);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE is handled. A missing position or action extra
        // reads as -1 and is ignored, and only action 1 removes the row at position.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            int position = data.getIntExtra("position", -1);
            int action = data.getIntExtra("action", -1);
            if (action != -1 && position != -1) {
                if (action == 1) {
                    mAdapter.remove(position);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        mRefresh.setRefreshing(false);
        mAdapter.loadMoreFail();
        // A disabled swipe layout means a load-more was in flight, so the page raised for it is
        // rolled back. For example, load-more moves mPage from 2 to 3, a failure returns it to 2,
        // and the next attempt asks for page 3 again.
        if (!mRefresh.isEnabled()) {
            mPage--;
            mRefresh.setEnabled(true);
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_message_heart;
    }

    @Override
    protected MyHeartPresenter bindPresenter() {
        // Passes itself as the lifecycle provider that the presenter's HTTP callbacks are tied to.
        return new MyHeartPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolBar);
        // The back icon finishes the hosting activity.
        mActionBar.reset().setLeftIcon(R.drawable.left).setTitle("我的关注").addLeftIconAction(v -> getActivity().finish());

        // Takes the first stored User; one must exist, because its vip value is read right below.
        userLogin = App.realm.where(User.class).findFirst();
        settings = App.realm.where(Settings.class).findFirst();

        // Any vip value above 0 counts as vip.
        mIsVip = userLogin.getVip() > 0;
        mWhich = getArguments().getInt("data", 1);

        mAdapter = new ItemAdapter(R.layout.item_myheart);
        // Inflated without a parent because the adapter attaches it as its header.
        MyHeartHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_myheart, null);
        message_heart_banner = MyHeartHeaderView.findViewById(R.id.message_heart_banner);
        message_heart_banner_empty = MyHeartHeaderView.findViewById(R.id.message_heart_banner_empty);

        mAdapter.addHeaderView(MyHeartHeaderView);

        // Load-more is ignored while a pull-to-refresh runs. Otherwise it requests the next page
        // and disables swipe refresh until onFetchSuccess or onError turns it back on, which keeps
        // the two loads from overlapping.
        mAdapter.setOnLoadMoreListener(() -> {
            if (mRefresh.isRefreshing()) return;
            mPage++;
            getPresenter().doFetch(mPage);
            mRefresh.setEnabled(false);
        }, mList);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(mList);

        mRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // Refresh resets paging and re-enters the chain at the user-info step, so the banner is
        // not reloaded.
        mRefresh.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().doGetInfo();
        });

        // Starts the chain of ads, then user info, then page 1. The spinner is switched on by hand
        // because no swipe triggered it.
        getPresenter().doAdvertisement();
        mRefresh.setRefreshing(true);
    }

    @Override
    public void onAdvertisementSuccess(List<Advertisement> advertisements) {
        // Fills the banner with one image URL per advertisement, kept in order, then moves the
        // chain on.
        message_heart_banner.setBannerStyle(1);
        //设置样式，里面有很多种样式可以自己都看看效果
        message_heart_banner.setBannerStyle(6);
        //设置banner动画效果
        message_heart_banner.setBannerAnimation(Transformer.Tablet);
        //设置图片加载器
        message_heart_banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        List<String> imagesUrl = new ArrayList<>();

        for (Advertisement advertisement : advertisements) {
            imagesUrl.add(advertisement.getImage());
        }

        message_heart_banner.setImages(imagesUrl);
        //设置指示器的位置，小点点，左中右。
        message_heart_banner.setIndicatorGravity(6);
        //设置轮播时间
        message_heart_banner.setDelayTime(3 * 1000);
        //banner设置方法全部调用完毕时最后调用（必须调用，否则轮播图不会显示出来）
        message_heart_banner.start();

        // Next step of the load chain; a failure lands in onError.
        getPresenter().doGetInfo();
    }

    @Override
    public void onInfoSuccess(User user) {
        // The returned user is not used here; this step only moves the chain on to fetching the
        // current page.
        getPresenter().doFetch(mPage);
    }

    /**
     * Holds the rows kept after filtering, and is rebuilt for every fetch result.
     */
    List<MyHeartResult> tempList;

    @Override
    public void onFetchSuccess(List<MyHeartResult> myHeartResultList) {
        // Must exist before filterNullResult runs, because that method appends into it.
        tempList = new ArrayList<>();
        filterNullResult(myHeartResultList);

        // Page 1 replaces all rows and later pages append. The placeholder and the load-more end
        // are decided from the list as received, before filtering. For example, 3 results of which
        // one has null data give 2 rows and loadMoreComplete, while a null or empty list gives
        // loadMoreEnd.
        if (mPage == 1) {
            mAdapter.setNewData(tempList);

            if (myHeartResultList == null || myHeartResultList.size() == 0) {
                message_heart_banner_empty.setVisibility(View.VISIBLE);
            } else {
                message_heart_banner_empty.setVisibility(View.GONE);
            }

        } else {
            mAdapter.addData(tempList);
        }
        if (myHeartResultList == null || myHeartResultList.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // Re-enables the swipe refresh that a load-more disabled, and stops any spinner.
        mRefresh.setEnabled(true);
        mRefresh.setRefreshing(false);
    }

    /**
     * 过滤掉所有data为null的数据
     */
    private void filterNullResult(List<MyHeartResult> myHeartResultList) {
        // With no scheduler the Observable runs synchronously, so tempList is complete, in the
        // original order, when this returns. A null list leaves tempList empty.
        if (myHeartResultList != null) {
            Observable.from(myHeartResultList).filter(new Func1<MyHeartResult, Boolean>() {
                @Override
                public Boolean call(MyHeartResult myHeartResult) {
                    return myHeartResult.getData() != null;
                }
            }).subscribe(new Action1<MyHeartResult>() {
                @Override
                public void call(MyHeartResult myHeartResult) {
                    tempList.add(myHeartResult);
                }
            });
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Posts a RefreshEvent on the default EventBus so its subscribers can reload.
        T2.getInstance().show(R.string.toast_delete_success, Toast.LENGTH_LONG);
        EventBus.getDefault().post(new RefreshEvent());
    }

    private void doDelete(int position, int id) {
        if (mWhich == 2) {
            mAdapter.remove(position);
            getPresenter().doDelete(id);
        }
    }

    private void launchUserDetail(Heart heart, int position) {
        if (position > 0 && !mIsVip && mWhich == 1) {
            VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_LIKE).show(getFragmentManager(), null);
        } else {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("data", mWhich == 1 ? heart.getFromUserId() : heart.getToUserId());
            intent.putExtra("mode", 1);
            intent.putExtra("user_type", 2);
            intent.putExtra("position", position);
            intent.putExtra("action", 1);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Binds one MyHeartResult per row, reading userLogin and settings from the fragment.
     */
    private class ItemAdapter extends BaseQuickAdapter<MyHeartResult, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyHeartResult item) {
            // The count label is visible only on the row whose item is at index 0 of the adapter
            // data.
            helper.setVisible(R.id.item_myheart_num, mData.indexOf(item) == 0);

            // Tapping the count label opens PullWiresActivity.
            helper.setOnClickListener(R.id.item_myheart_num, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, PullWiresActivity.class));
                }
            });

            ((TextView) helper.getView(R.id.item_myheart_num)).setTextColor(getResources().getColor("1".equals(userLogin.getIsnewlike()) ? R.color.white : R.color.primary));
            ((TextView) helper.getView(R.id.item_myheart_num)).setBackgroundResource("1".equals(userLogin.getIsnewlike()) ? R.drawable.shape_d308d8_24_0_0_24 : R.drawable.shape_rim_white_24_0_0_24);

            ((TextView) helper.getView(R.id.item_myheart_num)).setText("1".equals(userLogin.getIsnewlike()) ? "新增动心" + userLogin.getNewlikecount() + "人，月老为您牵姻缘" : "动心" + userLogin.getNewlikecount() + "人，月老为您牵姻缘");

            helper.setText(R.id.myheart_time, item.getDate());

            // Each bind builds a fresh 3-column grid and a new MyHeartRecyclerAdapter over this
            // item's data, so rows never share an inner adapter.
            RecyclerView myheart_recycler = helper.getView(R.id.myheart_recycler);
            myheart_recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            myHeartRecyclerAdapter = new MyHeartRecyclerAdapter(item.getData());
            myHeartRecyclerAdapter.setiAdapterOnItemClick(new IAdapterOnItemClick<HeartData>() {
                @Override
                public void onClick(final HeartData heartData) {
                    // The title stays fixed, but the text and button depend on whether
                    // getU_matching is above 0: either a request offer naming the person, or a
                    // purchase prompt.
                    DialogHelper.showIOSDialog(getActivity(), "牵线请求", userLogin.getU_matching() > 0 ? "希望我们为您和" + heartData.getU_name() + "牵线吗？" : "您的牵线次数不足，需要先购买哦→", userLogin.getU_matching() > 0 ? "牵线" : "购买", new DialogHelperCallback() {
                        @Override
                        public void onConfirm() {

                            // The count is checked again at confirm time; when none remains, the
                            // user goes straight to PullWiresActivity.
                            if (userLogin.getU_matching() > 0) {

                                UserQianXianRequrst userQianXianRequrst = new UserQianXianRequrst() {
                                    @Override
                                    public void onErrorResult(String msgcode, String msg) {
                                        // The outcome arrives as msgcode. "0" shows the server
                                        // message, "1" marks the person's q_status "0" and shows
                                        // the request dialog, and "5" offers a purchase that opens
                                        // PullWiresActivity; any other code does nothing.
                                        if ("0".equals(msgcode)) {//提示信息
                                            DialogHelper.showIOSDialog(getActivity(), "温馨提示", msg, new DialogHelperCallback() {
                                                @Override
                                                public void onConfirm() {

                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });

                                        } else if ("1".equals(msgcode)) {//显示拉线
                                            // The status is set before the redraw so the grid can
                                            // show the new state.
                                            heartData.setQ_status("0");
                                            notifyDataSetChanged();

                                            // Shows both users' photos alongside the title and
                                            // content stored in settings.
                                            PullWiresRequestDialog.getNewInstance(userLogin.realmGet$u_photo(), heartData.getU_photo(),
                                                    settings.getWc_fqx_title(), settings.getWc_fqx_content()).
                                                    show(getFragmentManager(), null);

                                        } else if ("5".equals(msgcode)) {//拉线次数不足
                                            DialogHelper.showIOSDialog((Activity) mContext, "温馨提示", "您的牵线次数不足，需要先购买哦→", new DialogHelperCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    mContext.startActivity(new Intent(mContext, PullWiresActivity.class));
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                        }
                                    }
                                };
                                // Sends the request for this person's l_likeuid; the result comes
                                // back through onErrorResult above.
                                userQianXianRequrst.UserQianXian(heartData.getL_likeuid());
                            } else {//直接跳到拉线
                                mContext.startActivity(new Intent(mContext, PullWiresActivity.class));
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

                }
            });
            myheart_recycler.setAdapter(myHeartRecyclerAdapter);

        }
    }

    /**
     * Holds the inner adapter of the most recently bound row, since each convert call replaces it.
     */
    private MyHeartRecyclerAdapter myHeartRecyclerAdapter;
}
