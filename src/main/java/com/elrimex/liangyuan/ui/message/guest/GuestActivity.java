/*
 * Shows a paged list of people who visited the current user, with pull-to-refresh and load-more.
 * `mPage` names the page being fetched; results arrive in `onSuccess`, where page 1 replaces the
 * list and later pages append, or in `onError`, which rolls a failed load-more back one page. A
 * VIP flag read once from the stored `User` gates every row except the first. For those rows, a
 * non-VIP user sees a mask and gets a VIP dialog instead of the detail screen, a greeting or a
 * chat.
 */
package com.elrimex.liangyuan.ui.message.guest;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Guest;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.request.UserSendmsgRequrst;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.util.C;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.GreetSbOneDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.VipDialog;

import java.util.List;

public class GuestActivity extends BaseActivity<GuestContract.View, GuestPresenter> implements GuestContract.View {

	/**
	 * One-based page number; page 1 means the list is rebuilt from scratch.
	 */
	private int mPage = 1;

	@BindView(R.id.refresh)
	SwipeRefreshLayout mRefresh;
	@BindView(R.id.list)
	RecyclerView mList;
	@BindView(R.id.toolbar)
	ImmerseToolBar toolBar;

	private ItemAdapter mAdapter;
	/**
	 * Read once in `onViewInit`, so it keeps the value it had when the screen opened.
	 */
	private boolean mIsVip;

	/**
	 * Its visitor count is shown on every row, not a per-row value.
	 */
	private User user;

	@Override
	public void onError(Throwable t) {
		T2.getInstance().show(t.getMessage(), Toast.LENGTH_SHORT);
		mRefresh.setRefreshing(false);
		// Only a failed load-more rolls back. For example, if a load of page 3 fails, `mPage`
		// returns to 2, and the next scroll asks for page 3 again; a failed refresh keeps page 1.
		if (mAdapter.isLoading() && mPage > 1) {
			mPage--;
		}
		mAdapter.loadMoreFail();
	}

	@Override
	protected int bindLayout() {
		return R.layout.activity_message_guest;
	}

	@Override
	protected GuestPresenter bindPresenter() {
		return new GuestPresenter(this);
	}

	@Override
	protected void onViewInit() {
		// Reads the first `User` stored in Realm.
		user = App.realm.where(User.class).findFirst();
		mIsVip = user.getVip() > 0;

		initToolBar(toolBar);
		mActionBar.reset().setTitle(R.string.message_guest).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());

		mRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
		// Resetting to page 1 makes `onSuccess` replace the list rather than append to it.
		mRefresh.setOnRefreshListener(() -> {
			mPage = 1;
			getPresenter().doFetch(mPage);
		});
		mAdapter = new ItemAdapter(R.layout.activity_message_guest_item);
		mAdapter.setOnLoadMoreListener(() -> {
			// Load-more is skipped while the spinner runs. Because load-more turns the spinner on
			// itself, a second load-more also waits until the first request finishes.
			if (mRefresh.isRefreshing()) return;
			mPage++;
			getPresenter().doFetch(mPage);
			mRefresh.setRefreshing(true);
		}, mList);
		// The empty view's first button opens the profile screen with extra "boolean" set to
		// false; its second button does nothing.
		EmptyView empty = new EmptyView(this);
		empty.setContentResourceForPensonal(
				R.drawable.empty_guest,
				R.string.empty_guest,
				R.string.empty_guest_content,
				new EmptyView.OnEmptyViewButtonClickListener() {
					@Override
					public void onClick() {
						Intent intent = new Intent(GuestActivity.this, ProfileActivity.class);
						intent.putExtra("boolean", false);
						startActivity(intent);
					}

					@Override
					public void onClick2() {

					}
				});
		mAdapter.setEmptyView(empty);
		mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());

		mList.setLayoutManager(new LinearLayoutManager(this));
		mList.setAdapter(mAdapter);
		optimizeRecyclerViewScrollLoadImage(mList);

		// Initial fetch of page 1, with the spinner shown until a callback stops it.
		getPresenter().doFetch(mPage);
		mRefresh.setRefreshing(true);
	}

	@Override
	public void onSuccess(List<Guest> data) {
		if (mPage == 1) {
			mAdapter.setNewData(data);
		} else {
			mAdapter.addData(data);
			mAdapter.notifyDataSetChanged();
		}
		// A non-empty page always allows another load-more, so the list only ends once a page
		// comes back empty.
		if (data.size() == 0) {
			mAdapter.loadMoreEnd();
		} else {
			mAdapter.loadMoreComplete();
		}
		mRefresh.setRefreshing(false);
	}

	@Override
	public void onDeleteSuccess() {
		T2.getInstance().show(R.string.toast_delete_success, Toast.LENGTH_SHORT);
	}

	/**
	 * Position 0 opens for everyone; any later position needs VIP, otherwise the VIP dialog is
	 * shown instead of the detail screen.
	 */
	private void launchUserDetail(int position, int fromUserId) {

		if (position > 0 && !mIsVip){
			VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_GUEST).show(getSupportFragmentManager(), null);
		} else {
			Intent intent = new Intent(GuestActivity.this, DetailActivity.class);
			intent.putExtra("data", fromUserId);
			intent.putExtra("mode", 1);
			intent.putExtra("user_type", 2);
			startActivity(intent);
		}
	}

	/**
	 * The row is removed locally before the server call, so it disappears even if the delete
	 * request later fails.
	 */
	private void doDelete(int position, int vid) {
		this.mAdapter.remove(position);
		getPresenter().doDelete(vid);
	}

	private class ItemAdapter extends BaseQuickAdapter<Guest, BaseViewHolder> {

		ItemAdapter(int layoutResId) {
			super(layoutResId);
		}

		@Override
		protected void convert(BaseViewHolder helper, Guest item) {
			L.getInstance().load(item.getImage(), (ImageView) helper.getView(R.id.rv_image));
			// The mask covers every row after the first for non-VIP users; the top mask appears
			// only on position 1.
			helper.setVisible(R.id.fl_mask, (helper.getLayoutPosition() > 0 && !mIsVip));
			helper.setVisible(R.id.fl_mask_top, (helper.getLayoutPosition() == 1 && !mIsVip));
			// The notice is visible only when `u_status` is the string "0".
			helper.setVisible(R.id.guest_notice, "0".equals(item.getU_status()));
			helper.setText(R.id.tv_name, item.getName());
			helper.setText(R.id.tv_info, item.getU_info());
			helper.setText(R.id.tv_v_num, item.getV_num());
			helper.setText(R.id.visitorcount, user.getVisitorcount());
			helper.setText(R.id.tv_desc, getString(R.string.text_desc, item.getAge(), item.getIncome(), item.getZodiac(), item.getU_marriage()));
			helper.setText(R.id.tv_time, item.getTime());
			// Position is read at click time rather than bind time, so it stays correct after rows
			// shift.
			helper.setOnClickListener(R.id.ll_content, v -> {
				launchUserDetail(helper.getLayoutPosition(), item.getFromUserId());
			});

			SwipeMenuLayout rl_check = helper.getView(R.id.sl_root);
			rl_check.setSwipeEnable(false);

			// Same VIP gate as the row click. The greeting sends empty content when
			// `getDzhsz().isXtdf()` is true, and that object's content otherwise. Error code "1"
			// opens `GreetSbOneDialog` for this visitor; any other code shows the server message.
			helper.setOnClickListener(R.id.message_guest_dzh, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (helper.getLayoutPosition() > 0 && !mIsVip){
						VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_GUEST).show(getSupportFragmentManager(), null);
					} else {
						UserSendmsgRequrst userSendmsgRequrst = new UserSendmsgRequrst(){
							@Override
							public void onErrorResult(String code, String msg) {
								if ("1".equals(code)) {
									GreetSbOneDialog.getNewInstance(item.getFromUserId())
											.show(getSupportFragmentManager(), null);
								} else {
									T2.getInstance().show(msg, Toast.LENGTH_SHORT);
								}
							}
						};
						userSendmsgRequrst.UserOnesendmsg(item.getFromUserId() + "", getDzhsz().isXtdf() ? "" : getDzhsz().getContent());
					}
				}
			});

			helper.setOnClickListener(R.id.message_guest_chat, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (helper.getLayoutPosition() > 0 && !mIsVip){
						VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_GUEST).show(getSupportFragmentManager(), null);
					} else {
						// The error handler is installed before launching the chat. A 408 code
						// reports a timeout and any other code a generic user problem, both
						// through `onError`, which also stops the spinner and marks load-more as
						// failed.
						C.init().setOnErrorResult(new C.IOnErrorResult() {
							@Override
							public void onErrorResult(int code) {
								if (code == 408) {
									onError(new Throwable("请求超时，请检查网络"));
								} else {
									onError(new Throwable("该用户存在异常"));
								}
							}
						});
						// `Config.buid` is set to this row's id before the chat opens with the
						// row's `u_yx_user`.
						Config.buid = item.getId() + "";
						C.init().launchChat((Activity) mContext, item.getU_yx_user());
					}

				}
			});
		}
	}
}
