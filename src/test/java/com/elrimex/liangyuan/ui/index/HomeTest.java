/*
 * Robolectric tests of MainActivity's home tab (IndexFragment) and the screens it opens, run
 * against the Server held by BackendRule. Each test seeds accounts with user(), builds activities,
 * and calls backend.settle() after every action so replies arrive before the assertions. setUp
 * must run freshInstall before signIn, because the Realm store, the activity list in S and
 * ButterKnife's click flag carry over from earlier tests. home() must follow signIn so the tab
 * loads as a signed-in user. The static helpers (fragment, views, confirmButton and others) are
 * also imported by MatchingFragmentTest.
 */
package com.elrimex.liangyuan.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.UserLoginDate;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.entry.look.special.SpecialActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.index.filter.FilterActivity;
import com.elrimex.liangyuan.ui.index.list.AdListActivity;
import com.elrimex.liangyuan.view.AdvertisementDialog;
import com.elrimex.liangyuan.view.GreetSbDialog;
import com.elrimex.liangyuan.view.VipDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendRule;
import backend.Server;
import backend.Server.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as MainActivity shows it first, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * The signed-in account from setUp, used as the caller in backend.call and as the first id in
     * like lookups.
     */
    Account me;

    /** A user with a profile on the server: sex "1" or "2". */
    public static Account user(BackendRule backend, String name, String sex) {
        // The mobile number comes from the current account count: with 3 accounts already on the
        // server it is "138" plus "00000003", giving 13800000003.
        Account a = backend.server.newUser("138" + String.format("%08d", backend.server.users.size()), "pw");
        a.p.put("u_name", name);
        a.p.put("u_sex", sex);
        a.p.put("u_credentials_status", 1);
        // The IM account and token are built from the id, so id 7 gives "lm7" and "im7"; signIn
        // passes the stored user's pair to NimUIKit.login.
        a.p.put("u_yx_user", "lm" + a.id);
        a.p.put("u_yx_token", "im" + a.id);
        return a;
    }

    /**
     * What a fresh install starts from: the in-memory store and the process-wide helpers (the
     * activity list, ButterKnife's click debouncing) outlive a test.
     */
    public static void freshInstall() throws Exception {
        // Deletes every row of the five stored classes in a single transaction, so no user,
        // settings or visit count survives from a previous test.
        App.realm.executeTransaction(r -> {
            for (Class<? extends io.realm.RealmObject> c : java.util.Arrays.asList(User.class,
                    com.elrimex.liangyuan.bean.Settings.class, com.elrimex.liangyuan.bean.UserLoginDate.class,
                    com.elrimex.liangyuan.bean.UserDzhsz.class, com.elrimex.liangyuan.bean.UserForMessage.class)) {
                r.delete(c);
            }
        });
        com.elrimex.liangyuan.util.S.getInstance().getmList().clear();
        // The static "enabled" flag is set back to true by reflection; a click left disabled by
        // the previous test's debouncing would otherwise swallow the first click here.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /**
     * Signs in as the app keeps a session: the stored user (logged in to the IM as sign-in does),
     * refreshed by the splash screen with the settings.
     */
    public static Account signIn(BackendRule backend) {
        // Sex "1" for the signed-in user; the tests seed the other sex with "2".
        Account me = user(backend, "我", "1");
        // Writes the server's own JSON for this account as the User row, the way a completed
        // sign-in would leave it.
        App.realm.executeTransaction(r -> r.createOrUpdateObjectFromJson(User.class, backend.server.entry.userJson(me).toJSONString()));
        User stored = App.realm.where(User.class).findFirst();
        NimUIKit.login(new LoginInfo(stored.getNimAccount(), stored.getNimToken()), null);
        // The splash screen refreshes the profile and settings; settling here lets those replies
        // land before any test builds MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        backend.settle();
        return me;
    }

    /**
     * Builds MainActivity through setup() (create, start, resume) and settles, so the home tab's
     * first page request has been answered on return.
     */
    public static MainActivity home(BackendRule backend) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        backend.settle();
        return main;
    }

    /** The home tab's view in MainActivity. */
    public static View tab(MainActivity main) {
        return view(main, com.elrimex.liangyuan.ui.index.main.IndexFragment.class);
    }

    /**
     * Idles the main looper so any posted startActivity calls run first. It then drains started
     * intents, skipping those with no component or another class, until one names type. It fails
     * if none does. The activity is built with that intent so it receives the caller's extras.
     */
    public static <T extends Activity> T next(BackendRule backend, Activity from, Class<T> type) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName() + " started", intent);
        T next = Robolectric.buildActivity(type, intent).setup().get();
        backend.settle();
        return next;
    }

    /** The activity's fragment of this type, or one of their children's (a tab, a dialog); null when none is there. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches the top-level fragments and one level of their children, returning the first
        // match in manager order; grandchildren are not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        return null;
    }

    /** The view of the activity's fragment of this type, such as a tab. */
    public static View view(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment f = fragment(activity, type);
        // Raises an assertion naming the missing type rather than letting a null view fail later
        // with a NullPointerException.
        if (f == null) throw new AssertionError("no " + type.getSimpleName());
        return f.getView();
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        // Throws if the id is absent under root or the view is not a TextView.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The views of this type under root, root first, depth first. */
    public static <T> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        // Recurses into each child of a ViewGroup, so nested matches follow their parent in the
        // list; a non-group root yields at most itself.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The "确定" button of the dialog shown last, such as a picker's. */
    public static Button confirmButton() {
        // Looks only in the most recently shown dialog and matches the button text exactly.
        for (Button b : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class)) {
            if ("确定".contentEquals(b.getText())) return b;
        }
        throw new AssertionError("no picker open");
    }

    /** The list measured and laid out tall enough to bind its rows. */
    public static RecyclerView laidOut(RecyclerView list) {
        // A 4000-pixel height lets many more rows get view holders than scrollToEnd's 800-pixel
        // layout, so findViewHolderForAdapterPosition finds rows past the first screen.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The item view at this adapter position (header rows included) once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        // Throws a NullPointerException if that position got no view holder in the layout.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view of the row at position (header rows included). */
    public static void clickRow(BackendRule backend, RecyclerView list, int position, int id) {
        // Settles after the click so any request the click sends is answered before the caller
        // asserts.
        row(list, position).findViewById(id).performClick();
        backend.settle();
    }

    @Before
    public void setUp() throws Exception {
        freshInstall();
        me = signIn(backend);
    }

    /**
     * Twelve users of the other sex and one of the same sex: the list must show only the twelve,
     * 10 on the first page and 2 on the second.
     */
    @Test
    public void listsTheOtherSexPageByPageUntilAnEmptyPage() {
        for (int i = 0; i < 12; i++) user(backend, "她" + i, "2");
        user(backend, "他", "1");
        RecyclerView list = tab(home(backend)).findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, adapter.getData().size());
        scrollToEnd(list);
        assertEquals(12, adapter.getData().size());
        // This third scroll asks for page 3, which comes back empty; the request count is taken
        // after it.
        scrollToEnd(list);
        int asked = backend.server.requests();
        // A fourth scroll must send no request at all, since the empty page ended paging.
        scrollToEnd(list);
        assertEquals("an empty page ends paging", asked, backend.server.requests());
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void aPageThatFailedIsAskedForAgainWhenTheUserRetries() throws Exception {
        for (int i = 0; i < 12; i++) user(backend, "她" + i, "2");
        // Captures the server's real page-2 reply before route() installs a handler that returns
        // it, so the retry can succeed with real data.
        JSONObject second = backend.call(me, "two/index/homeindex", "page", "2", "showtype", "1");
        RecyclerView list = tab(home(backend)).findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A one-element array so the lambda can record that it has already failed once.
        boolean[] failed = {false};
        backend.server.route("two/index/homeindex", r -> {
            // Only the first page-2 request fails; num("page", 1) treats a missing page parameter
            // as page 1.
            if (r.num("page", 1) == 2 && !failed[0]) {
                failed[0] = true;
                throw Server.fail("网络不给力");
            }
            return r.num("page", 1) == 2 ? second : Server.ok(new JSONArray());
        });
        scrollToEnd(list); // page 2 fails
        assertEquals(10, adapter.getData().size());
        // The adapter's last item is the load-more row, which getItemCount counts but getData does
        // not; clicking it after a failure asks for the page again.
        row(list, adapter.getItemCount() - 1).performClick(); // the failed load-more row retries
        scrollToEnd(list);
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void scrollingToTheEndDuringARefreshAddsNoPageToIt() throws Exception {
        for (int i = 0; i < 12; i++) user(backend, "她" + i, "2");
        JSONObject first = backend.call(me, "two/index/homeindex", "page", "1", "showtype", "1");
        JSONObject second = backend.call(me, "two/index/homeindex", "page", "2", "showtype", "1");
        View tab = tab(home(backend));
        RecyclerView list = tab.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The page-1 handler waits on this latch for up to 10 seconds, so the refresh's reply is
        // held back while the test scrolls.
        CountDownLatch release = new CountDownLatch(1);
        backend.server.route("two/index/homeindex", r -> {
            if (r.num("page", 1) == 2) return second;
            release.await(10, TimeUnit.SECONDS); // the refresh's reply comes late
            return first;
        });
        SwipeRefreshLayout refresh = tab.findViewById(R.id.sl_refresh);
        // SwipeRefreshLayout keeps its listener in the private mListener field.
        // setRefreshing(true) does not call the listener, so onRefresh is invoked directly, as a
        // pull gesture would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh(); // pull to refresh
        // Reaches the end while the refresh is still pending; the assertion below shows no second
        // page was added to the refreshed list.
        scrollToEnd(list);
        release.countDown();
        backend.settle();
        assertEquals(10, adapter.getData().size());
        // After the refresh, paging works again: page 2 brings the list from 10 to 12.
        scrollToEnd(list);
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void likeFromTheListTogglesAndOpensTheUser() {
        Account her = user(backend, "她", "2");
        MainActivity main = home(backend);
        RecyclerView list = tab(main).findViewById(R.id.rv_list);
        // The first click creates the like on the server and the second removes it; the single
        // other-sex user is row 0.
        clickRow(backend, list, 0, R.id.ll_like);
        assertNotNull(backend.server.home.like(me.id, her.id));
        clickRow(backend, list, 0, R.id.ll_like);
        assertNull(backend.server.home.like(me.id, her.id));
        clickRow(backend, list, 0, R.id.cv_root);
        DetailActivity detail = next(backend, main, DetailActivity.class);
        assertEquals("她", ((android.widget.TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void filterSendsItsConditionsKeepsExactOnesForMembersAndItsResetShowsAllAgain() {
        user(backend, "她", "2");
        Account other = user(backend, "另一个她", "2");
        MainActivity main = home(backend);
        // fl_icon_1 opens the filter screen.
        tab(main).findViewById(R.id.fl_icon_1).performClick();
        FilterActivity filter = next(backend, main, FilterActivity.class);
        RecyclerView exact = filter.findViewById(R.id.rv_exact);
        // The signed-in user is not a member, so the first exact row opens the VipDialog instead
        // of a condition picker.
        clickRow(backend, exact, 0, R.id.rl_root);
        assertNotNull("advanced search asks non-members to upgrade", fragment(filter, VipDialog.class));
        ((android.widget.EditText) filter.findViewById(R.id.et_search)).setText(String.valueOf(other.id));
        filter.findViewById(R.id.tv_submit).performClick();
        backend.settle();
        RecyclerView list = tab(main).findViewById(R.id.rv_list);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // The top container appears while a filter is applied.
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.fl_top_container).getVisibility());
        // The load-more row asks for the filter's second page, so reset must also drop any paging
        // state left by the filter.
        scrollToEnd(list); // the load-more row asks for the filter's second page
        tab(main).findViewById(R.id.reset).performClick();
        backend.settle();
        // Reset reloads both users and hides the top container again.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals(View.GONE, tab(main).findViewById(R.id.fl_top_container).getVisibility());
    }

    @Test
    public void aSignedUpUserShowsHerCityIncomeAndSignsInTheListCardDetailAndStarSignFilter() throws Exception {
        Account her = backend.server.newUser("13900000021", "pw");
        // The profile is written through the sign-up request. The assertions show what the list
        // makes of it: city "330000-330100" appears as 杭州, and income "3" as 5000-8000元.
        backend.call(her, "two/index/edituserinfo", "username", "小芳", "sex", "2", "cityid", "330000-330100", "quyuid", "330106",
                "birthday", "1995-05-20", "income", "3", "myinfo", "你好"); // as the sign-up form (DataPresenter) sends it
        // A second woman born in the same year but on another day, so age alone cannot separate
        // the two; the star-sign filter at the end must.
        backend.call(user(backend, "小丽", "2"), "two/user/edituser", "birthday", "1995-03-01");
        backend.setPaid(me.id, true); // a member, for the filter's exact rows
        // Stores the refreshed profile so the app sees the membership set just above.
        App.realm.executeTransaction(r -> r.createOrUpdateObjectFromJson(User.class, backend.server.entry.userJson(me).toJSONString()));
        // Expected age is the current calendar year minus 1995, ignoring month and day.
        String age = (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1995) + "岁·";
        MainActivity main = home(backend);
        RecyclerView list = tab(main).findViewById(R.id.rv_list);
        assertEquals("小芳,杭州", text(row(list, 0), R.id.tv_name));
        assertEquals(age + "5000-8000元·", text(row(list, 0), R.id.tv_desc));

        clickRow(backend, list, 0, R.id.cv_root);
        DetailActivity detail = next(backend, main, DetailActivity.class);
        assertEquals("杭州市", text(detail.getWindow().getDecorView(), R.id.tv_location));
        assertEquals(age + "金牛座·属猪", text(detail.getWindow().getDecorView(), R.id.tv_desc));

        SpecialActivity look = Robolectric.buildActivity(SpecialActivity.class, new Intent().putExtra("gender", "2")).setup().get();
        backend.settle();
        // Position 1, because adapter positions include header rows.
        assertEquals(age + "5000-8000元·属猪·", text(row(look.findViewById(R.id.list), 1), R.id.tv_desc));

        tab(main).findViewById(R.id.fl_icon_1).performClick();
        FilterActivity filter = next(backend, main, FilterActivity.class);
        // Row 5 of the exact conditions is the star-sign picker, which only a member can open.
        clickRow(backend, filter.findViewById(R.id.rv_exact), 5, R.id.rl_root); // 星座
        // Sets the first picker column to index 2; the one result, 小芳, shows it selects her sign
        // and not 小丽's.
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.NumberPicker.class).get(0).setValue(2);
        confirmButton().performClick();
        filter.findViewById(R.id.tv_submit).performClick();
        backend.settle();
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals("小芳,杭州", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void thirdVisitOfTheDayOffersToGreetSeveral() {
        Account her = user(backend, "她", "2");
        visitedTwiceToday();
        MainActivity main = home(backend);
        GreetSbDialog greet = fragment(main, GreetSbDialog.class);
        // The first page of the greeting ViewPager is a GridView of users.
        GridView page = (GridView) ((ViewPager) greet.getView().findViewById(R.id.greetsb_viewpager)).getChildAt(0);
        // getView builds the view for item 0, the only other user, and clicks its image to select
        // her before committing.
        page.getAdapter().getView(0, null, page).findViewById(R.id.imageView).performClick();
        greet.getView().findViewById(R.id.greetsb_commint).performClick();
        backend.settle();
        // Each greeting record holds the greeted account's id at index 1.
        assertEquals(her.id, backend.server.home.greets.get(0)[1]);
        // Opening home counted as the third visit today, raising the stored count from 2 to 3.
        assertEquals(3, App.realm.where(UserLoginDate.class).findFirst().getNum());
    }

    @Test
    public void greetingSeveralBeforeTheirListCameSendsNobody() {
        // The list of users to greet never loads, so committing has nobody selected and the server
        // records no greeting.
        backend.server.route("two/User/msguser", r -> { throw new IllegalStateException("list down"); });
        visitedTwiceToday();
        MainActivity main = home(backend);
        fragment(main, GreetSbDialog.class).getView().findViewById(R.id.greetsb_commint).performClick();
        backend.settle();
        assertTrue(backend.server.home.greets.isEmpty());
    }

    @Test
    public void adsShowOnceAndInTheirList() {
        // One ad on the server; the dialog must show on opening home, and the list screen must
        // hold exactly that one entry.
        backend.server.home.addAd(1, 0, backend.server.url("two/web/help"));
        MainActivity main = home(backend);
        assertNotNull(fragment(main, AdvertisementDialog.class));
        // fl_back on the home tab opens the ad list.
        tab(main).findViewById(R.id.fl_back).performClick();
        AdListActivity ads = next(backend, main, AdListActivity.class);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) ads.findViewById(R.id.rv_list)).getAdapter()).getData().size());
    }

    /**
     * Stores a visit count of 2 for today's date (yyyy-MM-dd) and the signed-in id, so the next
     * home visit is the third of the day.
     */
    private void visitedTwiceToday() {
        App.realm.executeTransaction(r -> {
            UserLoginDate today = new UserLoginDate();
            today.setU_id(me.id);
            today.setLogindate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            today.setNum(2);
            r.insertOrUpdate(today);
        });
    }

    private void scrollToEnd(RecyclerView list) {
        // Scrolls to the last adapter item, the load-more row, and lays out an 800-pixel list so
        // that row gets bound and triggers loading. Settling then delivers the page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        backend.settle();
    }
}
