/*
 * Checks the dynamic feed's paging, likes, sharing and deleting of one's own dynamic, and that a
 * next page that failed can be retried. The first page holds ten dynamics, and bringing the end
 * row into sight loads the rest. Adapter positions are one ahead of data indexes because the topic
 * header sits at position 0.
 */
package com.elrimex.liangyuan.ui.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.view.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends DynamicTests {

    @Test
    public void feedPagesLikesTogglesAndDeletesOwn() {
        // Eleven of hers plus one of mine make twelve: page 1 shows ten and page 2 the other two.
        for (int i = 0; i < 11; i++) backend.server.dynamic.publish(her, "她的第" + i + "条", null, 0);
        // Mine is published last and comes first in the feed, which is why row 1 later offers
        // delete.
        backend.server.dynamic.publish(me, "我的动态", backend.server.url("static/a.png"), 0);
        View tab = openTab().getView();
        RecyclerView list = tab.findViewById(R.id.rv_dynamic);
        BaseQuickAdapter<SimpleDynamic, ?> feed = adapter(list);
        assertEquals(10, feed.getData().size());
        row(list, feed.getItemCount() - 1, View.NO_ID); // shows the load-more row
        backend.settle();
        assertEquals("the second page is added", 12, feed.getData().size());

        // adapter positions count the topic header: data index 1 is at position 2
        SimpleDynamic hers = feed.getItem(1);
        // Liking her dynamic sets isLike and raises the shown count to 1.
        click(row(list, 2, R.id.ll_thumb));
        assertTrue(hers.isLike());
        assertEquals("1", text(row(list, 2, R.id.tv_thumb)));
        // A second tap undoes the like and the count returns to 0.
        click(row(list, 2, R.id.ll_thumb));
        assertFalse(hers.isLike());
        assertEquals("0", text(row(list, 2, R.id.tv_thumb)));

        click(row(list, 2, R.id.tv_share));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialog));

        // Row 1 is my own dynamic, so its more menu hides report and offers delete.
        click(row(list, 1, R.id.fl_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.ll_report).getVisibility());
        click(menu.getContentView().findViewById(R.id.ll_black));
        assertToast(R.string.toast_delete_success);
        assertEquals("the feed reloads from page 1", 10, feed.getData().size());
        // None of my dynamics remain after the reload.
        for (SimpleDynamic d : feed.getData()) assertNotEquals(me.id, d.getU_id());
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnRetry() throws Exception {
        for (int i = 0; i < 12; i++) backend.server.dynamic.publish(her, "她的第" + i + "条", null, 0);
        // Both pages are fetched up front with real answers. The route below then replays them.
        JSONObject first = backend.call(me, "two/dynamic/dynamiclist", "page", "1");
        JSONObject second = backend.call(me, "two/dynamic/dynamiclist", "page", "2");
        // A one-element array, so the lambda can see the flag change later in the test.
        boolean[] down = {true};
        backend.server.route("two/dynamic/dynamiclist", r -> {
            // While down[0] is true, any page above 1 fails with an error, and page 1 still
            // succeeds.
            if (down[0] && r.num("page", 1) > 1) throw Server.fail("网络不给力");
            return r.num("page", 1) > 1 ? second : first;
        });
        View tab = openTab().getView();
        RecyclerView list = tab.findViewById(R.id.rv_dynamic);
        BaseQuickAdapter<SimpleDynamic, ?> feed = adapter(list);
        row(list, feed.getItemCount() - 1, View.NO_ID); // shows the load-more row, whose page fails
        backend.settle();
        // The failed page adds nothing, leaving the ten rows from page 1.
        assertEquals(10, feed.getData().size());

        down[0] = false;
        row(list, feed.getItemCount() - 1, View.NO_ID);
        list.findViewHolderForAdapterPosition(feed.getItemCount() - 1).itemView.performClick(); // retry
        // Lays the list out again after the retry tap, before settling the retried request.
        row(list, feed.getItemCount() - 1, View.NO_ID);
        backend.settle();
        assertEquals("the second page comes after all", 12, feed.getData().size());
    }
}
