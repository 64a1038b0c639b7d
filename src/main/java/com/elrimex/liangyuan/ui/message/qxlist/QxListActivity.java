/*
 * Shows a paged, pull-to-refresh list of QxListUser entries fetched through QxListPresenter. The
 * current page lives in mPage. Page 1 (the first load or a pull) builds a fresh adapter, and later
 * pages, asked for by the adapter's load-more callback, are appended. The presenter answers with
 * setQxList or onError, and both end the refresh spinner and re-enable pulling. The last clicked
 * row is kept so that a matching activity result can update it in place.
 */
package com.elrimex.liangyuan.ui.message.qxlist;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.IAdapterOnItemClick;
import com.elrimex.liangyuan.adapter.QxListAdapter;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.List;

public class QxListActivity extends BaseActivity<QxListContract.View, QxListPresenter> implements QxListContract.View{
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list_recycler)
    RecyclerView qxlistRecycler;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout qxlistRefresh;


    private QxListAdapter qxListAdapter;
    /**
     * Page last requested. It starts at 1 and goes back to 1 on each pull.
     */
    private int mPage = 1 ;
    /**
     * Row most recently clicked, which onActivityResult changes.
     */
    private QxListUser mQxListUser;

    @Override
    protected int bindLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected QxListPresenter bindPresenter() {
        return new QxListPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().setTitle("牵线消息").setLeftIcon(R.drawable.left).addLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QxListActivity.this.finish();
            }
        });

        qxlistRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts paging, so setQxList treats the answer as page 1 and replaces
                // the whole list.
                mPage = 1 ;
                getPresenter().getQxList(mPage);
            }
        });

        getPresenter().getQxList(mPage);

    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), T2.ERR);
        qxlistRefresh.setEnabled(true);
        qxlistRefresh.setRefreshing(false);
        // the adapter only exists after the first page has loaded
        if (qxListAdapter != null) {
            qxListAdapter.loadMoreFail();
        }
        // A failed load-more hands its page back. Failing on page 3 leaves mPage at 2, so the next
        // scroll asks for page 3 again.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void setQxList(List<QxListUser> info) {
        // Page 1 replaces the adapter, so a refresh drops the rows of earlier pages.
        if(mPage == 1){
            qxListAdapter = new QxListAdapter(info,1);
            qxListAdapter.setAdapterOnItemClick(new IAdapterOnItemClick<QxListUser>() {
                @Override
                public void onClick(QxListUser qxListUser) {
                  mQxListUser = qxListUser;
                }
            });
            qxlistRecycler.setLayoutManager(new LinearLayoutManager(this));
            qxlistRecycler.setAdapter(qxListAdapter);
            // Skipped while a pull is running. Pulling is then disabled until this page answers,
            // so the two kinds of load never overlap.
            qxListAdapter.setOnLoadMoreListener(() -> {
                if (qxlistRefresh.isRefreshing()) return;
                mPage++;
                getPresenter().getQxList(mPage);
                qxlistRefresh.setEnabled(false);
            }, qxlistRecycler);
        }else{
            qxListAdapter.addData(info);
        }
        // An empty page ends paging, and on page 1 it also shows the empty view.
        if(info.size() == 0){
            if(mPage == 1){
                EmptyView empty = new EmptyView(this);
                empty.setContentResource(R.drawable.empty_guest,R.string.empty_black,R.string.empty_heart_1);
                qxListAdapter.setEmptyView(empty);
            }
            qxListAdapter.loadMoreEnd();
        }else{
            qxListAdapter.loadMoreComplete();
        }
        qxlistRefresh.setEnabled(true);
        qxlistRefresh.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request and result pair 1 and 1 marks the kept row with status "3" and redraws
        // the list.
        if (requestCode == 1 && resultCode == 1) {
            mQxListUser.setQ_status("3");
            qxListAdapter.notifyDataSetChanged();
        }
    }

}
