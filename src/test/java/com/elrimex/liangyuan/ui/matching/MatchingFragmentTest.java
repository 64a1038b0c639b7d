package com.elrimex.liangyuan.ui.matching;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.BackendRule;
import backend.Server;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.matching.filter.FilterActivity;
import com.moxun.tagcloudlib.view.TagCloudView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchingFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private Server.Account me;
    private MainActivity main;

    @Before
    public void setUp() {
        // the tab and the matchmaker dialog play R.raw sounds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        me = person("13800000001", "男", "Tom", "1990-01-01");
        person("13800000002", "女", "Ann", "1995-05-05");
    }

    @After
    public void tearDown() {
        App.realm.executeTransaction(realm -> realm.delete(User.class));
        App.idauth = -1;
    }

    @Test
    public void openingTheTabFillsTheTagCloudFromTheBackend() {
        TagCloudView cloud = openTab();
        assertEquals(1, cloud.getChildCount());
        assertEquals("Ann", ((TextView) cloud.getChildAt(0).findViewById(R.id.item_tags_home_nick)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.matching_btn).getVisibility());
    }

    /** Signed in (the user stored as sign-in stores it), the splash loads settings, profile and ID state, then the tab. */
    private TagCloudView openTab() {
        App.realm.executeTransaction(realm -> realm.createOrUpdateObjectFromJson(User.class,
                backend.server.entry.userJson(me).toJSONString()));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null && App.idauth != -1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_bar_matching).performClick();
        TagCloudView cloud = main.findViewById(R.id.fragment_tagcloud);
        backend.await(() -> cloud.getChildCount() > 0);
        return cloud;
    }

    private Server.Account person(String mobile, String sex, String name, String birthday) {
        Server.Account a = backend.server.newUser(mobile, "123456");
        a.p.put("u_name", name);
        a.p.put("u_sex", sex);
        a.p.put("u_province", "3");
        a.p.put("u_city", "45");
        a.p.put("u_birthday", birthday);
        a.p.put("u_yx_user", "lm" + a.id);
        a.p.put("u_credentials_status", 1);
        return a;
    }
}
