/*
 * Base screen for a paged list made of a toolbar, a SwipeRefreshLayout and a RecyclerView from
 * activity_list. Subclasses supply the presenter, title, adapter, empty view and getData(page),
 * and results must come back through setData. mPage is the shared page counter: pull-to-refresh
 * and every onResume reset it to 1, and load-more increments it. setData reads it to choose
 * between replacing and appending. The refresh gesture is disabled while a request runs and
 * re-enabled in setData.
 */
package com.elrimex.liangyuan.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.LightActionBar;

import java.util.List;

public abstract class BaseListActivity<T, V extends IView, P extends BasePresenter<V>> extends BaseActivity {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout listRefresh;
    @BindView(R.id.list_recycler)
    RecyclerView listRecycler;
    public int mPage = 1;
    public BaseQuickAdapter adapter;
    public View emptyView;
    public P mPresenter;


    @Override
    protected int bindLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // Keeps the subclass presenter in mPresenter while also returning it to BaseActivity, so
        // getBaseListPresenter can return it typed as P.
        return mPresenter = bindBaseListPresenter();
    }

    protected abstract P bindBaseListPresenter();

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        getActioBarTitle(mActionBar);
        listRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listRefresh.setEnabled(false);
                mPage = 1;
                getData(mPage);
            }
        });
        adapter = getActioBarAdapter();
        emptyView = getActioBarEmptyView();
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        listRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            mPage++;
            getData(mPage);
            listRefresh.setEnabled(false);
        }, listRecycler);
        // Stays disabled until the first setData, which the load started in onResume triggers.
        listRefresh.setEnabled(false);
    }

    public abstract void getData(int page);

    @Override
    protected void onResume() {
        super.onResume();
        mPage = 1;
        getData(mPage);
    }

    public abstract void getActioBarTitle(LightActionBar mActionBar);

    public abstract BaseQuickAdapter getActioBarAdapter();

    public abstract View getActioBarEmptyView();

    /**
     * Page 1 replaces the list and shows the empty view when the result is null or empty; later
     * pages append. A null or empty result ends load-more on any page. For example, page 3
     * returning 0 items appends nothing and stops paging.
     */
    public void setData(List<T> datas) {
        if (mPage == 1) {
            adapter.setNewData(datas);
            if (datas == null || datas.size() == 0) {
                adapter.setEmptyView(emptyView);
            }
        } else {
            adapter.addData(datas);
        }
        if (datas == null || datas.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        listRefresh.setEnabled(true);
        listRefresh.setRefreshing(false);
    }


    protected P getBaseListPresenter() {
        return mPresenter;
    }
}
