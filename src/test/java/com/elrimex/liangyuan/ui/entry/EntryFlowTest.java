/*
 * Tests each entry screen on Robolectric against the server held by BackendRule. It covers the
 * splash's settings load, its retry, and its routing by profile state, payment and audit mode;
 * sign-up and sign-in; the profile form; the welcome pages; the main screen's tabs and kick-out;
 * the visitor's look-through screens; the pay page; and the gallery. Every test starts from
 * HomeTest.freshInstall. Helpers seed accounts on the server, write the signed-in User or Settings
 * into Realm directly, and follow started intents with next or awaitNext. click idles the main
 * looper after each tap, so queued work runs before the next step.
 */
package com.elrimex.liangyuan.ui.entry;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.data.DataActivity;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.entry.gallery.GalleryActivity;
import com.elrimex.liangyuan.ui.entry.input.InputActivity;
import com.elrimex.liangyuan.ui.entry.look.GenderActivity;
import com.elrimex.liangyuan.ui.entry.look.help.HelpActivity;
import com.elrimex.liangyuan.ui.entry.look.index.IndexActivity;
import com.elrimex.liangyuan.ui.entry.look.special.SpecialActivity;
import com.elrimex.liangyuan.ui.entry.signin.SigninActivity;
import com.elrimex.liangyuan.ui.entry.signup.SignupActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.entry.welcome.WelcomeActivity;
import com.elrimex.liangyuan.ui.index.HomeTest;
import com.elrimex.liangyuan.ui.me.cert.id.IdActivity;
import com.elrimex.liangyuan.view.IntroDialog;
import com.elrimex.liangyuan.view.LoginDialog;
import com.elrimex.liangyuan.view.LookGuideDialog;
import com.elrimex.liangyuan.view.LookGuideDialog2;
import com.elrimex.liangyuan.view.PayDialog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valnorix.myapplibrary.dialog.DialogChooseTwo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.zc.swiple.SwipeFlingView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import backend.BackendRule;
import backend.Server;

