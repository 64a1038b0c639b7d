/*
 * Drives the message tab and the screens it opens. Each test builds the main activity with tab(),
 * taps an entry, and takes the opened screen with HomeTest.next. Server data (likes, visits,
 * wires, notifications, user fields) is set up before the tab is built, and afterwards the test
 * checks both the server records and the local Realm User. setUp signs in a fresh install and
 * creates a second account, "her", who is the partner in most flows. Chat tests open a recent chat
 * through chatFromTab, then send with send(). Started activities are tracked through the
 * application's queue, and forgetStarted empties that queue before a check that must see only new
 * starts.
 */
package com.elrimex.liangyuan.ui.message;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.BrowserActivity;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.index.HomeTest;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.ui.message.guest.GuestActivity;
import com.elrimex.liangyuan.ui.message.heart.HeartActivity;
import com.elrimex.liangyuan.ui.message.main.MessageFragment;
import com.elrimex.liangyuan.ui.message.myheart.MyHeartActivity;
import com.elrimex.liangyuan.ui.message.notification.NotificationActivity;
import com.elrimex.liangyuan.ui.message.notification.NotificationDetailActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;
import com.elrimex.liangyuan.ui.message.pullwiresnresult.PullWiresResultActivity;
import com.elrimex.liangyuan.ui.message.pullwiresnum.PullWiresNumActivity;
import com.elrimex.liangyuan.ui.message.qxlist.QxListActivity;
import com.elrimex.liangyuan.view.AllLikeRequestDialog;
import com.elrimex.liangyuan.view.DialogLookContactWay;
import com.elrimex.liangyuan.view.DialogShowContactWay;
import com.elrimex.liangyuan.view.PayDialog;
import com.elrimex.liangyuan.view.PullWiresRequestDialog;
import com.elrimex.liangyuan.view.VipDialog;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;
import backend.Entry;
import backend.Home.Like;
import backend.Message.Wire;
import backend.Server;
import backend.Server.Account;
import cn.jpush.android.api.JPushInterface;

