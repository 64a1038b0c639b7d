/*
 * Publishes a dynamic from the feed's publish button. An attempt with no picture is refused on
 * screen with no backend request. An attempt with a picture finishes the publish screen, and the
 * post appears at the top of the feed after a refresh. Each attempt goes through the picture
 * picker via pick. next then catches the PublishActivity that the main screen starts.
 */
package com.elrimex.liangyuan.ui.dynamic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PublishTest extends DynamicTests {

    @Test
    public void publishNeedsAPictureThenUploadsAndPosts() throws Exception {
        View tab = openTab().getView();
        click(tab.findViewById(R.id.iv_publish));
        // Answers the picker with an empty selection.
        pick(main);
        PublishActivity empty = next(main, PublishActivity.class);
        ((EditText) empty.findViewById(R.id.et_content)).setText("只有文字");
        int asked = backend.server.requests();
        click(empty.findViewById(R.id.text_1));
        assertToast(R.string.text_no_image);
        // An unchanged request count shows that the refused attempt sent nothing to the backend.
        assertEquals(asked, backend.server.requests());
        assertFalse(empty.isFinishing());

        click(tab.findViewById(R.id.iv_publish));
        pick(main, picture());
        PublishActivity publish = next(main, PublishActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("今天天气很好");
        click(publish.findViewById(R.id.text_1));
        assertTrue(publish.isFinishing());

        SwipeRefreshLayout refresh = tab.findViewById(R.id.sl_refresh);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field, so it
        // can be called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh(); // pull to refresh
        backend.settle();
        SimpleDynamic posted = DynamicTests.<SimpleDynamic>adapter((RecyclerView) tab.findViewById(R.id.rv_dynamic)).getItem(0);
        assertEquals("今天天气很好", posted.getTp_content());
        // One picture makes the post a single-image item, and its path under /uploads/ shows that
        // the picture was uploaded.
        assertEquals(SimpleDynamic.TYPE_SINGLE, posted.getItemType());
        assertTrue(posted.getTp_img()[0].contains("/uploads/"));
    }
}
