/*
 * Drives the certification screens from the me tab, using the helpers inherited from MeFlow, with
 * the in-process backend answering each request once settle or await lets the queued work run.
 * Each test walks a user path screen by screen: next() takes the activity the previous step
 * started, and pick() answers the gallery. Results between activities are handed back by hand with
 * receiveResult, because Robolectric does not deliver them itself. Assertions then read both the
 * screens and the server's stored account.
 */
package com.elrimex.liangyuan.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.index.HomeTest;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.ui.me.cert.edit.EditActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdStatusActivity;
import com.elrimex.liangyuan.ui.me.cert.id.VeriImagePreviewActivity;
import com.elrimex.liangyuan.view.WhyDialog;
import com.elrimex.liangyuan.ui.me.cert.list.ListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certification: education, house and car, and the ID, each refused without a picture. */
public class CertTest extends MeFlow {

    @Test
    public void eachFormNeedsAPictureThenClosesOnAFreshServerAndListsItsCertificate() throws Exception {
        View tab = meTab();
        // Each pair is the me-tab row that opens one kind of certificate and the text view in that
        // kind's list row that shows what was entered; texts holds the description typed for the
        // same index.
        int[][] forms = {{R.id.ll_academic, R.id.tv_academic}, {R.id.ll_house, R.id.tv_location}, {R.id.ll_car, R.id.tv_brand}};
        String[] texts = {"复旦大学", "上海浦东新区", "大众朗逸"};
        for (int i = 0; i < forms.length; i++) {
            tab.findViewById(forms[i][0]).performClick();
            ListActivity list = next(main, ListActivity.class);
            list.findViewById(R.id.ll_action).performClick();
            // Peeked rather than taken, so the start stays queued; the intent is kept so the edit
            // screen's result can be delivered to the list against it later.
            Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
            EditActivity edit = next(list, EditActivity.class);
            ((EditText) edit.findViewById(R.id.et_desc)).setText(texts[i]);
            // The education form also needs a degree: picker value 4 gives 硕士, which the list row
            // then shows instead of the typed school name.
            if (i == 0) {
                edit.findViewById(R.id.ll_academic).performClick();
                choose(4); // 硕士
            }
            Button ok = edit.findViewById(R.id.bt_ok);
            assertFalse("no picture yet", ok.isEnabled());

            // Row 0 of the edit screen's list is the picture slot; tapping its choose view opens
            // the gallery that pick answers.
            row(edit.findViewById(R.id.list), 0).findViewById(R.id.tv_choose).performClick();
            pick(edit, picture(edit));
            ok.performClick();
            backend.settle();
            assertEquals(edit.getString(R.string.toast_cert_success), ShadowToast.getTextOfLatestToast());
            assertTrue(edit.isFinishing());
            assertEquals(PublishActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
            // The list refreshes only when it gets the edit screen's result, so the finished
            // edit's result intent is passed back against the request captured earlier.
            shadowOf(list).receiveResult(asked, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
            backend.settle();
            View line = row(list.findViewById(R.id.list), 0);
            assertEquals(i == 0 ? "硕士" : texts[i], ((TextView) line.findViewById(forms[i][1])).getText().toString());
        }
    }

    @Test
    public void idNeedsTheFrontPictureThenPasses() throws Exception {
        // A status of 3, instead of the 1 set in setUp, makes the cert row lead through
        // IdStatusActivity to IdActivity.
        me.p.put("u_credentials_status", 3);
        meTab().findViewById(R.id.ll_cert).performClick();
        IdStatusActivity status = next(main, IdStatusActivity.class);
        IdActivity id = next(status, IdActivity.class);
        Button ok = id.findViewById(R.id.bt_ok);
        assertFalse("no front picture", ok.isEnabled());
        id.findViewById(R.id.tv_front).performClick();
        String front = picture(id);
        pick(id, front);
        assertTrue(ok.isEnabled());
        id.findViewById(R.id.iv_front).performClick();
        VeriImagePreviewActivity preview = next(id, VeriImagePreviewActivity.class);
        // The preview gets the chosen file path as its url extra and shows the front-side mask.
        assertEquals(front, preview.getIntent().getStringExtra("url"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_front_mask).getVisibility());
        id.findViewById(R.id.ll_why).performClick();
        // The dialog appears only after queued work runs, so the test waits until the fragment is
        // attached before submitting.
        backend.await(() -> HomeTest.fragment(id, WhyDialog.class) != null);
        ok.performClick();
        backend.settle();
        // Submitting moves the server's credential status from 3 to 1 and returns RESULT_OK to the
        // caller.
        assertEquals(1, me.p.getIntValue("u_credentials_status"));
        assertEquals(Activity.RESULT_OK, shadowOf(id).getResultCode());
    }
}