import static com.elrimex.liangyuan.ui.index.HomeTest.clickRow;
import static com.elrimex.liangyuan.ui.index.HomeTest.fragment;
import static com.elrimex.liangyuan.ui.index.HomeTest.laidOut;
import static com.elrimex.liangyuan.ui.index.HomeTest.next;
import static com.elrimex.liangyuan.ui.index.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab and the screens it opens, the chat and pushes, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * me is the signed-in account and her the partner created in setUp; main is replaced each time
     * tab() runs.
     */
    private Account me, her;
    private MainActivity main;

    /**
     * Runs before every test, so each one starts from a fresh install with a signed-in user and
     * one other account.
     */
    @Before
    public void setUp() throws Exception {
        HomeTest.freshInstall();
        me = HomeTest.signIn(backend);
        her = HomeTest.user(backend, "她", "2");
    }

    /**
     * Builds a new main activity on every call and stores it in main, so later next(...) calls
     * with main refer to the most recently built one.
     */
    private View tab() {
        main = HomeTest.home(backend);
        return HomeTest.view(main, MessageFragment.class);
    }

    /**
     * Taps an entry on a freshly built tab and returns the screen that entry starts, typed as
     * screen.
     */
    private <T extends android.app.Activity> T open(int entry, Class<T> screen) {
        tab().findViewById(entry).performClick();
        return next(backend, main, screen);
    }

    /**
     * Adds the like straight to the server's list, bypassing the app. Its id is the list size plus
     * 100, so the first like on an empty list gets 100, and ids stay distinct while likes are only
     * added.
     */
    private void like(Account from, Account to) {
        Like l = new Like();
        l.id = backend.server.home.likes.size() + 100;
        l.uid = from.id;
        l.likeuid = to.id;
        l.time = Server.now();
        backend.server.home.likes.add(l);
    }

    /**
     * Looks the list up by id and lays it out, so its rows exist as child views before they are
     * clicked or read.
     */
    private static RecyclerView list(android.app.Activity screen, int id) {
        return laidOut(screen.findViewById(id));
    }

    /** The next activity started from the app's own context, after those already looked at. */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * getNextStartedActivity removes each intent it returns, so this loop drains the queue until
     * it returns null; the empty body is intentional.
     */
    private static void forgetStarted() {
        while (started() != null) {
            // drop the screens started so far
        }
    }

    /** The chat screen opened from the tab's recent chat with account, who wrote first. */
    private P2PMessageActivity chatFromTab(String account) {
        // Receiving a message first creates the recent chat; the click then takes the first row,
        // which assumes this chat is at index 0.
        NIMClient.getService(MsgService.class).receive(account, "你好呀", null);
        RecyclerView chats = laidOut(tab().findViewById(R.id.rv_session));
        chats.getChildAt(0).performClick();
        return next(backend, main, P2PMessageActivity.class);
    }

    /**
     * Types a fixed text, presses send, and settles so the send and any server calls finish before
     * the caller asserts.
     */
    private void send(P2PMessageActivity chat) {
        ((EditText) chat.findViewById(R.id.nim_message_input)).setText("在吗");
        chat.findViewById(R.id.nim_message_send).performClick();
        backend.settle();
    }

    @Test
    public void aPushDotsTheMessageTabUntilTheNotificationsOpen() {
        // The notification is recorded on the server before the tab is built; the broadcast below
        // only signals that a push arrived.
        backend.server.message.notify(me.id, 1, "认证通过", "您的身份认证已通过");
        View tab = tab();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        backend.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_dot).getVisibility());
        tab.findViewById(R.id.ll_notification).performClick();
        // The dot clears on the tap itself, before the notifications screen is taken from the
        // queue.
        assertEquals(View.GONE, main.findViewById(R.id.msg_dot).getVisibility());
        NotificationActivity notes = next(backend, main, NotificationActivity.class);
        RecyclerView rows = list(notes, R.id.list);
        clickRow(backend, rows, 0, R.id.item);
        // Opening a row marks that notification read on the server.
        assertTrue(backend.server.message.notes.get(0).read);
        NotificationDetailActivity detail = next(backend, notes, NotificationDetailActivity.class);
        assertEquals("您的身份认证已通过", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        clickRow(backend, rows, 0, R.id.delete);
        // Deleting the only row leaves the server's notification list empty.
        assertTrue(backend.server.message.notes.isEmpty());

        // Draining the queue first means the next started activity can only come from the
        // opened-notification broadcast.
        forgetStarted();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        backend.settle();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void visitorsAfterTheFirstAreForMembers() {
        Account other = HomeTest.user(backend, "她二", "2");
        // Her visit is recorded after the other one, yet she is expected at row 0, so the list
        // puts the latest visitor first.
        backend.server.home.visit(other.id, me.id);
        backend.server.home.visit(her.id, me.id);
        GuestActivity guests = open(R.id.ll_guest, GuestActivity.class);
        RecyclerView rows = list(guests, R.id.list);
        clickRow(backend, rows, 1, R.id.ll_content);
        // Tapping the second visitor only shows the membership dialog; no detail screen is
        // expected.
        assertNotNull(fragment(guests, VipDialog.class));
        clickRow(backend, rows, 0, R.id.ll_content);
        DetailActivity detail = next(backend, guests, DetailActivity.class);
        // The first row opens her profile, and the detail screen receives her id under the "data"
        // extra.
        assertEquals(her.id, detail.getIntent().getIntExtra("data", 0));
    }

    @Test
    public void likingBackWhoLikesMeOffersTheChat() {
        like(her, me);
        HeartActivity hearts = open(R.id.ll_heart, HeartActivity.class);
        RecyclerView rows = laidOut(hearts.findViewById(R.id.list));
        // An incoming like that has not been answered shows a red dot on its row.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.item_heart_reddot).getVisibility());
        clickRow(backend, rows, 0, R.id.item_message_heart_status);
        // Tapping the status control creates my like back on the server and then offers the
        // mutual-like dialog.
        assertNotNull(backend.server.home.like(me.id, her.id));
        assertNotNull(fragment(hearts, AllLikeRequestDialog.class));
    }

    @Test
    public void aPullWireToSomeoneILikeUsesABoughtOne() {
        like(me, her);
        // One bought wire on my account; the request must use it up.
        me.p.put("u_matching", 1);
        MyHeartActivity mine = open(R.id.ll_myheart, MyHeartActivity.class);
        RecyclerView days = laidOut(mine.findViewById(R.id.list));
        // The grid of liked people sits inside the second row of the outer list, not the first.
        RecyclerView grid = laidOut(days.getChildAt(1).findViewById(R.id.myheart_recycler));
        assertEquals("求牵线", text(grid.getChildAt(0), R.id.myheart_recycler_qx));
        clickRow(backend, grid, 0, R.id.myheart_recycler_qx);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        backend.settle();
        // The new wire names her as the person to be introduced, and my wire count drops from 1 to
        // 0.
        assertEquals(her.id, backend.server.message.wires.get(0).quid);
        assertEquals(0, me.p.getIntValue("u_matching"));
        assertNotNull(fragment(mine, PullWiresRequestDialog.class));
    }

    @Test
    public void buyingPullWiresEndsUnpaid() {
        PullWiresActivity buy = open(R.id.ll_pullwires, PullWiresActivity.class);
        clickRow(backend, list(buy, R.id.pull_wires_recycler), 1, R.id.pull_wires_commit);
        fragment(buy, PayDialog.class).getView().findViewById(R.id.dialog_pay_new_real_pay).performClick();
        backend.settle();
        // Choosing a package and pressing pay leaves both the local and the server counts at 0, so
        // no wire was granted.
        assertEquals(0, App.realm.where(User.class).findFirst().getU_matching());
        assertEquals(0, me.p.getIntValue("u_matching"));
    }

    @Test
    public void aDonePullWireIsConfirmedFromItsList() {
        // A wire in status "4" is shown as done and waiting for my confirmation.
        backend.server.message.wires.add(wire("4"));
        QxListActivity wires = open(R.id.ll_qxlist, QxListActivity.class);
        RecyclerView rows = list(wires, R.id.list_recycler);
        assertEquals("牵线成功待确认", text(rows.getChildAt(0), R.id.qxlist_status));
        clickRow(backend, rows, 0, R.id.qxlist_root);
        PullWiresResultActivity result = next(backend, wires, PullWiresResultActivity.class);
        result.findViewById(R.id.pull_wires_result_submint).performClick();
        backend.settle();
        // Confirming moves the wire on the server to status "3" and reveals the result view.
        assertEquals("3", backend.server.message.wires.get(0).status);
        assertEquals(View.VISIBLE, result.findViewById(R.id.pull_wires_result_submint_result).getVisibility());
    }

    @Test
    public void withPullWiresLeftTheEntryShowsTheCount() {
        View tab = tab();
        // The tab is built first, then the local count is set to 2 in a Realm transaction; the
        // count screen must show this local value.
        App.realm.executeTransaction(r -> App.realm.where(User.class).findFirst().realmSet$u_matching(2));
        tab.findViewById(R.id.ll_pullwires).performClick();
        PullWiresNumActivity count = next(backend, main, PullWiresNumActivity.class);
        assertEquals("2", ((TextView) count.findViewById(R.id.head_pull_wires_num)).getText().toString());
        count.findViewById(R.id.footer_qxlist_no_tomylike).performClick();
        next(backend, count, MyHeartActivity.class);
    }

    @Test
    public void aRecentChatShowsItsPersonAndNewestTextAndOpensItsChat() {
        String account = her.p.getString("u_yx_user");
        NIMClient.getService(MsgService.class).receive(account, "你好呀", null);
        RecyclerView chats = laidOut(tab().findViewById(R.id.rv_session));
        // The tab is shown before the second message arrives, so the row has to update in place.
        backend.settle();
        NIMClient.getService(MsgService.class).receive(account, "在吗？", null);
        backend.settle();
        // Laying the list out again rebinds the row to the newest message before it is read.
        View row = laidOut(chats).getChildAt(0);
        assertEquals("她", text(row, R.id.tv_account));
        // The row shows her name from the server and the newest text, not the first one.
        assertEquals("在吗？", text(row, R.id.tv_content));
        row.performClick();
        // Tapping the row opens her chat, with her IM account passed under EXTRA_ACCOUNT.
        assertEquals(account, next(backend, main, P2PMessageActivity.class).getIntent().getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void aNonMembersFirstMessageToSomeoneIsCountedButNotLaterOnesNorTheServiceAccount() {
        // A mutual like is what lets a non-member send; only the first message to her should
        // count.
        like(me, her);
        like(her, me);
        P2PMessageActivity chat = chatFromTab(her.p.getString("u_yx_user"));
        send(chat);
        assertEquals(1, me.p.getIntValue("u_chatcount"));
        // The count rises to 1 on the server and in the local User after the first send, and stays
        // at 1 after the second.
        assertEquals(1, App.realm.where(User.class).findFirst().u_chatcount);
        send(chat);
        assertEquals(1, me.p.getIntValue("u_chatcount"));
        chat.finish();

        // Gives a new account the service IM account, so the service chat has a name to show.
        HomeTest.user(backend, "客服", "1").p.put("u_yx_user", Entry.SERVICE_ACCOUNT);
        P2PMessageActivity service = chatFromTab(Entry.SERVICE_ACCOUNT);
        send(service);
        // Two items, the received greeting and my sent text, show the send went through, and the
        // chat count is still 1.
        assertEquals(2, ((RecyclerView) service.findViewById(R.id.nim_message_list)).getAdapter().getItemCount());
        assertEquals(1, me.p.getIntValue("u_chatcount"));
    }

    @Test
    public void aNonMemberWithoutAMutualLikeIsSentToTheMarketInsteadOfSending() {
        // Only she likes me here, so there is no mutual like.
        like(her, me);
        P2PMessageActivity chat = chatFromTab(her.p.getString("u_yx_user"));
        send(chat);
        // The list holds only her received message, so my text was not added.
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.nim_message_list)).getAdapter().getItemCount());
        // Instead of sending, the chat starts the market screen, and the count stays 0.
        assertEquals(MarketActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, me.p.getIntValue("u_chatcount"));
    }

    @Test
    public void aSafetyNoticeInTheChatShowsItsTitleAndOpensItsLink() {
        String account = her.p.getString("u_yx_user");
        // The visible text is empty; the third argument carries a type "11" JSON payload with a
        // title and one link row.
        NIMClient.getService(MsgService.class).receive(account, "", "{\"type\":\"11\",\"data\":{\"title\":\"谨防诈骗\","
                + "\"listLinks\":[{\"link_title\":\"防骗指南\",\"link\":\"" + backend.server.url("static/guide.html") + "\"}]}}");
        P2PMessageActivity chat = chatFromTab(account);
        RecyclerView messages = laidOut(chat.findViewById(R.id.nim_message_list));
        View notice = messages.getChildAt(0);
        assertEquals("谨防诈骗", text(notice, R.id.nim_message_item_anquantishi_title));
        RecyclerView links = laidOut(notice.findViewById(R.id.nim_message_item_anquantishi_link_titles));
        links.getChildAt(0).findViewById(R.id.nim_message_item_anquantishi_link_title).performClick();
        // Tapping the link title starts the browser screen, with the link's title passed in the
        // "title" extra.
        Intent browser = shadowOf(chat).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("防骗指南", browser.getStringExtra("title"));
    }

    @Test
    public void anAvatarOpensItsUserButMineIsIgnored() {
        like(me, her);
        like(her, me);
        P2PMessageActivity chat = chatFromTab(her.p.getString("u_yx_user"));
        // After one send the list holds her received message at index 0 and mine at index 1.
        send(chat);
        RecyclerView messages = chat.findViewById(R.id.nim_message_list);
        laidOut(messages);
        // Draining the queue first makes sure the null check below sees only what the avatar taps
        // start.
        forgetStarted();
        messages.getChildAt(1).findViewById(R.id.nim_message_item_avatar).performClick();
        backend.settle();
        // Tapping my own avatar starts nothing.
        assertNull(started());
        messages.getChildAt(0).findViewById(R.id.nim_message_item_avatar).performClick();
        backend.settle();
        Intent detail = started();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping her avatar opens her profile, with her id in the "data" extra.
        assertEquals(her.id, detail.getIntExtra("data", 0));
    }

    @Test
    public void aChatsContactBarBuysItsOwnPartnersContactWhileAnotherChatIsOpen() {
        // Both partners have different phone numbers, so showing the wrong one would fail the
        // final check.
        me.p.put("u_bean", "50");
        her.p.put("u_contact_tel", "13900001111");
        Account other = HomeTest.user(backend, "她二", "2");
        other.p.put("u_contact_tel", "13900002222");
        P2PMessageActivity chat = chatFromTab(her.p.getString("u_yx_user"));
        // A second chat is opened after the first; chatFromTab also rebuilds main, but the first
        // chat activity is kept and used.
        chatFromTab(other.p.getString("u_yx_user"));
        chat.findViewById(R.id.include_nim_message_fragment_contact_phone).performClick();
        backend.settle();
        fragment(chat, DialogLookContactWay.class).getView().findViewById(R.id.dialog_lookcontactway_topay).performClick();
        backend.settle();
        // Paying from the first chat must reveal her number, not the number of the chat opened
        // later.
        assertEquals("13900001111", text(fragment(chat, DialogShowContactWay.class).getView(), R.id.dialog_showcontactway_content));
    }

    /**
     * Builds a wire from me to her with id 1 and the same creation and update time; status is the
     * only varying field.
     */
    private Wire wire(String status) {
        Wire w = new Wire();
        w.id = 1;
        w.uid = me.id;
        w.quid = her.id;
        w.status = status;
        w.time = w.updatetime = Server.now();
        return w;
    }
}
