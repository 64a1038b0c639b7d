/*
 * Runs a minimal list screen under Robolectric to check how BaseListActivity pages its data.
 * setData appends each page, and reaching the end of the list asks for the next page. An empty
 * page ends load more, and an empty first page shows the empty view. Screen records every page
 * number handed to getData and keeps its load-more view so the tests can read its status. After
 * each step the tests read the inherited listRecycler, adapter, listRefresh, mPage and emptyView
 * directly.
 */
package com.elrimex.liangyuan.base;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.elrimex.liangyuan.view.CustomLoadMoreView;
import com.elrimex.liangyuan.view.LightActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListActivityTest {

    public static class Screen extends BaseListActivity<String, IView, BasePresenter<IView>> implements IView {
        /**
         * Each page number passed to getData, in call order. The first entry comes from the
         * screen's own setup, before any test step.
         */
        final List<Integer> pages = new ArrayList<>();
        /**
         * Kept in a field so the tests can read getLoadMoreStatus after setData. The adapter is
         * given this same instance.
         */
        final LoadMoreView moreView = new CustomLoadMoreView();

        @Override
        protected BasePresenter<IView> bindBaseListPresenter() {
            return new BasePresenter<>(this);
        }

        @Override
        public void getData(int page) {
            pages.add(page);
        }

        @Override
        public void getActioBarTitle(LightActionBar mActionBar) {
            mActionBar.reset().setTitle("list");
        }

        @Override
        public BaseQuickAdapter getActioBarAdapter() {
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
            adapter.setLoadMoreView(moreView);
            return adapter;
        }

        @Override
        public View getActioBarEmptyView() {
            return new TextView(this);
        }

        @Override
        public void onError(Throwable e) {
        }

        /**
         * Scrolls to the adapter's last position and then runs pending main-looper work, so the
         * load-more request reaches getData before the test asserts.
         */
        void scrollToEnd() {
            listRecycler.scrollToPosition(adapter.getItemCount() - 1);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Builds size labels numbered from the given start, e.g. page(20, 3) gives "user 20", "user
     * 21", "user 22".
     */
    private static List<String> page(int from, int size) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < size; i++) items.add("user " + (from + i));
        return items;
    }

    @Test
    public void pagesAppendUntilAnEmptyPageEndsLoadMore() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Setup alone asks for page 1. Refresh stays disabled until a page has arrived.
        assertEquals(Collections.singletonList(1), screen.pages);
        assertFalse(screen.listRefresh.isEnabled());

        // a full first page: shown, and the next page is asked for at the end of the list
        screen.setData(page(0, 20));
        assertEquals(20, screen.adapter.getData().size());
        assertTrue(screen.listRefresh.isEnabled());
        // Twenty rows count as a full page here. Reaching the end therefore requests page 2, moves
        // mPage to 2 and disables refresh while that page loads.
        screen.scrollToEnd();
        assertEquals(Arrays.asList(1, 2), screen.pages);
        assertEquals(2, screen.mPage);
        assertFalse(screen.listRefresh.isEnabled());

        // a short page is appended and still allows another one
        screen.setData(page(20, 3));
        assertEquals(23, screen.adapter.getData().size());
        // Three rows are fewer than twenty, yet the load-more row stays in its default state
        // instead of ending.
        assertEquals(LoadMoreView.STATUS_DEFAULT, screen.moreView.getLoadMoreStatus());
        screen.scrollToEnd();
        assertEquals(Arrays.asList(1, 2, 3), screen.pages);

        // an empty page: load more ends, the list keeps its rows
        screen.setData(Collections.emptyList());
        // After an empty page the earlier 23 rows remain, load more is marked ended, and refresh
        // is enabled again.
        assertEquals(23, screen.adapter.getData().size());
        assertEquals(LoadMoreView.STATUS_END, screen.moreView.getLoadMoreStatus());
        assertTrue(screen.listRefresh.isEnabled());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyView() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.setData(page(0, 20));
        // Marked refreshing so the test can check that the empty first page stops the spinner.
        screen.listRefresh.setRefreshing(true);

        // pull to refresh goes back to page 1, which now comes back empty
        screen.mPage = 1;
        screen.setData(Collections.emptyList());
        assertEquals(0, screen.adapter.getData().size());
        // The empty view's grandparent is the list's first child view, which is the row that hosts
        // the empty view.
        assertEquals(screen.emptyView.getParent().getParent(), screen.listRecycler.getChildAt(0));
        assertFalse(screen.listRefresh.isRefreshing());
    }
}
