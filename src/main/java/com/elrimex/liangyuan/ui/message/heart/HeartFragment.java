/*
 * Shows a paged list of Heart rows fetched through HeartPresenter. Swipe-to-refresh rewinds to
 * page 1 and the adapter's load-more moves on to the next page. The mode number in the arguments
 * (mWhich) decides whose user id each row stands for, whether rows can be deleted, and whether
 * non-VIP users are stopped past the first row. Tapping a row opens DetailActivity for a result,
 * and a returned action of 1 removes that row. The heart toggle, greeting and chat buttons on each
 * row call the server or the chat layer directly, and several of these paths are gated on the
 * Realm user's vip value.
 */
package com.elrimex.liangyuan.ui.message.heart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.Heart;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.request.UserSendmsgRequrst;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.util.C;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.AllLikeRequestDialog;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.GreetSbOneDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.VipDialog;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HeartFragment extends BaseFragment<HeartContract.View, HeartPresenter> implements HeartContract.View {

    /**
     * Request code used for every DetailActivity launch; onActivityResult checks it together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE = 0;

    @BindView(R.id.list) RecyclerView mList;
    @BindView(R.id.refresh) SwipeRefreshLayout mRefresh;
    @BindView(R.id.toolbar) ImmerseToolBar toolBar;

    /**
     * The page last requested. It starts at 1, is raised before each load-more and reset by
     * refresh, and onFetchSuccess treats 1 as replace rather than append.
     */
    private int mPage = 1;
    private int mWhich;//1 对我动心的 2 我动心的
    /**
     * Snapshot taken in onViewInit: a vip value greater than 0 counts as VIP for the mode 1 gates.
     */
    private boolean mIsVip;
    private ItemAdapter mAdapter;
    /**
     * The first User found in Realm. Its vip, photo and likecount feed the row masks, the
     * mutual-like dialog and the counter text.
     */
    private User user;

    /**
     * Stores the mode under the key "data"; onViewInit reads it back, with 1 as the default when
     * the key is absent.
     */
    public static HeartFragment getInstance(int which) {
        HeartFragment fragment = new HeartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data", which);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            // Both extras default to -1, so a result that lacks either one is ignored. For
            // example, position 3 with action 1 drops the fourth row.
            int position = data.getIntExtra("position", -1);
            int action = data.getIntExtra("action", -1);
            if(action != -1 && position != -1) {
                if(action == 1) mAdapter.remove(position);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        mRefresh.setRefreshing(false);
        mAdapter.loadMoreFail();
        // A disabled refresh means a load-more was in flight, because the load-more listener
        // disables it. The page increase is undone here: a failed request for page 3 leaves mPage
        // at 2, so the next load-more asks for page 3 again.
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
    protected HeartPresenter bindPresenter() {
        return new HeartPresenter(this);
    }

    @Override
    protected void onViewInit() {

        initToolBar(toolBar);

        mActionBar.reset()
                .setLeftIcon(R.drawable.left)
                .setTitle("对我动心")
                .addLeftIconAction(v->{
                    getActivity().finish();
                });

        // findFirst returns null when Realm holds no User, and the next line dereferences the
        // result, so a stored user must exist before this screen opens.
        user= App.realm.where(User.class).findFirst();

        mIsVip = user.getVip()>0;
        mWhich = getArguments().getInt("data", 1); 
        mAdapter = new ItemAdapter(R.layout.fragment_message_heart_item);

        // Refresh is disabled while the next page loads so it cannot reset mPage mid-request.
        // onFetchSuccess enables it again. Likewise no page is asked for while a refresh runs; its
        // result resets load-more.
        mAdapter.setOnLoadMoreListener(() -> {
            if (mRefresh.isRefreshing()) return;
            mPage ++;
            getPresenter().doFetch(mPage, mWhich);
            mRefresh.setEnabled(false);
        }, mList);

        EmptyView empty = new EmptyView(getContext());
        // The first button of the empty state opens ProfileActivity with the boolean extra set to
        // false; the second button does nothing.
        empty.setContentResourceForPensonal(R.drawable.empty_heart_1, R.string.empty_heart_1, R.string.empty_heart_1_content, new EmptyView.OnEmptyViewButtonClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(), ProfileActivity.class);
                intent.putExtra("boolean", false);
                startActivity(intent);
            }
            @Override
            public void onClick2() {

            }
        });
        mAdapter.setEmptyView(empty);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(mList);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // Rewinding to page 1 makes onFetchSuccess replace the list instead of appending to it.
        mRefresh.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().doFetch(mPage, mWhich);
        });

        getPresenter().doFetch(mPage, mWhich);
        // The spinner is switched on by hand because setRefreshing does not call the refresh
        // listener; this way the first page is requested only once.
        mRefresh.setRefreshing(true);
    }

    @Override
    public void onFetchSuccess(List<Heart> heartArrayList) {
        // Page 1 (the first load or a refresh) replaces the data; any later page is appended.
        if(mPage == 1) mAdapter.setNewData(heartArrayList);
        else mAdapter.addData(heartArrayList);
        // An empty page marks the end, so load-more stops firing. Any non-empty page, even a short
        // one, allows one more request.
        if(heartArrayList.size() == 0) mAdapter.loadMoreEnd();
        else mAdapter.loadMoreComplete();
        // Turns refresh back on after the load-more listener switched it off.
        mRefresh.setEnabled(true);
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onDeleteSuccess() {
        T2.getInstance().show(R.string.toast_delete_success, Toast.LENGTH_SHORT);
    }

    /**
     * Deleting only happens in mode 2, because mode 1 disables the swipe menu that holds the
     * delete button. The row is removed locally right away, and onDeleteSuccess only shows a
     * toast.
     */
    private void doDelete(int position, int id) {
        if (mWhich == 2) {
            mAdapter.remove(position);
            getPresenter().doDelete(id);
        }
    }

    private void launchUserDetail(Heart heart, int position) {
        // In mode 1 a non-VIP user may open only the row at position 0. Tapping position 1 or any
        // later row shows the VIP purchase dialog instead.
        if (position>0&&!mIsVip&&mWhich==1) {
            VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_LIKE).show(getFragmentManager(), null);
            return;
        }
        // Position and action are sent along, and onActivityResult removes a row when a result
        // with action 1 and a position comes back.
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("data", otherUserId(heart));
        intent.putExtra("mode", 1);
        intent.putExtra("user_type", 2);
        intent.putExtra("position", position);
        intent.putExtra("action", 1);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /** The other person in the row: the sender in mode 1, the recipient in mode 2. */
    private int otherUserId(Heart heart) {
        return mWhich == 1 ? heart.getFromUserId() : heart.getToUserId();
    }

    private class ItemAdapter extends BaseQuickAdapter<Heart, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Heart item) {

            L.getInstance().load(item.getImage(), (ImageView) helper.getView(R.id.rv_image));
            //  私聊---动心图标
            helper.setImageResource(R.id.item_message_heart_status, "1".equals(item.getIslike()) ?
                    R.mipmap.btn_message_heart :  R.mipmap.btn_message_heart_line);
            helper.getView(R.id.item_message_heart_status).setOnClickListener(  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf looks the item up in the current data, so index 0 stays open to
                    // non-VIP users in mode 1, just as in launchUserDetail.
                    if (getData().indexOf(item)>0&&!mIsVip&&mWhich==1) {
                        VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_LIKE).show(getFragmentManager(), null);
                        return;
                    }
                    // Posts the other user's id to index/likeuser. The local state flips only when
                    // the call succeeds, and the reply body is never read.
                    HttpParams params=  API.getUserParams();
                    params.put("buid",otherUserId(item));
                    API.buildRequest(params,"index/likeuser").execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            // "1" becomes "0", and any other value, null included, becomes "1".
                            item.setIslike("1".equals(item.getIslike())?"0":"1");
                            helper.setImageResource(R.id.item_message_heart_status, "1".equals(item.getIslike()) ?
                                    R.mipmap.btn_message_heart :  R.mipmap.btn_message_heart_line);

                            // Only a switch to liked offers the mutual-like dialog, whose chat
                            // action opens a chat with this row's user.
                            if ("1".equals(item.getIslike())) {
                                AllLikeRequestDialog.getNewInstance(user.realmGet$u_photo(), item.getImage(), "您与 " + item.getName() + " 已相互动心", new AllLikeRequestDialog.IRequestChat() {
                                    @Override
                                    public void toChat() {

                                        // Registered before launchChat is called: error code 408
                                        // shows a timeout toast, and any other code shows a toast
                                        // saying the user has a problem.
                                        C.init().setOnErrorResult(new C.IOnErrorResult() {
                                            @Override
                                            public void onErrorResult(int errorCode) {
                                                if (errorCode == 408) {
                                                    T2.getInstance().show("请求超时，请检查网络", Toast.LENGTH_SHORT);
                                                    mRefresh.setRefreshing(false);
                                                    mAdapter.loadMoreFail();
                                                } else {
                                                    T2.getInstance().show("该用户存在异常", Toast.LENGTH_SHORT);
                                                    mRefresh.setRefreshing(false);
                                                    mAdapter.loadMoreFail();
                                                }

                                            }
                                        });
                                        // Config.buid is a static field, so it holds the id of
                                        // whichever row last opened a chat.
                                        Config.buid = otherUserId(item)+"";
                                        C.init().launchChat(getActivity(),item.getU_yx_user());

                                    }
                                }).show(getFragmentManager(), null);

                            }
                        }
                    });


                }
            });
            // For users whose vip is 0, the mask covers every row after the first; the top mask
            // appears only on layout position 1.
            helper.setVisible(R.id.fl_mask, helper.getLayoutPosition() > 0 && user.getVip()==0);
            helper.setVisible(R.id.fl_mask_top,helper.getLayoutPosition() == 1&& user.getVip()==0);
            // The red dot shows unless l_status is 1.
            helper.setVisible(R.id.item_heart_reddot,item.getL_status()!=1);
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_desc, getString(R.string.text_desc, item.getAge(), item.getIncome(), item.getZodiac(), item.getU_marriage()));
            helper.setText(R.id.tv_info, item.getU_info());
            helper.setText(R.id.tv_time, item.getTime());
            // Every row shows the same count, taken from the stored user rather than from the
            // row's own data.
            helper.setText(R.id.likecount, user.getLikecount());
            // Positions are read when the click happens, not at bind time, so they stay correct
            // after rows above are removed.
            helper.setOnClickListener(R.id.ll_content, v -> launchUserDetail(item, helper.getLayoutPosition()));
            helper.setOnClickListener(R.id.bt_delete, v -> doDelete(helper.getLayoutPosition(), item.getId()));

            // Mode 1 turns off the swipe menu, so the delete button can't be reached. It then
            // recomputes the mask from the mIsVip snapshot instead of the live vip value.
            if (mWhich == 1) {
                SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.sl_root);
                swipeMenuLayout.setSwipeEnable(false);
                helper.setVisible(R.id.fl_mask, helper.getLayoutPosition() > 0 && !mIsVip);
            }
            
           
            // Non-VIP users get the VIP dialog for any row past the first; otherwise a one-off
            // message goes to the other user.
            helper.setOnClickListener(R.id.message_heart_dzh, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper.getLayoutPosition() > 0 && user.getVip()==0) {
                        VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_LIKE).show(getFragmentManager(), null);
                    } else {
                        
                        UserSendmsgRequrst userSendmsgRequrst= new UserSendmsgRequrst(){
                           

                            @Override
                            public void onErrorResult(String type, String errorMsg) {
                                // Error type "1" opens GreetSbOneDialog for this user; any other
                                // type shows the server's message.
                                if ("1".equals(type)) {
                                    GreetSbOneDialog.getNewInstance(otherUserId(item)).show(getFragmentManager(), null);
                                } else {
                                    T2.getInstance().show(errorMsg, Toast.LENGTH_SHORT);
                                }
                            }
                        };

                        // When getDzhsz() reports isXtdf, the content is sent empty; otherwise its
                        // stored text is sent.
                        userSendmsgRequrst.UserOnesendmsg(otherUserId(item)+"", getDzhsz().isXtdf()?"": getDzhsz().getContent());

                    }
                }
            });
            
            // Uses the same gate as the greeting button and the same chat launch as the
            // mutual-like dialog. Here errors go through onError, which also stops the list's
            // loading indicators and undoes a page increase if refresh is disabled.
            helper.setOnClickListener(R.id.message_heart_chat, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper.getLayoutPosition() > 0 && user.getVip()==0) {
                        VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_LIKE).show(getFragmentManager(), null);
                    } else {


                        C.init().setOnErrorResult(new C.IOnErrorResult() {
                            @Override
                            public void onErrorResult(int errorCode) {
                                if (errorCode == 408) {
                                    onError(new Throwable("请求超时，请检查网络"));
                                } else {
                                    onError(new Throwable("该用户存在异常"));
                                }

                            }
                        });
                        Config.buid = otherUserId(item)+"";
                        C.init().launchChat((Activity) mContext,item.getU_yx_user());

                    }
                }
            });
     
            
        }
    
 

     
    }
}
