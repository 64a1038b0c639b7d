/*
 * Covers the me tab and the profile screens, each test starting from the signed-in user that
 * MeFlow sets up. Edits go through the real pickers and editors and are then checked in two
 * places: the server's account fields, and the screen after the profile is reopened from a new
 * MainActivity. This shows the value survived a round trip, not just a change to the local view.
 * Two tests build an editor or the location picker directly from an intent. Two others steer the
 * backend: one fails the user-info route, and one checks the fallback city when locating fails.
 */
package com.elrimex.liangyuan.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrimex.liangyuan.AddressManager;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.index.HomeTest;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.ui.me.profile.LocationActivity;
import com.elrimex.liangyuan.ui.me.profile.MultiEditorActivity;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.ui.me.profile.SingleEditorActivity;
import com.elrimex.liangyuan.ui.me.profile.advance.AdvanceFragment;
import com.elrimex.liangyuan.ui.me.profile.other.OtherFragment;
import com.elrimex.liangyuan.ui.me.profile.self.SelfFragment;
import com.elrimex.liangyuan.view.CertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, the profile and its editors. */
public class MeTest extends MeFlow {

    @Test
    public void meTabShowsTheServersUserOnceLoadedAndOffersCertificationOnce() {
        // The bean count is stored as a string and rendered as "(25金豆）" on the wallet row.
        me.p.put("u_bean", "25");
        View tab = meTab();
        assertEquals("小明", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("(25金豆）", ((TextView) tab.findViewById(R.id.ll_qianbao_n_bean)).getText().toString());
        // The certification dialog appears on this visit, and the stored Settings flag is set once
        // it has.
        assertNotNull(HomeTest.fragment(main, CertDialog.class));
        assertTrue(App.realm.where(Settings.class).findFirst().isCertDialogShowed());
    }

    @Test
    public void aNickEditedInTheProfileReachesTheServer() {
        meTab().findViewById(R.id.rl_self_info).performClick();
        ProfileActivity profile = next(main, ProfileActivity.class);
        profile.findViewById(R.id.ll_nick).performClick();
        // Peeked so it can be answered later with the editor's result; the profile sends the nick
        // only once that result arrives.
        Intent asked = shadowOf(profile).peekNextStartedActivityForResult().intent;
        SingleEditorActivity editor = next(profile, SingleEditorActivity.class);
        ((EditText) editor.findViewById(R.id.editor)).setText("小红");
        // text_1 is the editor's commit control; it sets the result intent that is then delivered
        // by hand.
        editor.findViewById(R.id.text_1).performClick();
        shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        backend.settle();
        assertEquals("小红", me.p.getString("u_name"));
        assertEquals("小红", ((TextView) profile.findViewById(R.id.tv_nick)).getText().toString());
    }

    @Test
    public void partnerPlacesAndAdvancedOptionsShowTheirTextsWhenReopened() {
        meTab().findViewById(R.id.rl_self_info).performClick();
        ProfileActivity profile = next(main, ProfileActivity.class);
        View mate = HomeTest.view(profile, OtherFragment.class);
        mate.findViewById(R.id.ll_place).performClick();
        // Three picker columns, province, city and district: values 1, 0, 2 give 上海·上海市·浦东新区, and
        // 2, 0, 1 give 浙江省·杭州市·西湖区, as asserted after reopening.
        choose(1, 0, 2);
        mate.findViewById(R.id.ll_native_place).performClick();
        choose(2, 0, 1);
        // Each pair is the advanced-options row to tap and the text view showing its choice;
        // choosing value 1 in its single-column picker gives the entry at the same index in
        // seconds.
        int[][] rows = {{R.id.ll_blood, R.id.tv_blood}, {R.id.ll_shape, R.id.tv_shape}, {R.id.ll_data_method, R.id.tv_data_method},
                {R.id.ll_important, R.id.tv_important}, {R.id.ll_wedding_form, R.id.tv_wedding_form},
                {R.id.ll_live_with_parent, R.id.tv_live_with_parent}, {R.id.ll_want_child, R.id.tv_want_child},
                {R.id.ll_house_hold, R.id.tv_house_work}, {R.id.ll_faith, R.id.tv_faith}};
        for (int[] row : rows) {
            HomeTest.view(profile, AdvanceFragment.class).findViewById(row[0]).performClick();
            choose(1);
        }
        // Finishing and going through a fresh MainActivity reloads the profile, so the checks
        // below read saved values rather than the views just edited.
        profile.finish();

        meTab().findViewById(R.id.rl_self_info).performClick();
        profile = next(main, ProfileActivity.class);
        mate = HomeTest.view(profile, OtherFragment.class);
        assertEquals("上海·上海市·浦东新区", ((TextView) mate.findViewById(R.id.tv_place)).getText().toString());
        assertEquals("浙江省·杭州市·西湖区", ((TextView) mate.findViewById(R.id.tv_native_place)).getText().toString());
        String[] seconds = {"B型", "匀称", "看电影", "比较重要", "西式婚礼", "不愿意", "不想要", "对方承担", "佛教"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(seconds[i], ((TextView) HomeTest.view(profile, AdvanceFragment.class).findViewById(rows[i][1])).getText().toString());
        }
    }

    @Test
    public void theOwnPlaceStarSignAndZodiacComeBackByNameWhenReopened() {
        meTab().findViewById(R.id.rl_self_info).performClick();
        View self = HomeTest.view(next(main, ProfileActivity.class), SelfFragment.class);
        self.findViewById(R.id.ll_place).performClick();
        choose(2, 0, 1);
        self.findViewById(R.id.ll_birth).performClick();
        // Date columns year, month, day: 1992, 5, 20 must show 金牛座 as the star sign and 猴 as the
        // zodiac, both derived from the birth date, not picked.
        choose(1992, 5, 20);

        meTab().findViewById(R.id.rl_self_info).performClick();
        self = HomeTest.view(next(main, ProfileActivity.class), SelfFragment.class);
        int[] shown = {R.id.tv_place, R.id.tv_constellation, R.id.tv_zodiac};
        String[] names = {"浙江省·杭州市·西湖区", "金牛座", "猴"};
        for (int i = 0; i < shown.length; i++) assertEquals(names[i], HomeTest.text(self, shown[i]));
    }

    @Test
    public void theNativePlaceIsShownAndSavedApartFromTheOwnPlace() {
        meTab().findViewById(R.id.rl_self_info).performClick();
        View self = HomeTest.view(next(main, ProfileActivity.class), SelfFragment.class);
        // The own-place text and the server's u_province are read before the change, to prove the
        // native-place choice leaves them alone.
        String place = HomeTest.text(self, R.id.tv_place), saved = me.p.getString("u_province");
        self.findViewById(R.id.ll_native_place).performClick();
        choose(2, 0, 1);
        assertEquals("浙江省·杭州市·西湖区", HomeTest.text(self, R.id.tv_native_place));
        // The native place goes to the server under its own field, u_household_quyu, not under the
        // own-place fields.
        assertEquals("330106", me.p.getString("u_household_quyu"));
        assertEquals(place, HomeTest.text(self, R.id.tv_place));
        assertEquals(saved, me.p.getString("u_province"));
    }

    @Test
    public void theMatchingRowOpensFromTheStoredUserWhenTheUpdateFails() {
        // Every user-info request fails, so the matching row has only the user stored by setUp to
        // work from, and it must still open.
        backend.server.route("two/user/userinfo", r -> {
            throw Server.fail("网络错误");
        });
        meTab().findViewById(R.id.rl_map).performClick();
        next(main, com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity.class);
    }

    @Test
    public void editorsSaveOnlyAChangedNonEmptyValue() {
        // The extras give the editor's title, the field key and the current value, so 小明 counts as
        // unchanged.
        Intent start = new Intent().putExtra("title", R.string.hint_nick).putExtra("key", "username").putExtra("value", "小明");
        // A copy is passed, so later putExtra calls on start for the multi-line editor don't reach
        // this activity's intent.
        SingleEditorActivity single = Robolectric.buildActivity(SingleEditorActivity.class, new Intent(start)).setup().get();
        EditText field = single.findViewById(R.id.editor);
        View commit = single.findViewById(R.id.text_1);
        field.setText("小明");
        // Commit stays unclickable for the current value and for empty text, and becomes clickable
        // only for a different non-empty value.
        assertFalse("unchanged", commit.isClickable());
        field.setText("");
        assertFalse("empty", commit.isClickable());
        field.setText("小红");
        assertTrue(commit.isClickable());

        start.putExtra("key", "myinfo").putExtra("value", "");
        MultiEditorActivity multi = Robolectric.buildActivity(MultiEditorActivity.class, start).setup().get();
        ((EditText) multi.findViewById(R.id.editor)).setText("   ");
        multi.findViewById(R.id.text_1).performClick();
        assertFalse("spaces are no content", multi.isFinishing());
        assertEquals(multi.getString(R.string.hint_intro_limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLocationPickerStepsDownAndBackThroughTheLevels() {
        // The picker reads its levels from the named data file.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class,
                new Intent().putExtra("data", "location_filter.json")).setup().get();
        RecyclerView list = location.findViewById(R.id.list);
        // Row 2 at the top level opens its cities, with 杭州市 first.
        clickRow(list, 2);
        assertEquals("杭州市", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // Back at the second level returns to the first level instead of closing.
        location.onBackPressed();
        assertFalse(location.isFinishing());
        clickRow(list, 2);
        // Choosing a city ends the pick: the result holds the province and city ids and names,
        // with 0 and null in the third slot.
        clickRow(list, 0);
        Intent picked = shadowOf(location).getResultIntent();
        assertArrayEquals(new int[]{330000, 330100, 0}, picked.getIntArrayExtra("ids"));
        assertArrayEquals(new String[]{"浙江省", "杭州市", null}, picked.getStringArrayExtra("names"));
    }

    /**
     * Clicks go to the row's rl_root view, not to the item view itself.
     */
    static void clickRow(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.rl_root).performClick();
    }

    @Test
    public void locatingWithoutAPositionFallsBackToTheDefaultCity() {
        java.util.List<String> failures = new java.util.ArrayList<>();
        // The listener records which callback fired; only onFailure with the failure message is
        // expected.
        new AddressManager(org.robolectric.RuntimeEnvironment.getApplication(), new AddressManager.AddressListener() {
            @Override
            public void onSuccess(com.amap.api.location.AMapLocation location) {
                failures.add("located");
            }

            @Override
            public void onFailure(String msg) {
                failures.add(msg);
            }
        }).startLocation();
        backend.settle();
        assertEquals(java.util.Collections.singletonList("地理位置获取失败"), failures);
        // After the failure, the stored current city is 杭州市.
        assertEquals("杭州市", App.realm.where(Settings.class).findFirst().getCurrentCity());
    }
}
