/*
 * Shows one page of the gift dialog as a four-column grid. The page's gifts arrive in the
 * arguments and are read in setArguments, before any view exists. onViewInit fills the adapter and
 * registers a receiver on the host activity. When the dialog changes page, that receiver clears
 * every gift's choose flag on this page and refreshes the grid. The receiver is unregistered in
 * onDestroyView.
 */
package com.elrimex.liangyuan.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.GiftGiftAdapter;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.GiftGift;

import java.util.List;

/**
 * 礼物弹窗中的一页礼物
 */
public class DialogGiftFragment extends BaseFragment {
    //适配器
    private GiftGiftAdapter giftGiftAdapter;
    //传递数据
    private List<GiftGift> giftGiftList;
    //广播
    private MyBroadcastReceiver myBroadcastReceiver;
    @BindView(R.id.fragment_dialoggift_recycler)
    RecyclerView fragmentDialoggiftRecycler;

    @Override
    public void setArguments(Bundle args) {
        // Reading the list here makes it ready before onViewInit runs. The Bundle must contain
        // giftGiftList, and a null Bundle makes this override throw.
        super.setArguments(args);
        //获取数据
        giftGiftList = (List<GiftGift>) args.getSerializable("giftGiftList");
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_dialoggift;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter is used for this page.
        return null;
    }

    @Override
    protected void onViewInit() {
        //布局管理器，一行四个礼物
        fragmentDialoggiftRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        //适配器
        giftGiftAdapter = new GiftGiftAdapter(getContext());
        fragmentDialoggiftRecycler.setAdapter(giftGiftAdapter);
        // The list is shown at once. The receiver registered below stays on the activity until
        // onDestroyView, so it only acts while this page's view exists.
        giftGiftAdapter.setNewData(giftGiftList);
        //广播
        IntentFilter intentFilter = new IntentFilter();
        //添加广播事件
        intentFilter.addAction("com.elrimex.youyouliangyuan.view.DialogGiftFragment");
        //监听
        myBroadcastReceiver = new MyBroadcastReceiver();
        //注册广播监听
        getActivity().registerReceiver(myBroadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        //注销广播监听
        if (myBroadcastReceiver != null) {
            getActivity().unregisterReceiver(myBroadcastReceiver);
            myBroadcastReceiver = null;
        }
        super.onDestroyView();
    }

    //自定义广播：清除本页礼物的选中状态
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the flags on this page are cleared; the list is then handed back to the adapter
            // so the grid redraws.
            for (int i=0;i<giftGiftList.size();i++){
                giftGiftList.get(i).setChoose(false);
            }
            giftGiftAdapter.setNewData(giftGiftList);
        }
    }



}
