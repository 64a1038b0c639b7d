package com.elrimex.liangyuan.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.me.main.MeFragment;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.view.CertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;
import backend.Server.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab as a signed-in user reaches it from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    @Rule
    public BackendRule backend = new BackendRule();
    Account me;

    @Before
    public void setUp() throws Exception {
        App.realm.executeTransaction(r -> {
            r.delete(User.class);
            r.delete(Settings.class);
        });
        com.elrimex.liangyuan.util.S.getInstance().getmList().clear();
        java.lang.reflect.Field f = Class.forName("com.squareup.leakcanary.internal.LeakCanaryInternals").getDeclaredField("installedRefWatcher");
        f.setAccessible(true);
        f.set(null, null);
        me = backend.server.newUser("13800000001", "pw");
        me.p.put("u_name", "小明");
        me.p.put("u_sex", "1");
        me.p.put("u_credentials_status", 1);
        App.realm.executeTransaction(r -> r.createOrUpdateObjectFromJson(User.class, backend.server.entry.userJson(me).toJSONString()));
        Robolectric.buildActivity(SplashActivity.class).setup();
        backend.settle();
    }

    MainActivity main;

    /** Opens MainActivity and taps the me tab. */
    View meTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        backend.settle();
        main.findViewById(R.id.bottom_bar_myself).performClick();
        backend.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return f.getView();
        }
        throw new AssertionError("no me tab");
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        backend.settle();
        return next;
    }

    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void meTabShowsTheServersUserOnceLoadedAndOffersCertificationOnce() {
        me.p.put("u_bean", "25");
        View tab = meTab();
        assertEquals("小明", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("(25金豆）", ((TextView) tab.findViewById(R.id.ll_qianbao_n_bean)).getText().toString());
        assertNotNull(dialog(main, CertDialog.class));
        assertTrue(App.realm.where(Settings.class).findFirst().isCertDialogShowed());
        tab.findViewById(R.id.rl_self_info).performClick();
        next(main, ProfileActivity.class);
    }
}
