/*
 * Tests the settings screen and the screens it opens, each reached from the me tab through the
 * settings helper. Most tests click a control, settle the backend, and then check three things:
 * the local Realm database, the signed-in account on the server, and the activity that was
 * started. Confirmation dialogs go through the confirm helper, which presses the newest dialog's
 * positive button and then settles.
 */
package com.elrimex.liangyuan.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.me.black.BlackActivity;
import com.elrimex.liangyuan.ui.me.dzhsz.DzhszActivity;
import com.elrimex.liangyuan.ui.me.settings.AboutActivity;
import com.elrimex.liangyuan.ui.me.settings.SettingsActivity;
import com.elrimex.liangyuan.ui.me.unregister.UnregisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Server.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Settings and the screens it opens: cache, logout, black list, greeting text, unregistering. */
public class SettingsTest extends MeFlow {

    /**
     * Shared entry point: the first icon on the me tab opens settings, and the opened activity is
     * returned for the test to drive.
     */
    SettingsActivity settings() {
        meTab().findViewById(R.id.fl_icon_1).performClick();
        return next(main, SettingsActivity.class);
    }

    /**
     * Settling after the press lets the work started by the confirmation finish before any
     * assertion runs.
     */
    void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.settle();
    }

    @Test
    public void clearingTheCacheEmptiesItAndLogoutClearsTheStoredUser() throws Exception {
        SettingsActivity settings = settings();
        // A 2048-byte file in the cache directory gives the clean action something to delete and a
        // non-zero size before the click.
        File cached = new File(settings.getCacheDir(), "img.cache");
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        settings.findViewById(R.id.ll_clean).performClick();
        backend.settle(); // ButterKnife takes one click a frame
        assertFalse(cached.exists());
        // After cleaning, the size label is expected to read zero bytes in its "0B" form.
        assertEquals("0B", ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString());

        settings.findViewById(R.id.tv_logout).performClick();
        confirm();
        // Logging out must clear three things: the locally stored User, the server-side online
        // flag (set to "0"), and the current screen, which is replaced by starting the splash
        // screen.
        assertNull(App.realm.where(User.class).findFirst());
        assertEquals("0", me.p.getString("u_online"));
        assertEquals(SplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBlackListShowsTheBlockedUserAndRemovesHer() {
        // A second account with a name and birthday, so the black list row has something to
        // display.
        Account her = backend.server.newUser("13800000002", "pw");
        her.p.put("u_name", "小红");
        her.p.put("u_birthday", "1995-01-01");
        // computeIfAbsent creates my blocked set on first use; her id is added to it directly on
        // the server, without any UI.
        backend.server.me.black.computeIfAbsent(me.id, k -> new java.util.LinkedHashSet<>()).add(her.id);
        SettingsActivity settings = settings();
        settings.findViewById(R.id.ll_black).performClick();
        BlackActivity black = next(settings, BlackActivity.class);
        View line = row(black.findViewById(R.id.list), 0);
        assertEquals("小红", ((TextView) line.findViewById(R.id.tv_name)).getText().toString());
        line.findViewById(R.id.bt_remove).performClick();
        backend.settle();
        // Removal must reach the server, not just drop the row from the list.
        assertFalse(backend.server.me.blocked(me.id, her.id));
        assertEquals("解除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOwnGreetingIsSavedOnTheServer() {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.ll_dzhsz).performClick();
        DzhszActivity dzhsz = next(settings, DzhszActivity.class);
        dzhsz.findViewById(R.id.dzhsz_push).performClick();
        ((EditText) dzhsz.findViewById(R.id.dzhsz_content)).setText("你好，很高兴认识你");
        dzhsz.findViewById(R.id.dzhsz_commit).performClick();
        backend.settle();
        // The typed text must be stored on my server account under greet_content after commit.
        assertEquals("你好，很高兴认识你", me.p.getString("greet_content"));
        // onKeyDown must return false for a volume key, so the system still handles it while this
        // screen is open.
        assertFalse("a volume key is left to the system", dzhsz.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void unregisteringRemovesTheAccountAndLogsOut() {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.ll_unregister).performClick();
        // Peeking leaves the intent in the queue, so the next call can still take the started
        // screen; the intent is kept to send a result back later.
        Intent asked = shadowOf(settings).peekNextStartedActivityForResult().intent;
        UnregisterActivity unregister = next(settings, UnregisterActivity.class);
        unregister.findViewById(R.id.rb_reason_2).performClick();
        unregister.findViewById(R.id.bt_commit).performClick();
        confirm();
        // The account is gone from the server as soon as the confirmation is handled, before
        // settings learns anything.
        assertNull(backend.server.users.get(me.id));
        // Delivering RESULT_OK for the peeked request plays the unregister screen finishing; only
        // after this and a settle is the local user expected to be cleared.
        shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, null);
        backend.settle();
        assertNull(App.realm.where(User.class).findFirst());
    }

    @Test
    public void aboutShowsTheServiceContacts() {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.ll_about).performClick();
        AboutActivity about = next(settings, AboutActivity.class);
        // The expected address is read from the Realm Settings record, so the check does not
        // depend on any fixed value.
        assertEquals(App.realm.where(Settings.class).findFirst().getServiceEmail(), ((TextView) about.findViewById(R.id.tv_email)).getText().toString());
    }
}
