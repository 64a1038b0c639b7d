/*
 * Base class for the dynamic screen tests. Before each test, signIn creates two accounts, stores
 * "me" in Realm and starts the app. Helpers then drive views and wait on the backend. Every helper
 * that taps a view calls backend.settle afterwards, so the assertions see finished requests. start
 * and next store the intent they consumed in started. Subclasses pass it back through
 * receiveResult when a child activity finishes.
 */
package com.elrimex.liangyuan.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.dynamic.main.DynamicFragment;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendRule;
import backend.Server.Account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signs "me" (a man, a member) in against the backend stand-in beside "her", and opens the dynamic
 * tab as a user does: the app starts at the splash screen, which opens the main screen, and the
 * bottom bar's dynamic tab is tapped.
 */
public abstract class DynamicTests {
    @Rule
    public BackendRule backend = new BackendRule();
    protected Account me, her;
    protected MainActivity main;
    protected ActivityController<MainActivity> mainScreen;
    /** The intent that started the activity start or next gave last. */
    protected Intent started;

    protected Account user(String name, String sex) {
        // The phone number is 139 plus the backend's current user count padded to eight digits,
        // e.g. 13900000002 when two users exist.
        Account a = backend.server.newUser("139" + String.format("%08d", backend.server.users.size()), "pw");
        a.p.put("u_name", name);
        a.p.put("u_sex", sex);
        a.p.put("u_income_id", 2);
        // The photo URL is built from the user's name under the backend's static path.
        a.p.put("u_photo", backend.server.url("static/" + name + ".png"));
        return a;
    }

    @Before
    public void signIn() {
        me = user("我", "1");
        her = user("她", "2");
        // Set before the splash screen is built, so the app's first requests already see "me" as
        // paid.
        backend.setPaid(me.id, true);
        // Stores "me" in Realm from the same JSON the backend builds for that user, so the app
        // starts already signed in.
        App.realm.executeTransaction(r -> r.createOrUpdateObjectFromJson(User.class, backend.server.entry.userJson(me).toJSONString()));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts MainActivity itself. start waits for that intent and builds the
        // activity from it.
        mainScreen = start(splash, MainActivity.class);
        main = mainScreen.get();
        backend.settle();
    }

    protected DynamicFragment openTab() {
        main.findViewById(R.id.bottom_bar_dynamic).performClick();
        backend.settle();
        // The tab's fragment is found by type among the main screen's fragments. If none is found,
        // the tap did not open it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) return (DynamicFragment) f;
        }
        throw new AssertionError("no dynamic tab");
    }

    @SuppressWarnings("unchecked")
    protected static <T> BaseQuickAdapter<T, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<T, ?>) list.getAdapter();
    }

    /** The view with this id in the list's row at an adapter position, scrolled into sight. */
    protected static View row(RecyclerView list, int position, int id) {
        // Scrolling alone only requests a layout. Measuring and laying out at a fixed 480×800 runs
        // that layout now, so the holder for the position is bound.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // With View.NO_ID the lookup returns null, which callers use to bring the load-more row
        // into sight. A position that still has no holder throws NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected void click(View view) {
        // Settling after every tap means requests started by the click have finished before the
        // caller asserts.
        view.performClick();
        backend.settle();
    }

    protected static void assertToast(int text) {
        // Compares against the latest toast only, so an earlier toast with the same text would not
        // be noticed.
        assertEquals(App.ctx.getString(text), ShadowToast.getTextOfLatestToast());
    }

    protected <A extends Activity> A next(Activity from, Class<A> type) {
        return start(from, type).get();
    }

    /** Starts the next activity of this type that the app asks for, as Android would. */
    protected <A extends Activity> ActivityController<A> start(Activity from, Class<A> type) {
        // Cleared first so an intent left over from an earlier call cannot end the wait.
        started = null;
        backend.await(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            // Each check takes the next queued start. Intents for other classes are consumed and
            // skipped.
            if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) started = intent;
            return started != null;
        });
        // Built from the caught intent so its extras reach the new activity.
        return Robolectric.buildActivity(type, started).setup();
    }

    /** Answers the picture picker that the activity opened with these pictures. */
    protected static void pick(Activity from, File... pictures) {
        List<LocalMedia> media = new ArrayList<>();
        for (File f : pictures) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            media.add(m);
        }
        Intent request;
        // Skips for-result requests until the picture picker's. If the queue runs out first, the
        // null result throws NullPointerException.
        do {
            request = shadowOf(from).getNextStartedActivityForResult().intent;
        } while (!PictureSelectorActivity.class.getName().equals(request.getComponent().getClassName()));
        // Answers with the picker's own request intent, so the activity's onActivityResult sees
        // the request it made.
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
    }

    protected static File picture() throws Exception {
        File f = File.createTempFile("pic", ".png");
        // A 40×30 all-black RGB PNG in a temporary file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }
}
