/*
 * Checks reminders for likes and comments on my own dynamic. Her like and comment light the dot on
 * the tab and on the main screen's bottom bar, and the remind list shows both. Returning to the
 * main screen clears the dots. Opening a reminder whose dynamic has since been deleted closes the
 * detail with RESULT_NOT_EXIST.
 */
package com.elrimex.liangyuan.ui.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.ui.dynamic.remind.RemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindTest extends DynamicTests {

    @Test
    public void likesAndCommentsAreRemindedAndADeletedDynamicCloses() throws Exception {
        int id = backend.server.dynamic.publish(me, "我的动态", null, 0);
        // Her like and comment are made before the tab opens, so its first load already sees them.
        backend.call(her, "two/dynamic/partzan", "tpid", "" + id);
        backend.call(her, "two/dynamic/dynamicguest", "tpid", "" + id, "content", "真好看");
        View tab = openTab().getView();
        assertEquals("the remind dot shows", View.VISIBLE, tab.findViewById(R.id.tv_dot_0).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.dynamic_dot).getVisibility());

        click(tab.findViewById(R.id.fl_back));
        RemindActivity remind = next(main, RemindActivity.class);
        backend.settle();
        RecyclerView list = remind.findViewById(R.id.rv_list);
        assertEquals(2, adapter(list).getData().size());
        // The comment, made after the like, is at row 0. It shows its text and hides the thumb.
        assertEquals("评论了你的动态：真好看", text(row(list, 0, R.id.tv_content)));
        assertEquals(View.INVISIBLE, row(list, 0, R.id.iv_thumb).getVisibility());
        // The like row is the reverse: it shows the thumb and hides the content text.
        assertEquals("a like shows the thumb", View.VISIBLE, row(list, 1, R.id.iv_thumb).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1, R.id.tv_content).getVisibility());
        mainScreen.pause().resume(); // back on the main screen the reminders are read
        backend.settle();
        assertEquals(View.GONE, tab.findViewById(R.id.tv_dot_0).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.dynamic_dot).getVisibility());

        // Deleted on the backend while the remind list still shows it.
        backend.call(me, "two/user/photodel", "tpid", "" + id);
        click(row(list, 0, R.id.rl_root));
        DetailActivity detail = next(remind, DetailActivity.class);
        backend.settle();
        assertToast(R.string.toast_dynamic_not_exist);
        assertTrue(detail.isFinishing());
        // The detail closes itself with RESULT_NOT_EXIST and the not-exist toast.
        assertEquals(DetailActivity.RESULT_NOT_EXIST, shadowOf(detail).getResultCode());
    }
}
