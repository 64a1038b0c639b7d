/*
 * Exercises a user's detail screen, opened from the first row of the home list after signing in.
 * It covers likes, greetings, blocking, gifts paid with beans, bought contact details, sharing,
 * the speed-recommend purchase, mate wishes, advanced data, photo paging, chat rules and the
 * reminder. setUp leaves a fresh install with the signed-in account me and a female account her
 * that has a contact phone, and open() builds the home screen and taps into her detail. Tests
 * change account fields directly in p, and call backend.settle() after taps so the server's
 * answers and dialogs are in place before assertions.
 */
package com.elrimex.liangyuan.ui.entry.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.index.HomeTest;
import com.elrimex.liangyuan.ui.index.userjisu.UserJisuActivity;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.view.PayDialog;
import com.elrimex.liangyuan.view.PayTypeDialog;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.view.AdvanceDetailDialog;
import com.elrimex.liangyuan.view.AllLikeRequestDialog;
import com.elrimex.liangyuan.view.CouponDialog;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.elrimex.liangyuan.view.DialogGiftActivity;
import com.elrimex.liangyuan.view.DialogLookContactWay;
import com.elrimex.liangyuan.view.DialogShowContactWay;
import com.elrimex.liangyuan.view.GreetSbOneDialog;
import com.elrimex.liangyuan.view.ShareDialog;
import com.elrimex.liangyuan.view.VipDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;
import backend.Server;
import backend.Server.Account;