import static com.elrimex.liangyuan.ui.index.HomeTest.confirmButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and entry flow from App and SplashActivity against the backend stand-in: each screen
 * is opened with the intent the screen before it started.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryFlowTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void forgetTheLastRun() throws Exception {
        // Each test begins as a fresh install, and coarse location is granted to the application
        // before any screen opens.
        HomeTest.freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void withoutAccountTheSplashLoadsTheSettingsAndOffersTheWaysIn() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The test waits for the splash layout to become visible, then expects the settings that
        // came from the server to be stored in Realm.
        backend.await(() -> splash.findViewById(R.id.splash_layout).getVisibility() == View.VISIBLE);
        assertEquals("400-000-0000", App.realm.where(Settings.class).findFirst().getServiceTel());

        click(splash, R.id.bt_look);
        // next consumes the started intent, so the intent read after the second tap is the one
        // that tap started.
        assertEquals(GenderActivity.class.getName(), next(splash).getComponent().getClassName());
        click(splash, R.id.bt_signup);
        assertEquals(InputActivity.class.getName(), next(splash).getComponent().getClassName());

        // sent back after a forced logout: the kicked-out notice, closed only by its button
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("boolean", true)).setup();
        Dialog kicked = ShadowDialog.getLatestDialog();
        assertTrue(kicked.isShowing());
        // Not cancelable means neither the back key nor an outside tap closes the notice.
        assertFalse(shadowOf(kicked).isCancelable());
    }

    @Test
    public void aFailedSettingsRequestOffersARetryThenLeadsInOnTheStoredSettings() throws Exception {
        // The real publicinfo answer is fetched once and kept, so the route below can fail on
        // demand and later replay it.
        JSONObject info = backend.call(backend.server.newUser("13900000031", "abc123"), "two/index/publicinfo");
        info.getJSONObject("data").remove("wc_kefus"); // a server that lists no service accounts
        // A one-element array lets the lambda read a flag the test flips; the route throws for as
        // long as it holds true.
        boolean[] down = {true};
        backend.server.route("two/index/publicinfo", r -> {
            if (down[0]) throw Server.fail("服务器维护中");
            return info;
        });
        SplashActivity first = Robolectric.setupActivity(SplashActivity.class);
        backend.await(() -> ShadowDialog.getLatestDialog() != null);
        down[0] = false;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.await(() -> first.findViewById(R.id.splash_layout).getVisibility() == View.VISIBLE);
        assertEquals("400-000-0000", App.realm.where(Settings.class).findFirst().getServiceTel());

        // With the server failing again, a second splash still shows its layout, on the settings
        // the first run stored.
        down[0] = true;
        SplashActivity next = Robolectric.setupActivity(SplashActivity.class);
        backend.await(() -> next.findViewById(R.id.splash_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAccountGoneFromTheServerIsLoggedOut() {
        Server.Account gone = account("13900000021", "小林", 1, true);
        signedIn(gone);
        // The app still holds this account's session when the server drops it; the splash must
        // then clear the stored User, restart itself and finish.
        backend.server.users.remove(gone.id);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(SplashActivity.class.getName(), awaitNext(splash).getComponent().getClassName());
        assertNull(App.realm.where(User.class).findFirst());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSplashRoutesAStoredUserByMarkAndAuditMode() {
        // Each row maps the account fields and audit mode to a screen. No name with status 0 leads
        // to DataActivity, and status 3 to IdActivity. Status 1 unpaid leads to PayActivity in
        // audit mode "0" but to MainActivity in mode "1". Status 1 paid leads to MainActivity.
        // Rows 281 and 282 reuse one mobile, and account() finds and updates it.
        assertEquals(DataActivity.class, routeOf(account("13900000001", null, 0, false), "0"));
        assertEquals(IdActivity.class, routeOf(account("13900000002", "小红", 3, false), "0"));
        assertEquals(PayActivity.class, routeOf(account("13900000003", "小兰", 1, false), "0"));
        assertEquals(MainActivity.class, routeOf(account("13900000003", "小兰", 1, false), "1"));
        assertEquals(MainActivity.class, routeOf(account("13900000004", "小青", 1, true), "0"));
    }

    @Test
    public void signUpWithTheSmsCodeLeadsToTheProfileForm() {
        settings();
        Activity signup = open(SignupActivity.class, afterInput("13800000001"));
        click(signup, R.id.tv_agree);
        // The agreement link opens a browser whose loaded URL begins with the server's
        // two/web/agree address.
        BrowserActivity agreement = open(BrowserActivity.class, next(signup));
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.web)).getLastLoadedUrl().startsWith(backend.server.url("two/web/agree")));

        click(signup, R.id.bt_send);
        backend.await(() -> backend.server.sentCode("13800000001") != null);
        type(signup, R.id.et_code, backend.server.sentCode("13800000001"));
        type(signup, R.id.et_password, "abc123");
        click(signup, R.id.bt_next);
        assertEquals(DataActivity.class.getName(), awaitNext(signup).getComponent().getClassName());
        // The stored User's id equals the new server account's id, so sign-up both created the
        // account and saved the session.
        assertEquals(backend.server.byMobile("13800000001").id, App.realm.where(User.class).findFirst().getId());
    }

    @Test
    public void signInWithThePasswordOrRetrieveIt() {
        settings();
        backend.server.newUser("13800000002", "abc123");
        Activity signin = open(SigninActivity.class, afterInput("13800000002"));
        type(signin, R.id.et_password, "wrong1");
        click(signin, R.id.bt_ok);
        backend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", toast());

        // The retrieve link opens SignupActivity again; completing it changes the account's
        // password on the server, and a dialog appears.
        click(signin, R.id.tv_retrieve);
        Activity retrieve = open(SignupActivity.class, next(signin));
        click(retrieve, R.id.bt_send);
        backend.await(() -> backend.server.sentCode("13800000002") != null);
        type(retrieve, R.id.et_code, backend.server.sentCode("13800000002"));
        type(retrieve, R.id.et_password, "xyz789");
        click(retrieve, R.id.bt_next);
        backend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("xyz789", backend.server.byMobile("13800000002").password);

        // Back on the first sign-in screen, the new password now passes and leads to DataActivity.
        type(signin, R.id.et_password, "xyz789");
        click(signin, R.id.bt_ok);
        assertEquals(DataActivity.class.getName(), awaitNext(signin).getComponent().getClassName());
        assertEquals("13800000002", App.realm.where(User.class).findFirst().getTel());
    }

    @Test
    public void theProfileFormSavesTheBasicData() throws Exception {
        settings();
        signedIn(account("13800000003", null, 0, false));
        DataActivity data = Robolectric.setupActivity(DataActivity.class);
        click(data, R.id.data_avatar_layout);
        LocalMedia avatar = new LocalMedia();
        avatar.setCutPath(picture().getPath());
        // PictureSelector.putIntentResult builds the result the picker returns, here holding one
        // cropped image: the 8 by 8 PNG from picture().
        shadowOf(data).receiveResult(next(data), Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(avatar)));
        type(data, R.id.et_nick, "小白");
        click(data, R.id.data_sex_female);
        // Location, birth date and income each open a picker, and confirmButton accepts its
        // current choice.
        for (int row : new int[]{R.id.rl_location, R.id.rl_birth, R.id.rl_income}) {
            click(data, row);
            click(confirmButton());
        }
        click(data, R.id.et_intro_layout);
        // The intro screen's result carries its text under the "value" extra.
        shadowOf(data).receiveResult(next(data), Activity.RESULT_OK, new Intent().putExtra("value", "喜欢旅行"));
        // With the avatar, nickname, gender, the three picked rows and the intro all set, the next
        // button is enabled.
        assertTrue(data.findViewById(R.id.bt_next).isEnabled());

        click(data, R.id.bt_next);
        assertEquals(IdActivity.class.getName(), awaitNext(data).getComponent().getClassName());
        Server.Account saved = backend.server.byMobile("13800000003");
        assertEquals("小白", saved.p.getString("u_name"));
        // The female choice is saved as u_sex "2", and the uploaded avatar's URL lies under the
        // server's uploads path.
        assertEquals("2", saved.p.getString("u_sex"));
        assertTrue(saved.p.getString("u_img").startsWith(backend.server.url("uploads/")));
    }

    @Test
    public void theWelcomePagesEndWithEnterAndAreMarkedShown() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.pager);
        TextView action = welcome.findViewById(R.id.action);
        // There are five pages. On the last one, index 4, the action reads hint_enter; tapping it
        // finishes the screen and records in Settings that the welcome was shown.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        assertEquals(welcome.getString(R.string.hint_enter), action.getText().toString());
        click(action);
        assertTrue(welcome.isFinishing());
        assertTrue(App.realm.where(Settings.class).findFirst().isWelcomeShowed());
    }

    @Test
    public void theMainScreenSwitchesTabsAndLogsOutWhenKicked() {
        settings();
        // With version_status "1" the main screen opens with a DialogChooseTwo, which is dismissed
        // before the tabs are checked.
        App.realm.executeTransaction(realm -> realm.where(Settings.class).findFirst().setVersion_status("1"));
        signedIn(account("13800000004", "小紫", 1, true));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shown(main, DialogChooseTwo.class).dismiss();
        // Tab numbers are indexes among the five container fragments: 1 when the screen opens, and
        // 3 after the message button.
        assertEquals(1, shownTab(main));
        click(main, R.id.bottom_bar_message);
        assertEquals(3, shownTab(main));

        // Posting KICKOUT to the NIM auth observer sends the app to the splash with the "boolean"
        // extra true and removes the stored User.
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(StatusCode.KICKOUT);
        Intent back = next(main);
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("boolean", false));
        assertNull(App.realm.where(User.class).findFirst());
    }

    @Test
    public void aVisitorLooksThroughTheListOpensAUserAndIsAskedToSignIn() {
        settings();
        // The two accounts have opposite genders, so choosing female leaves only 小花 in the list,
        // which is why the count is 1.
        Server.Account her = account("13900000011", "小花", 0, false);
        her.p.put("u_sex", "2");
        her.p.put("u_info", "喜欢旅行");
        account("13900000012", "小刚", 0, false).p.put("u_sex", "1");
        GenderActivity gender = Robolectric.setupActivity(GenderActivity.class);
        click(gender, R.id.iv_female);
        SpecialActivity special = open(SpecialActivity.class, next(gender));
        RecyclerView list = special.findViewById(R.id.list);
        backend.await(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out at 720 by 1280 so that
        // findViewHolderForAdapterPosition has a bound holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) card.findViewById(R.id.tv_name)).getText().toString().startsWith("小花"));
        click(card.findViewById(R.id.cv_root));
        DetailActivity detail = open(DetailActivity.class, next(special));
        backend.await(() -> "喜欢旅行".contentEquals(((TextView) detail.findViewById(R.id.tv_intro)).getText()));
        assertEquals("小花", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertTrue("a visitor's look records no visit", backend.server.home.visits.isEmpty());

        // Back on the list card, the description opens an IntroDialog. Liking as a visitor opens a
        // LoginDialog, whose button leads to InputActivity.
        click(card.findViewById(R.id.ll_desc));
        shown(special, IntroDialog.class).dismiss();
        click(card.findViewById(R.id.ll_like));
        LoginDialog login = shown(special, LoginDialog.class);
        click(login.getView().findViewById(R.id.bt_login));
        assertEquals(InputActivity.class.getName(), next(special).getComponent().getClassName());
    }

    @Test
    public void theLookThroughCardsGuideOnceThenAskToSignInToLike() {
        settings();
        account("13900000013", "小月", 0, false).p.put("u_sex", "2");
        account("13900000014", "小雪", 0, false).p.put("u_sex", "2");
        // The gender extra "2" matches the two female accounts seeded above.
        IndexActivity look = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("gender", "2")).setup().get();
        shown(look, LookGuideDialog2.class).dismiss();
        // Idling after the dismiss lets the shown flag reach Settings before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(App.realm.where(Settings.class).findFirst().isLookGuide2Showed());
        SwipeFlingView stack = look.findViewById(R.id.fv_stack);
        backend.await(() -> stack.getChildCount() > 0);

        // A right swipe brings up a LookGuideDialog. The loop dismisses it from a copy of the
        // fragment list, because dismissing changes the manager's own list.
        stack.selectRight(false);
        backend.await(() -> look.getSupportFragmentManager().getFragments().size() >= 2);
        for (Fragment f : new java.util.ArrayList<>(look.getSupportFragmentManager().getFragments())) {
            if (f instanceof LookGuideDialog) ((LookGuideDialog) f).dismiss();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(App.realm.where(Settings.class).findFirst().isLookGuideShowed());

        // Even after both guides, liking needs an account, so the LoginDialog appears.
        click(look, R.id.iv_like);
        shown(look, LoginDialog.class);

        click(look, R.id.iv_help);
        Activity help = open(HelpActivity.class, next(look));
        type(help, R.id.et_content, "想找杭州的");
        // Submitting a help request finishes the help screen.
        click(help, R.id.bt_commit);
        backend.await(help::isFinishing);
    }

    @Test
    public void thePayPageSellsItsPlanWhoseOrderEndsUnpaid() throws Exception {
        settings();
        Server.Account a = account("13900000015", "小夏", 1, false);
        a.p.put("u_sex", "1");
        signedIn(a);
        // The "data" extra "1" opens the pay page for an account with u_sex "1".
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("data", "1")).setup().get();
        WebView page = pay.findViewById(R.id.wv_pay);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.startsWith(backend.server.url("two/web/mpayauth")));
        // The test fetches the page again over HTTP to read its HTML. The regex takes the amount n
        // passed to the bridge's pay handler, and the body must also offer the twelve-month plan
        // at n 元.
        String body = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
        java.util.regex.Matcher button = java.util.regex.Pattern.compile("WebViewJavascriptBridge\\.callHandler\\('JavascriptInterface', '(\\d+)'\\)").matcher(body);
        assertTrue(body, button.find() && body.contains("会员 12个月：" + button.group(1) + "元"));
        // the page's pay button
        ((BridgeWebView.JsInterface) shadowOf(page).getJavascriptInterface(BridgeWebView.BRIDGE_INTERFACE)).send("JavascriptInterface", button.group(1), null);
        backend.await(() -> HomeTest.fragment(pay, PayDialog.class) != null);
        View dialog = HomeTest.fragment(pay, PayDialog.class).getView();
        assertEquals(button.group(1) + "元", ((TextView) dialog.findViewById(R.id.dialog_pay_new_price)).getText().toString());
        click(dialog.findViewById(R.id.dialog_pay_new_real_pay));
        backend.await(() -> ShadowToast.getLatestToast() != null);
        // Payment cannot complete here, so the toast starts with pay_failure formatted with an
        // empty string. The order is still recorded with total n, the page stays open and the
        // account stays unpaid.
        assertTrue(toast(), toast().startsWith(pay.getString(R.string.pay_failure, "")));
        assertEquals(button.group(1), backend.server.me.orders.get(0).getString("total"));
        assertFalse(pay.isFinishing());
        assertFalse(backend.server.users.get(a.id).paid());
    }

    @Test
    public void theChosenCoverOpensInTheGallery() throws Exception {
        ImageActivity image = Robolectric.setupActivity(ImageActivity.class);
        click(image, R.id.tv_image);
        LocalMedia cover = new LocalMedia();
        cover.setCutPath(picture().getPath());
        shadowOf(image).receiveResult(next(image), Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(cover)));
        // Tapping the chosen image opens the gallery on "1/1", its only picture.
        click(image, R.id.iv_image);
        GalleryActivity gallery = open(GalleryActivity.class, next(image));
        assertEquals("1/1", ((TextView) gallery.findViewById(R.id.index)).getText().toString());
    }

    // ---- helpers ----

    /** The phone screen as the splash opens it: the number typed and checked by the server. */
    private Intent afterInput(String mobile) {
        InputActivity input = Robolectric.setupActivity(InputActivity.class);
        type(input, R.id.et_phone, mobile);
        click(input, R.id.bt_next);
        // Returns the intent InputActivity started: SignupActivity for a new number and
        // SigninActivity for a registered one, as the callers open them.
        return awaitNext(input);
    }

    /**
     * Finds the account by mobile or creates it with password "abc123", so a second call with the
     * same number updates the same account. A null name leaves u_name as it is; idStatus is stored
     * as u_credentials_status and paid goes through backend.setPaid.
     */
    private Server.Account account(String mobile, String name, int idStatus, boolean paid) {
        Server.Account a = backend.server.byMobile(mobile);
        if (a == null) a = backend.server.newUser(mobile, "abc123");
        if (name != null) a.p.put("u_name", name);
        a.p.put("u_credentials_status", idStatus);
        backend.setPaid(a.id, paid);
        return a;
    }

    /** The session the app keeps after signing in: the user's id and token. */
    private void signedIn(Server.Account a) {
        App.realm.executeTransaction(realm -> {
            // Deleting first leaves exactly one User row, which is the one findFirst reads
            // elsewhere.
            realm.delete(User.class);
            realm.createOrUpdateObjectFromJson(User.class, backend.server.entry.userJson(a).toJSONString());
        });
    }

    private void settings() {
        // Writes the settings the splash would fetch, the service number and version_status "0",
        // so tests can open screens past the splash.
        Settings settings = new Settings();
        settings.setServiceTel("400-000-0000");
        settings.setVersion_status("0");
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(settings));
    }

    private Class<?> routeOf(Server.Account a, String auditMode) {
        // The server's audit mode is set before the splash starts, because the splash's route
        // depends on it. Class.forName turns the started class name back into a Class, and a name
        // that cannot load fails the test.
        backend.server.entry.auditMode = auditMode;
        signedIn(a);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        try {
            return Class.forName(awaitNext(splash).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks the intent's target before building it, so a wrong route fails here rather than
        // at a later lookup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Removes and returns the oldest started intent, or null if none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent awaitNext(Activity activity) {
        // peekNextStartedActivity waits without consuming, and next then takes the intent.
        backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity);
    }

    /** A tap; the main looper then runs, as between a user's taps (ButterKnife ignores a tap until then). */
    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        // Idling runs the main looper's posted work, so the next tap is handled as a separate user
        // tap.
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        T dialog = HomeTest.fragment(activity, type);
        // Fails the test with the dialog's class name when no such fragment is found.
        assertTrue(type.getSimpleName() + " shown", dialog != null);
        return dialog;
    }

    /** The one tab shown in the container, by position. */
    private static int shownTab(MainActivity main) {
        java.util.List<Fragment> tabs = new java.util.ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the container count as tabs. Exactly five must exist, and a second
            // visible one fails the assertion; the result is the visible tab's index, or -1 if
            // none is visible.
            if (f.getId() == R.id.container) tabs.add(f);
        }
        assertEquals(5, tabs.size());
        int shown = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (!tabs.get(i).isHidden()) {
                assertEquals(-1, shown);
                shown = i;
            }
        }
        return shown;
    }

    private static File picture() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        // Writes an 8 by 8 all-black PNG through desktop ImageIO into a temp file, for use where a
        // picked image's path is expected.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
