/*
 * Shows one paged, pull-to-refresh list whose source is picked by the fragment arguments. With
 * isGigt set it loads GiftGiftDetail pages into a GiftDetailAdapter, and otherwise it loads
 * GiftPayDetail pages into a RecordsAdapter. getData sends the current page and shows the spinner.
 * Whichever of the two return methods or onError arrives clears the spinner and re-enables
 * pulling. Page 1 replaces the list, later pages append, and an empty or missing page ends
 * load-more.
 */
package com.elrimex.liangyuan.ui.singlelist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.GiftDetailAdapter;
import com.elrimex.liangyuan.adapter.RecordsAdapter;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.result.GiftGiftDetailResult;
import com.elrimex.liangyuan.result.GiftPayDetailResult;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.EmptyNoContent;

import java.util.List;

public class SingleListFragment extends BaseFragment<SingleListContract.View, SingleListPresenter> implements SingleListContract.View {


    @BindView(R.id.single_list_refresh)
    SwipeRefreshLayout singleListRefresh;
    @BindView(R.id.single_list_recycler)
    RecyclerView singleListRecycler;
    /**
     * Passed unchanged to the adapter and to every request. The value "1" also adds the gift-count
     * header.
     */
    private String type;
    /**
     * Page last requested. It is changed by assignments written inside the getData calls, not by
     * getData itself, whose parameter hides this field.
     */
    private int page;
    private RecordsAdapter recordsAdapter;
    private GiftDetailAdapter giftDetailAdapter;

    private boolean isGigt;
    private View HeaderView;
    private TextView header_giftsreceived_giftcount;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        type = args.getString("type");
        isGigt = args.getBoolean("isGigt",false);
    }

    @Override
    protected int bindLayout() {
        return R.layout.single_list;
    }

    @Override
    protected SingleListPresenter bindPresenter() {
        return new SingleListPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // Pulling stays off until the first page answers, and getData disables it again for each
        // load.
        singleListRefresh.setEnabled(false);
        singleListRefresh.setRefreshing(false);

        singleListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 first makes the return method treat the answer as a fresh
                // list.
                getData(page =1 );
            }
        });

        if(isGigt){
            giftDetailAdapter = new GiftDetailAdapter(getActivity(),type);
            if("1".equals(type)){
                // Only type "1" gets the header, and GiftGiftDetailReturn writes the count only
                // for that type, so the header view exists whenever it is used.
                HeaderView =   LayoutInflater.from(getActivity()).inflate(R.layout.header_giftsreceived,null);
                header_giftsreceived_giftcount = (TextView) HeaderView.findViewById(R.id.header_giftsreceived_giftcount);
                giftDetailAdapter.addHeaderView(HeaderView);
            }
            giftDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Skipped while any load is pending, since getData shows the spinner and only
                    // an answer hides it.
                    if (singleListRefresh.isRefreshing()) return;
                    // page is raised before the call, so from page 2 the request is for page 3.
                    getData(page = page + 1);
                }
            });
            singleListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            singleListRecycler.setAdapter(giftDetailAdapter);

        }else{
            recordsAdapter = new RecordsAdapter(getActivity(), type);
            recordsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (singleListRefresh.isRefreshing()) return;
                    getData(page = page + 1);
                }
            });
            singleListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            singleListRecycler.setAdapter(recordsAdapter);



        }




        page = 1;
        getData(page);
    }

    private void getData(int page) {
        // Pulling is blocked while this page loads.
        singleListRefresh.setEnabled(false);
        singleListRefresh.setRefreshing(true);
        if(isGigt){
            // The page goes out as a string, for example "3".
            getPresenter().GiftGiftDetail(type, page + "");
        }else{
            getPresenter().GiftPayDetail(type, page + "");
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), T2.ERR);
        // A failed load-more gives its page back, so the retry asks for the same page.
        if (page > 1) page--;
        if (isGigt) giftDetailAdapter.loadMoreFail();
        else recordsAdapter.loadMoreFail();
        singleListRefresh.setEnabled(true);
        singleListRefresh.setRefreshing(false);
    }

    @Override
    public void GiftPayDetailReturn(List<GiftPayDetailResult> results) {
        // Page 1 swaps in the new rows, and a null list is handed on to setNewData as it is.
        if (this.page == 1) {
            recordsAdapter.setNewData(results);
            if (results == null || results.size() == 0) {
                recordsAdapter.setEmptyView(new EmptyNoContent(getActivity()));
            }
        } else if (results != null) {
            recordsAdapter.addData(results);
        }
        // Empty or null data ends load-more, while any rows leave it open for the next page.
        if (results == null || results.size() == 0) {
            recordsAdapter.loadMoreEnd();
        } else {
            recordsAdapter.loadMoreComplete();
            recordsAdapter.notifyDataSetChanged();
        }
        singleListRefresh.setEnabled(true);
        singleListRefresh.setRefreshing(false);

    }

    @Override
    public void GiftGiftDetailReturn(GiftGiftDetailResult result) {
        if (this.page == 1) {
            if("1".equals(type) && result != null){
                // The count is shown with a unit suffix appended.
                header_giftsreceived_giftcount.setText(result.getGiftcount()+"个");
            }
            giftDetailAdapter.setNewData(result == null ? null : result.getLists());
            if (result == null || result.getLists() == null || result.getLists().size() == 0) {
                giftDetailAdapter.setEmptyView(new EmptyNoContent(getActivity()));
            }
        } else if (result != null && result.getLists() != null) {
            giftDetailAdapter.addData(result.getLists());
        }
        // Uses the same end rule as GiftPayDetailReturn, applied to result.getLists().
        if (result == null || result.getLists() == null || result.getLists().size() == 0) {
            giftDetailAdapter.loadMoreEnd();
        } else {
            giftDetailAdapter.loadMoreComplete();
            giftDetailAdapter.notifyDataSetChanged();
        }
        singleListRefresh.setEnabled(true);
        singleListRefresh.setRefreshing(false);
    }
}