import static com.elrimex.liangyuan.ui.index.HomeTest.clickRow;
import static com.elrimex.liangyuan.ui.index.HomeTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's detail screen, opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * me is the signed-in account and her the account whose detail is opened; main holds the home
     * screen that open() built.
     */
    private Account me, her;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        HomeTest.freshInstall();
        me = HomeTest.signIn(backend);
        her = HomeTest.user(backend, "她", "2");
        her.p.put("u_contact_tel", "13900001111");
    }

    private DetailActivity open() {
        main = HomeTest.home(backend);
        // Taps the card at position 0 of the home tab's list and returns the DetailActivity it
        // starts.
        clickRow(backend, HomeTest.tab(main).findViewById(R.id.rv_list), 0, R.id.cv_root);
        return HomeTest.next(backend, main, DetailActivity.class);
    }

    @Test
    public void showsTheUserAndLikesGreetsAndBlocks() {
        DetailActivity d = open();
        assertEquals("她", ((TextView) d.findViewById(R.id.tv_name)).getText().toString());
        // A CouponDialog shows when the screen opens; taking the coupon records one on the server
        // for me.
        fragment(d, CouponDialog.class).getView().findViewById(R.id.dialog_coupon_get).performClick();
        backend.settle();
        assertEquals(me.id, backend.server.home.coupons.get(0).uid);
        d.findViewById(R.id.ll_like).performClick();
        backend.settle();
        assertNotNull(backend.server.home.like(me.id, her.id));
        // The like is stored on the server from me to her, and the button text changes to 已动心.
        assertEquals("已动心", ((TextView) d.findViewById(R.id.text_like)).getText().toString());
        d.findViewById(R.id.user_detail_dzh).performClick();
        backend.settle();
        assertNotNull(fragment(d, GreetSbOneDialog.class));
        assertEquals(1, backend.server.home.greets.size());
        d.findViewById(R.id.ll_black).performClick();
        backend.settle();
        assertTrue(d.isFinishing());
        // Blocking finishes the screen with the result extra "action" set to 1.
        assertEquals(1, shadowOf(d).getResultIntent().getIntExtra("action", -1));
    }

    @Test
    public void giftsNeedBeans() {
        DetailActivity d = open();
        RecyclerView gifts = d.findViewById(R.id.self_gift);
        clickRow(backend, gifts, 0, R.id.item_selfgift_g_img);
        DialogGiftActivity dialog = fragment(d, DialogGiftActivity.class);
        assertNotNull(dialog);
        RecyclerView grid = dialog.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.fragment_dialoggift_recycler);
        clickRow(backend, grid, 0, R.id.item_dialoggift_root);
        dialog.getView().findViewById(R.id.dialog_gift_give).performClick();
        backend.settle();
        // Without beans the gift is refused and nothing is recorded. After u_bean is set to 100,
        // the same steps store a count of 1 under key "1" for her, and the label reads one gift.
        assertTrue(backend.server.home.gifts.isEmpty());
        me.p.put("u_bean", "100");
        clickRow(backend, gifts, 0, R.id.item_selfgift_g_img);
        dialog = fragment(d, DialogGiftActivity.class);
        grid = dialog.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.fragment_dialoggift_recycler);
        clickRow(backend, grid, 0, R.id.item_dialoggift_root);
        dialog.getView().findViewById(R.id.dialog_gift_give).performClick();
        backend.settle();
        assertEquals(Integer.valueOf(1), backend.server.home.gifts.get(her.id).get("1"));
        assertEquals("收到的礼物（共1个）", ((TextView) d.findViewById(R.id.self_gift_num)).getText().toString());
    }

    @Test
    public void aGiftListTheServerRefusesStillOpensTheGiftDialog() {
        DetailActivity d = open();
        // The gift route throws on every call, yet tapping a gift still opens the dialog.
        backend.server.route("two/Gift/gift", r -> { throw Server.fail("礼物暂不可用"); });
        clickRow(backend, d.findViewById(R.id.self_gift), 0, R.id.item_selfgift_g_img);
        assertNotNull(fragment(d, DialogGiftActivity.class));
    }

    @Test
    public void theBalanceReceiverIsRegisteredOnceAndReleasedWithTheScreen() {
        // A second DetailActivity is built from the same intent so its lifecycle can be driven.
        // The count of MyReceiver registrations is taken after setup, must stay the same when a
        // like refetches the profile, and drops by one when this screen is destroyed.
        ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class, open().getIntent()).setup();
        backend.settle();
        long shown = balanceReceivers();
        c.get().findViewById(R.id.ll_like).performClick(); // the profile is fetched again
        backend.settle();
        assertEquals(shown, balanceReceivers());
        c.pause().stop().destroy();
        assertEquals(shown - 1, balanceReceivers());
    }

    private static long balanceReceivers() {
        // Counts registered MyReceiver instances across the whole application, so receivers of the
        // detail screen from open() are counted too.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver() instanceof DetailActivity.MyReceiver).count();
    }

    @Test
    public void contactWayIsBoughtWithBeansThenShown() {
        // me starts with 50 beans and the contact way costs 30, so "20" remains and the dialog
        // shows her u_contact_tel.
        me.p.put("u_bean", "50");
        DetailActivity d = open();
        d.findViewById(R.id.activity_user_detail_contact_way_mbphone).performClick();
        backend.settle();
        DialogLookContactWay look = fragment(d, DialogLookContactWay.class);
        look.getView().findViewById(R.id.dialog_lookcontactway_topay).performClick();
        backend.settle();
        DialogShowContactWay show = fragment(d, DialogShowContactWay.class);
        assertEquals("13900001111", ((TextView) show.getView().findViewById(R.id.dialog_showcontactway_content)).getText().toString());
        assertEquals("20", me.p.getString("u_bean"));
    }

    @Test
    public void sharesTheUserPage() {
        DetailActivity d = open();
        d.findViewById(R.id.ll_share).performClick();
        backend.settle();
        ShareDialog share = fragment(d, ShareDialog.class);
        assertNotNull(share);
        share.getView().findViewById(R.id.share_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text contains "user" followed by her id; for example, id 12 gives "user12".
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("user" + her.id));
    }

    @Test
    public void sharesTheUserPageAfterTheScreenIsRecreated() {
        ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class, open().getIntent()).setup();
        backend.settle();
        c.get().findViewById(R.id.ll_share).performClick();
        backend.settle();
        // The share dialog is open when the activity is recreated, and the dialog restored on the
        // new instance must still copy her link; hasPrimaryClip is checked before the clip is
        // read.
        c.recreate();
        backend.settle();
        fragment(c.get(), ShareDialog.class).getView().findViewById(R.id.share_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.hasPrimaryClip() && clip.getPrimaryClip().getItemAt(0).getText().toString().contains("user" + her.id));
    }

    @Test
    public void speedRecommendWantsABuyAndBuyingEndsUnpaid() {
        DetailActivity d = open();
        d.findViewById(R.id.iv_quick_contact).performClick();
        UserJisuActivity jisu = HomeTest.next(backend, d, UserJisuActivity.class);
        // With a speed-recommend count of "0", submitting a message shows a dialog whose positive
        // button leads to the buy screen.
        assertEquals("0", ((TextView) jisu.findViewById(R.id.user_jisu_num)).getText().toString());
        ((EditText) jisu.findViewById(R.id.user_jisu_context)).setText("你好");
        jisu.findViewById(R.id.user_jisu_submit).performClick();
        backend.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        UserJisuPayActivity pay = HomeTest.next(backend, jisu, UserJisuPayActivity.class);
        clickRow(backend, pay.findViewById(R.id.user_jisu_pay_recysler), 0, R.id.user_jisu_pay_root);
        PayDialog dialog = fragment(pay, PayDialog.class);
        dialog.getView().findViewById(R.id.dialog_pay_new_cate).performClick();
        backend.settle();
        // PayTypeDialog switches the method to WeChat, and the pay dialog's label shows 微信.
        fragment(pay, PayTypeDialog.class).getView().findViewById(R.id.dialog_paytype_wechat).performClick();
        backend.settle();
        assertEquals("微信", ((TextView) dialog.getView().findViewById(R.id.dialog_pay_new_cate_label)).getText().toString());
        dialog.getView().findViewById(R.id.dialog_pay_new_real_pay).performClick();
        backend.settle();
        // Paying cannot reach a payment service, so the toast is pay_failure with that reason. The
        // buy screen finishes, and neither me's u_jisu nor the server's jisus list changes.
        assertEquals("WeChat Pay's order reached PayManager", pay.getString(R.string.pay_failure, "未支付：无法连接支付服务"),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(0, me.p.getIntValue("u_jisu"));
        assertTrue(backend.server.home.jisus.isEmpty());
    }

    @Test
    public void mateWishesOpenInTheirList() {
        her.p.put("um_age", "25-30岁");
        her.p.put("um_height", "170cm以上");
        DetailActivity d = open();
        d.findViewById(R.id.ll_mate).performClick();
        BasicActivity basic = HomeTest.next(backend, d, BasicActivity.class);
        RecyclerView list = basic.findViewById(R.id.list);
        // The two wishes set on her, age and height, give two rows.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void advancedDataAndFamilyAreWhatTheUserSavedAndAnUngivenStatusStaysUnknown() throws Exception {
        // her saves blood "2" and the parents' situation through the user edit route. The detail
        // shows the blood type as B型, the family row, and a family counter of "1/4" with only that
        // field given. The marriage status, never given, shows as 未知.
        backend.call(her, "two/user/edituser", "blood", "2", "parents_situation", "父母均已退休");
        DetailActivity d = open();
        RecyclerView advance = d.findViewById(R.id.rv_advance), family = d.findViewById(R.id.rv_family);
        assertEquals("B型", ((TextView) HomeTest.row(advance, 1).findViewById(R.id.tv_value)).getText().toString());
        assertEquals("父母均已退休", ((TextView) HomeTest.row(family, 1).findViewById(R.id.tv_value)).getText().toString());
        assertEquals("1/4", ((TextView) HomeTest.row(family, 0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("未知", ((TextView) d.findViewById(R.id.tv_marriage)).getText().toString());
    }

    @Test
    public void photosOfAUserPageByPage() {
        // Eleven picture posts by her; AllActivity, opened with her id, shows the first page of
        // ten.
        for (int i = 0; i < 11; i++) backend.server.dynamic.publish(her, "", backend.server.url("static/p" + i + ".png"), 0);
        com.elrimex.liangyuan.ui.entry.all.AllActivity all = org.robolectric.Robolectric.buildActivity(
                com.elrimex.liangyuan.ui.entry.all.AllActivity.class,
                new android.content.Intent().putExtra("data", her.id)).setup().get();
        backend.settle();
        RecyclerView list = all.findViewById(R.id.list);
        assertEquals(10, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void chatIsOpenToNonMembersOnlyAfterAMutualLike() {
        DetailActivity d = open();
        d.findViewById(R.id.iv_chat).performClick();
        P2PMessageActivity chat = HomeTest.next(backend, d, P2PMessageActivity.class);
        RecyclerView messages = chat.findViewById(R.id.nim_message_list);
        ((EditText) chat.findViewById(R.id.nim_message_input)).setText("你好");
        chat.findViewById(R.id.nim_message_send).performClick();
        backend.settle();
        // A non-member's message is not added to the list and leads to MarketActivity. The test
        // then adds a like from her to me directly, so me's like becomes mutual and opens
        // AllLikeRequestDialog, after which the same message is added.
        assertEquals(0, messages.getAdapter().getItemCount());
        HomeTest.next(backend, chat, MarketActivity.class);
        backend.Home.Like hers = new backend.Home.Like();
        hers.uid = her.id;
        hers.likeuid = me.id;
        backend.server.home.likes.add(hers);
        d.findViewById(R.id.ll_like).performClick();
        backend.settle();
        assertNotNull(fragment(d, AllLikeRequestDialog.class));
        ((EditText) chat.findViewById(R.id.nim_message_input)).setText("你好");
        chat.findViewById(R.id.nim_message_send).performClick();
        backend.settle();
        assertEquals(1, messages.getAdapter().getItemCount());
    }

    @Test
    public void reminderIsForMembersAndDetailsForCompleteProfiles() {
        DetailActivity d = open();
        d.findViewById(R.id.iv_bell).performClick();
        backend.settle();
        // For a non-member the bell opens VipDialog. The advance button opens AdvanceDetailDialog
        // and records a push whose second element is her id.
        assertNotNull(fragment(d, VipDialog.class));
        d.findViewById(R.id.btn_look_advance).performClick();
        backend.settle();
        assertNotNull(fragment(d, AdvanceDetailDialog.class));
        assertEquals("the user is asked to fill in more", her.id, backend.server.home.pushes.get(0)[1]);
    }
}
