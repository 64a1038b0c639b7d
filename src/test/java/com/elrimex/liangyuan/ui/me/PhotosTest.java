/*
 * Tests the me tab's photo lists and the help feedback form against content placed on the backend.
 * Each test publishes or likes through the server before opening the screen, so the list is
 * already filled when it loads. Adding a photo goes through the gallery answered by pick and ends
 * in the publishing screen.
 */
package com.elrimex.liangyuan.ui.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.ui.me.all.AllActivity;
import com.elrimex.liangyuan.ui.me.help.HelpActivity;
import com.elrimex.liangyuan.ui.me.help.feed.FeedActivity;
import com.elrimex.liangyuan.ui.me.like.LikeActivity;

import org.junit.Test;

import backend.Server.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My photos, the photos I liked, help and feedback. */
public class PhotosTest extends MeFlow {

    @Test
    public void myPhotosFollowTheAddTileAndAddingOpensPublishing() throws Exception {
        // One published post with one picture gives the list an image to show after the add tile.
        backend.server.dynamic.publish(me, "周末爬山", backend.server.url("static/a.png"), 0);
        meTab().findViewById(R.id.rl_dynamic_photo).performClick();
        AllActivity all = next(main, AllActivity.class);
        RecyclerView list = all.findViewById(R.id.list);
        // The add tile sits at position 1, and my published picture follows at 2.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.sv_add).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.image).getVisibility());
        row(list, 1).findViewById(R.id.sv_add).performClick();
        String path = picture(all);
        pick(all, path);
        // The picked path reaches publishing in the list extra.
        assertTrue(next(all, PublishActivity.class).getIntent().getStringArrayListExtra("list").contains(path));
    }

    @Test
    public void theLikedPhotosAreListed() throws Exception {
        Account her = backend.server.newUser("13800000002", "pw");
        int post = backend.server.dynamic.publish(her, "晚霞", backend.server.url("static/b.png"), 0);
        backend.call(me, "two/dynamic/partzan", "tpid", String.valueOf(post));
        meTab().findViewById(R.id.ll_like).performClick();
        LikeActivity like = next(main, LikeActivity.class);
        // With a like present, the empty view is gone and the photo sits in row 1.
        assertEquals(View.GONE, like.findViewById(R.id.empty).getVisibility());
        assertEquals(View.VISIBLE, row(like.findViewById(R.id.list), 1).findViewById(R.id.image).getVisibility());
    }

    @Test
    public void feedbackFromHelpReachesTheServer() {
        meTab().findViewById(R.id.ll_help).performClick();
        HelpActivity help = next(main, HelpActivity.class);
        help.findViewById(R.id.feedback).performClick();
        FeedActivity feed = next(help, FeedActivity.class);
        ((EditText) feed.findViewById(R.id.content)).setText("希望增加视频介绍");
        feed.findViewById(R.id.text_1).performClick();
        backend.settle();
        // The typed text becomes the content of the server's first feedback entry, and the form
        // closes after sending.
        assertEquals("希望增加视频介绍", backend.server.me.feedback.get(0).getString("content"));
        assertTrue(feed.isFinishing());
    }
}
