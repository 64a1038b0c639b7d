/*
 * Checks the report screen opened from another user's dynamic. The commit button checks for
 * content, then a reason, then at least one picture, each with its own toast, and only then sends.
 * A sent report is read back from the backend. A refused report leaves the screen open with its
 * upload dialog closed. The reason is picked in a dialog confirmed through HomeTest.confirmButton,
 * after which the first entry of the report array is shown.
 */
package com.elrimex.liangyuan.ui.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.dynamic.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

import static com.elrimex.liangyuan.ui.index.HomeTest.confirmButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportTest extends DynamicTests {

    @Test
    public void reportNeedsTextReasonAndPictureThenIsSent() throws Exception {
        int id = backend.server.dynamic.publish(her, "她的动态", null, 0);
        RecyclerView feed = openTab().getView().findViewById(R.id.rv_dynamic);
        click(row(feed, 1, R.id.fl_more));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // On someone else's dynamic the menu hides delete and offers report.
        assertEquals("others' dynamics can't be deleted", View.GONE, menu.findViewById(R.id.ll_black).getVisibility());
        click(menu.findViewById(R.id.ll_report));
        ReportActivity report = next(main, ReportActivity.class);
        View commit = report.findViewById(R.id.text_1);

        // With nothing filled in, the content check fails first.
        click(commit);
        assertToast(R.string.text_no_content);
        ((EditText) report.findViewById(R.id.content)).setText("广告骚扰");
        // With content present, the next missing field is the report reason.
        click(commit);
        assertToast(R.string.text_no_report_type);
        click(report.findViewById(R.id.type));
        click(confirmButton());
        String first = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.report)[0];
        assertEquals(first, text(report.findViewById(R.id.type)));
        // With content and reason set, a picture is still required.
        click(commit);
        assertToast(R.string.hint_one_picture);

        click(row(report.findViewById(R.id.list), 0, R.id.iv_image)); // the add tile
        pick(report, picture());
        // With all three present the report is sent and the screen finishes.
        click(commit);
        assertToast(R.string.toast_report_success);
        assertTrue(report.isFinishing());
        JSONObject sent = backend.server.dynamic.reports.get(0);
        assertEquals(id, sent.getIntValue("tpid"));
        // The first reason in the array is sent as type 1.
        assertEquals(1, sent.getIntValue("type"));
        assertEquals("广告骚扰", sent.getString("content"));
        // One picked picture is sent as one image.
        assertEquals(1, sent.getJSONArray("imgs").size());
    }

    @Test
    public void aReportTheServerRefusesLeavesTheScreenUsable() throws Exception {
        backend.server.dynamic.publish(her, "她的动态", null, 0);
        // Every report request fails with this message.
        backend.server.route("two/dynamic/against", r -> {
            throw Server.fail("举报失败");
        });
        RecyclerView feed = openTab().getView().findViewById(R.id.rv_dynamic);
        click(row(feed, 1, R.id.fl_more));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_report));
        ReportActivity report = next(main, ReportActivity.class);
        ((EditText) report.findViewById(R.id.content)).setText("广告骚扰");
        click(report.findViewById(R.id.type));
        click(confirmButton());
        click(row(report.findViewById(R.id.list), 0, R.id.iv_image));
        pick(report, picture());
        click(report.findViewById(R.id.text_1));
        assertEquals("举报失败", ShadowToast.getTextOfLatestToast());
        // After the failure the upload dialog is closed and the screen stays open.
        assertFalse("the upload dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(report.isFinishing());
    }
}
