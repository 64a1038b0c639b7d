/*
 * Drives the topic flow on Robolectric: a topic added on the server appears in the dynamic tab's
 * strip, opens from the full topic list into its detail screen, and a post written from that
 * screen reloads the detail list. The helpers openTab, row, next, click, text and adapter come
 * from DynamicTests. The test calls backend.settle() after each screen opens so that its requests
 * have answered before any list is read.
 */
package com.elrimex.liangyuan.ui.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.ui.dynamic.topic.detail.DetailActivity;
import com.elrimex.liangyuan.ui.dynamic.topic.list.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Dynamic.Topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TopicTest extends DynamicTests {

    @Test
    public void topicIsListedOpenedAndJoinedWithText() {
        Topic weekend = backend.server.dynamic.addTopic("周末去哪儿");
        backend.server.dynamic.publish(her, "去爬山", null, weekend.id());
        View tab = openTab().getView();
        RecyclerView strip = tab.findViewById(R.id.rv_topic);
        // Row index 3 is the fourth strip entry, so the topic added here follows the three the
        // server already holds.
        assertEquals("after the server's own three", "周末去哪儿", text(row(strip, 3, R.id.tv_title)));

        click(tab.findViewById(R.id.ll_more));
        ListActivity topics = next(main, ListActivity.class);
        backend.settle();
        RecyclerView list = topics.findViewById(R.id.rv_list);
        // The list holds four topics: the server's three plus the one added above.
        assertEquals(4, adapter(list).getData().size());
        click(row(list, 4, R.id.cv_root)); // after the spacer header
        DetailActivity topic = next(topics, DetailActivity.class);
        backend.settle();
        RecyclerView posts = topic.findViewById(R.id.rv_list);
        assertEquals(1, adapter(posts).getData().size());
        // The content row shows the topic title, a blank line, and then the post text.
        assertEquals("周末去哪儿\n\n去爬山", text(row(posts, 1, R.id.tv_content)));

        ViewGroup screen = (ViewGroup) topic.findViewById(R.id.top_bar).getParent();
        click(screen.getChildAt(screen.getChildCount() - 1)); // "参与话题" over the list
        PublishActivity join = next(topic, PublishActivity.class);
        assertEquals("周末去哪儿", text(join.findViewById(R.id.tv_topic)));
        click(join.findViewById(R.id.text_1));
        // Submitting with an empty content field shows the text_no_content toast, and the screen
        // stays open until text is typed.
        assertToast(R.string.text_no_content);
        ((EditText) join.findViewById(R.id.et_content)).setText("我也去");
        click(join.findViewById(R.id.text_1));
        assertTrue(join.isFinishing());
        assertEquals("the topic reloads after the post", 2, adapter(posts).getData().size());
        assertEquals("我也去", DynamicTests.<SimpleDynamic>adapter(posts).getItem(0).getTp_content());
    }
}
