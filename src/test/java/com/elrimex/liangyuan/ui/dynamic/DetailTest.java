/*
 * Checks the dynamic detail screen opened from the feed: commenting, replying, liking and deleting
 * comments, liking the dynamic itself, and deleting an own dynamic. After each case the detail's
 * result is handed back to the main screen so the feed can be checked. Each test first publishes a
 * dynamic on the backend, then opens the dynamic tab. It then taps a view in the feed's first
 * dynamic row through open, which waits for the DetailActivity start and settles the backend. In
 * the detail list, position 0 is the dynamic itself and comments start at position 1.
 */
package com.elrimex.liangyuan.ui.dynamic;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Comment;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.ui.index.HomeTest;
import com.elrimex.liangyuan.view.SquareImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends DynamicTests {

    @Test
    public void commentReplyLikesAndDeleteComeBackToTheFeed() {
        backend.server.dynamic.publish(her, "她的动态", null, 0);
        RecyclerView feed = openTab().getView().findViewById(R.id.rv_dynamic);
        DetailActivity detail = open(feed, R.id.tv_comment);
        RecyclerView list = detail.findViewById(R.id.rv_list);
        BaseQuickAdapter<Comment, ?> comments = adapter(list);
        EditText box = detail.findViewById(R.id.et_comment);

        // A comment made of a single space is refused with the no-content toast, so only the next
        // comment is counted.
        box.setText(" ");
        click(detail.findViewById(R.id.tv_comment_send));
        assertToast(R.string.text_no_content);
        box.setText("你好");
        click(detail.findViewById(R.id.tv_comment_send));
        assertToast(R.string.toast_comment_success);
        assertEquals(1, comments.getData().size());

        click(row(list, 1, R.id.ll_root)); // tapping a comment starts a reply to it
        // The reply prefix names the tapped comment's author, here "我", followed by a space.
        assertEquals("@我 ", box.getText().toString());
        box.append("谢谢");
        click(detail.findViewById(R.id.tv_comment_send));
        assertEquals(2, comments.getData().size());
        // The reply row quotes the comment it answers, as the author's name, a full-width colon
        // and the text.
        assertEquals("@我：你好", text(row(list, 2, R.id.tv_reply)));

        // getItem(0) is this comment because adapter position 0 is the header. Liking it sets
        // isLike and shows a count of 1.
        click(row(list, 1, R.id.ll_thumb));
        assertTrue(comments.getItem(0).isLike());
        assertEquals("1", text(row(list, 1, R.id.tv_thumb)));

        // Deleting the reply leaves only the first comment.
        click(row(list, 2, R.id.bt_remove));
        assertToast(R.string.toast_delete_success);
        assertEquals(1, comments.getData().size());

        click(row(list, 0, R.id.ll_thumb)); // applause: the header's like
        assertToast(R.string.toast_thumb_success);
        assertEquals("1", text(row(list, 0, R.id.tv_thumb)));
        // The header's comment count reads 1: two comments were added and the reply was deleted.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_comment_count, 1), text(row(list, 0, R.id.tv_comment)));

        detail.onBackPressed();
        // Passes the detail's result to the main screen as Android would on return. The feed's
        // first item then shows the like and the comment count.
        shadowOf(main).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        SimpleDynamic shown = DynamicTests.<SimpleDynamic>adapter(feed).getItem(0);
        assertTrue(shown.isLike());
        assertEquals(1, shown.getTp_like());
        assertEquals("1", text(row(feed, 1, R.id.tv_comment)));
    }

    @Test
    public void ownDynamicShowsItsPicturesOnceAndIsDeletedFromTheDetail() {
        // An own dynamic whose three picture URLs are joined by commas.
        backend.server.dynamic.publish(me, "我的动态", backend.server.url("static/a.png") + "," + backend.server.url("static/b.png") + "," + backend.server.url("static/c.png"), 0);
        RecyclerView feed = openTab().getView().findViewById(R.id.rv_dynamic);
        DetailActivity detail = open(feed, R.id.ll_root);
        // fetched when the screen starts and again when it resumes
        assertEquals(3, HomeTest.views(row(detail.findViewById(R.id.rv_list), 0, R.id.fl_container), SquareImageView.class).size());
        // The action button opens a popup menu. Its ll_black entry deletes this own dynamic and
        // finishes the detail.
        click(detail.findViewById(R.id.iv_action));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_black));
        assertTrue(detail.isFinishing());
        shadowOf(main).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Once the result reaches the main screen, the deleted dynamic is gone from the feed.
        assertEquals(0, adapter(feed).getData().size());
    }

    @Test
    public void aDynamicDeletedMeanwhileClosesItsDetailAndLeavesTheFeed() throws Exception {
        int id = backend.server.dynamic.publish(her, "她的动态", null, 0);
        RecyclerView feed = openTab().getView().findViewById(R.id.rv_dynamic);
        // Deleted on the backend after the feed has loaded, so the feed still shows the dynamic
        // when it is tapped.
        backend.call(her, "two/user/photodel", "tpid", "" + id);
        DetailActivity detail = open(feed, R.id.ll_root);
        assertEquals("该动态已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // The feed drops the dynamic once it receives RESULT_NOT_EXIST and the backend settles, as
        // the last assertion shows.
        assertEquals(DetailActivity.RESULT_NOT_EXIST, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        backend.settle();
        assertEquals(0, adapter(feed).getData().size());
    }

    /** Taps the first dynamic's view in the feed, which opens its detail. */
    private DetailActivity open(RecyclerView feed, int view) {
        // Uses position 1 because position 0 of the feed is the topic header. Settling afterwards
        // lets the detail's first requests finish before the test reads it.
        click(row(feed, 1, view));
        DetailActivity detail = next(main, DetailActivity.class);
        backend.settle();
        return detail;
    }
}
