/*
 * Robolectric tests of the matching tab in MainActivity: a tag cloud of users of the other sex, an
 * age filter returned as an activity result, and a matchmaker button gated by identity state,
 * picks left today and membership. setUp seeds two accounts and the sound provider. openTab must
 * run before any click on main, since it stores the signed-in user, waits for the splash screen to
 * finish and then opens the tab. Timed dialogs and sounds make replies arrive late, so the tests
 * poll conditions with backend.await. tearDown clears the User rows and resets App.idauth to -1,
 * the value openTab waits to see change.
 */
package com.elrimex.liangyuan.ui.matching;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.BackendRule;
import backend.Matching;
import backend.Server;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.matching.filter.FilterActivity;
import com.elrimex.liangyuan.view.MatchingYueLaoDialog;
import com.elrimex.liangyuan.view.MatchingYueLaoNoDialog;
import com.elrimex.liangyuan.view.VipDialog;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.elrimex.liangyuan.ui.index.HomeTest.confirmButton;
import static com.elrimex.liangyuan.ui.index.HomeTest.fragment;
import static com.elrimex.liangyuan.ui.index.HomeTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchingFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * me is a man born in 1990 and ann a woman born in 1995; other tests add more people with
     * person().
     */
    private Server.Account me, ann;
    private MainActivity main;

    @Before
    public void setUp() {
        // the tab and the matchmaker dialog play R.raw sounds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        me = person("13800000001", "男", "Tom", "1990-01-01");
        ann = person("13800000002", "女", "Ann", "1995-05-05");
    }

    @After
    public void tearDown() {
        App.realm.executeTransaction(realm -> realm.delete(User.class));
        // App.idauth is process-wide, so it is set back to -1 for the next test's openTab to wait
        // on.
        App.idauth = -1;
    }

    @Test
    public void openingTheTabFillsTheTagCloudFromTheBackend() {
        TagCloudView cloud = openTab();
        // Only Ann appears: the signed-in man is not shown in his own cloud.
        assertEquals(1, cloud.getChildCount());
        assertEquals("Ann", ((TextView) cloud.getChildAt(0).findViewById(R.id.item_tags_home_nick)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.matching_btn).getVisibility());
        cloud.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tag opens the detail screen with the account id as the "data" extra.
        assertEquals(ann.id, detail.getIntExtra("data", 0));
    }

    @Test
    public void theFilterReloadsTheCloudWithOnlyThoseInTheAgeRange() {
        // Mei is born in 1970, outside the 25 to 40 range chosen below, so the filter must drop
        // her from the two tags.
        person("13800000003", "女", "Mei", "1970-01-01");
        TagCloudView cloud = openTab();
        assertEquals(2, cloud.getChildCount());

        click(main, R.id.matching_shaixuan);
        // The filter is started for a result; its intent is kept so receiveResult can answer that
        // same request.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, started).setup().get();
        click(filter, R.id.matching_filter_age);
        // rows: 不限, 18岁, …: 25岁 is row 8; then 26岁, …: 40岁 is row 14
        List<NumberPicker> columns = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        columns.get(0).setValue(8);
        columns.get(1).setValue(14);
        confirmButton().performClick();
        assertEquals("25岁 - 40岁", ((TextView) filter.findViewById(R.id.matching_filter_age_value)).getText().toString());
        click(filter, R.id.matching_filter_submit);

        // The filter activity was built on its own, so its result code and intent are handed back
        // to main by hand.
        shadowOf(main).receiveResult(started, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        backend.await(() -> cloud.getChildCount() == 1);
        assertEquals("Ann", ((TextView) cloud.getChildAt(0).findViewById(R.id.item_tags_home_nick)).getText().toString());
        // The filter icon switches to its filtered image once a range is applied.
        assertEquals(R.mipmap.btn_sxed_white, shadowOf(((ImageView) main.findViewById(R.id.matching_shaixuan)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noLimitOnAgeLeavesTheFilterOff() {
        openTab();
        click(main, R.id.matching_shaixuan);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, started).setup().get();
        click(filter, R.id.matching_filter_age);
        // Confirming without moving the pickers keeps the first row, which leaves the age
        // unfiltered.
        confirmButton().performClick(); // the first row, 不限
        assertEquals("不限", ((TextView) filter.findViewById(R.id.matching_filter_age_value)).getText().toString());
        click(filter, R.id.matching_filter_submit);

        shadowOf(main).receiveResult(started, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        backend.settle();
        // With no range the icon stays the plain filter image.
        assertEquals(R.mipmap.btn_shaixuan_white, shadowOf(((ImageView) main.findViewById(R.id.matching_shaixuan)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aMemberStartsTheMatchmakerWhoPicksSomeoneToChatWith() {
        backend.setPaid(me.id, true);
        openTab();
        click(main, R.id.matching_btn);
        backend.await(() -> fragment(main, MatchingYueLaoDialog.class) != null);
        // The button stays disabled while the matchmaker dialog runs.
        assertFalse(main.findViewById(R.id.matching_btn).isEnabled());

        // the dialog plays for six seconds, then asks the backend for a pick and opens the chat
        List<String> chats = new ArrayList<>();
        // Drains started intents on each poll, keeping only chat screens, until one opens; intents
        // for other screens are skipped.
        backend.await(() -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(P2PMessageActivity.class.getName())) {
                chats.add(i.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
            }
            return !chats.isEmpty();
        });
        assertTrue(main.findViewById(R.id.matching_btn).isEnabled());
        assertEquals(1, backend.server.matching.matches.size());
        // One pick was used, so one fewer than the daily allowance is left.
        assertEquals(Matching.DAILY - 1, backend.server.matching.left(me));
        assertEquals(Collections.singletonList(ann.p.getString("u_yx_user")), chats);
    }

    @Test
    public void theMatchmakerGateChecksIdentityThenPicksLeftThenMembership() {
        backend.setPaid(me.id, true);
        openTab();
        // a member with no picks left today
        backend.server.matching.used.put(me.id, new String[]{Server.now().substring(0, 10), String.valueOf(Matching.DAILY)});
        click(main, R.id.matching_btn);
        backend.await(() -> fragment(main, MatchingYueLaoNoDialog.class) != null);
        // When no picks are left the button is enabled again and the no-picks dialog shows.
        assertTrue(main.findViewById(R.id.matching_btn).isEnabled());

        // no longer a member (profile refreshed): the VIP offer instead
        backend.setPaid(me.id, false);
        // Stores the refreshed profile so the app sees the membership has ended.
        App.realm.executeTransaction(realm -> realm.createOrUpdateObjectFromJson(User.class,
                backend.server.entry.userJson(me).toJSONString()));
        click(main, R.id.matching_btn);
        backend.await(() -> fragment(main, VipDialog.class) != null);

        // identity not verified: no request, the verification offer
        App.idauth = 0;
        // The request count taken before the click shows the identity check runs without
        // contacting the server.
        int requests = backend.server.requests();
        click(main, R.id.matching_btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(requests, backend.server.requests());
        assertTrue(main.findViewById(R.id.matching_btn).isEnabled());
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the looper runs the posted frame, after which ButterKnife accepts the next click.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this frame
    }

    /** Signed in (the user stored as sign-in stores it), the splash loads settings, profile and ID state, then the tab. */
    private TagCloudView openTab() {
        App.realm.executeTransaction(realm -> realm.createOrUpdateObjectFromJson(User.class,
                backend.server.entry.userJson(me).toJSONString()));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Waits until the splash screen has started its next screen and App.idauth has moved off
        // -1, so MainActivity reads the loaded identity state.
        backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null && App.idauth != -1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bottom_bar_matching);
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
        a.p.put("u_yx_user", "lm" + a.id); // as registration sets them
        // Unlike HomeTest.user, the IM token here is the md5 of "im" plus the id.
        a.p.put("u_yx_token", Server.md5("im" + a.id));
        a.p.put("u_credentials_status", 1);
        return a;
    }
}
