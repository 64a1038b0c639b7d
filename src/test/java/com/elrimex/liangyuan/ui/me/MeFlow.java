package com.elrimex.liangyuan.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.index.HomeTest;
import com.elrimex.liangyuan.ui.me.main.MeFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;
import backend.Server.Account;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the me-area tests start from: a user signed in as the app keeps a session (the stored user,
 * refreshed by the splash screen with the settings), the backend stand-in in-process, and the way
 * a user reaches the me tab and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MeFlow {
    @Rule
    public BackendRule backend = new BackendRule();
    protected Account me;

    @Before
    public void setUp() throws Exception {
        HomeTest.freshInstall();
        me = backend.server.newUser("13800000001", "pw");
        me.p.put("u_name", "小明");
        me.p.put("u_sex", "1");
        me.p.put("u_credentials_status", 1);
        App.realm.executeTransaction(r -> r.createOrUpdateObjectFromJson(User.class, backend.server.entry.userJson(me).toJSONString()));
        Robolectric.buildActivity(SplashActivity.class).setup();
        backend.settle();
    }

    protected MainActivity main;

    /** Opens MainActivity and taps the me tab. */
    protected View meTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        backend.settle();
        main.findViewById(R.id.bottom_bar_myself).performClick();
        backend.settle();
        return HomeTest.view(main, MeFragment.class);
    }

    protected <T extends Activity> T next(Activity from, Class<T> type) {
        return HomeTest.next(backend, from, type);
    }

    /** A small PNG in the app's files, as the gallery would hand one over. */
    protected static String picture(Activity activity) throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile("pick", ".png", activity.getFilesDir());
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** Answers the gallery the activity (or one of its fragments) opened last with one picture. */
    protected void pick(Activity activity, String path) {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(path);
        media.setCutPath(path);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(java.util.Collections.singletonList(media)));
        backend.settle();
    }

    /** Picks these rows in the columns of the picker on screen, from the first, and confirms them. */
    protected void choose(int... rows) {
        java.util.List<android.widget.NumberPicker> columns = HomeTest.views(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.NumberPicker.class);
        for (int i = 0; i < rows.length; i++) columns.get(i).setValue(rows[i]);
        HomeTest.confirmButton().performClick();
        backend.settle();
    }

    /** The item view at this adapter position (header rows included) once the list is laid out. */
    protected static View row(android.support.v7.widget.RecyclerView list, int position) {
        return HomeTest.row(list, position);
    }
}
