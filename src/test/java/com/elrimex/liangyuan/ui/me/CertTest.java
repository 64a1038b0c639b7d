package com.elrimex.liangyuan.ui.me;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.ui.me.cert.edit.EditActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdStatusActivity;
import com.elrimex.liangyuan.ui.me.cert.id.VeriImagePreviewActivity;
import com.elrimex.liangyuan.view.WhyDialog;
import com.elrimex.liangyuan.ui.me.cert.list.ListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certification: education (house and car alike) and the ID, each refused without a picture. */
public class CertTest extends MeFlow {

    @Test
    public void educationNeedsAPictureThenPassesWithTheUploadedOne() throws Exception {
        for (int i = 0; i < 4; i++) backend.server.dynamic.addTopic("认证话题" + i);
        meTab().findViewById(R.id.ll_academic).performClick();
        ListActivity list = next(main, ListActivity.class);
        list.findViewById(R.id.ll_action).performClick();
        EditActivity edit = next(list, EditActivity.class);
        ((EditText) edit.findViewById(R.id.et_desc)).setText("浙江大学 计算机");
        edit.findViewById(R.id.ll_academic).performClick();
        choose(3);
        Button ok = edit.findViewById(R.id.bt_ok);
        assertFalse("no picture yet", ok.isEnabled());

        row(edit.findViewById(R.id.list), 0).findViewById(R.id.tv_choose).performClick();
        pick(edit, picture(edit));
        assertTrue(ok.isEnabled());
        ok.performClick();
        backend.settle();
        assertEquals(1, me.p.getIntValue("authedu_status"));
        assertEquals("已认证", me.p.getString("authedu"));
        assertTrue(edit.isFinishing());
        assertEquals(PublishActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void idNeedsTheFrontPictureThenPasses() throws Exception {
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
        assertEquals(front, preview.getIntent().getStringExtra("url"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_front_mask).getVisibility());
        id.findViewById(R.id.ll_why).performClick();
        backend.await(() -> dialog(id, WhyDialog.class) != null);
        ok.performClick();
        backend.settle();
        assertEquals(1, me.p.getIntValue("u_credentials_status"));
        assertEquals(Activity.RESULT_OK, shadowOf(id).getResultCode());
    }
}
