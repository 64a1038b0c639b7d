/*
 * Tests the money screens against the backend's account, order and gift records. Fixtures go
 * straight into the server, a coupon through coupon() or a gift through spent, before the me tab
 * opens the screen under test. After the taps, each test checks the server's records (orders,
 * coupon state, saved contact fields) as well as toasts and lists. Paying gets as far as the
 * payment service, which cannot be reached here, so the expected outcome is an unpaid order and a
 * failure toast. Two tests make a route throw, or skip the me tab, to reach the failure and
 * first-launch paths.
 */
package com.elrimex.liangyuan.ui.me;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.index.HomeTest;
import com.elrimex.liangyuan.ui.base.BaseFragmentActivity;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.me.coupon.CouponListActivity;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.ui.me.mywallet.MyWalletActivity;
import com.elrimex.liangyuan.ui.me.mywallet.records.RecordsActivity;
import com.elrimex.liangyuan.view.PayDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Home;
import backend.Server;
import backend.Server.Account;

import static com.elrimex.liangyuan.ui.index.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The money screens: market and wallet answer unpaid; records, gifts and coupons list what happened. */
public class MoneyTest extends MeFlow {

    /** A claimed coupon of 10 yuan off VIP (pay type 2) from 50 yuan. */
    private Home.Coupon coupon() {
        // Added to the server's coupon list so the market and the coupon list both see it for this
        // user.
        Home.Coupon c = new Home.Coupon();
        c.id = 7;
        c.offer = 1;
        c.uid = me.id;
        c.payType = "2";
        c.money = 10;
        c.title = "10元优惠券";
        c.time = Server.now();
        backend.server.home.coupons.add(c);
        return c;
    }

    @Test
    public void buyingVipInTheMarketOrdersItLessTheCouponAndPayManagerEndsItUnpaid() {
        Home.Coupon coupon = coupon();
        meTab().findViewById(R.id.rl_vip).performClick();
        MarketActivity market = next(main, MarketActivity.class);
        // Row 0 of the market holds the VIP offer; its pay button opens the PayDialog.
        row(market.findViewById(R.id.nv_market), 0).findViewById(R.id.pay).performClick();
        backend.settle();
        HomeTest.fragment(market, PayDialog.class).getView().findViewById(R.id.dialog_pay_new_real_pay).performClick();
        backend.settle();
        // The failure toast wraps the payment result message, here the one for an unreachable
        // payment service.
        assertEquals(market.getString(R.string.pay_failure, "未支付：无法连接支付服务"), ShadowToast.getTextOfLatestToast());
        JSONObject order = backend.server.me.orders.get(0);
        assertEquals(me.id, order.getIntValue("uid"));
        // The order is priced after the coupon: 98 minus the coupon's 10 gives 88.
        assertEquals("98 less the coupon", 88, order.getIntValue("total"));
        assertEquals("unpaid", order.getString("status"));
        assertFalse(me.paid());
        // The coupon stays unused and the market stays open, because the order was never paid.
        assertFalse(coupon.used);
        assertFalse(market.isFinishing());
    }

    @Test
    public void theWalletShowsTheBalanceAndItsRecordsTheBeansSpent() {
        me.p.put("u_bean", "90");
        Account her = backend.server.newUser("13800000002", "pw");
        her.p.put("u_name", "小红");
        // Records a gift of 玫瑰 worth 10 beans, sent from me to her.
        backend.server.me.spent(me.id, her.id, "玫瑰", "1", 10);
        meTab().findViewById(R.id.ll_qianbao).performClick();
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        // The balance is the server's u_bean string, shown as is.
        assertEquals("90", text(wallet.getWindow().getDecorView(), R.id.activity_mywallet_u_bean));
        assertEquals(3, ((RecyclerView) wallet.findViewById(R.id.activity_mywallet_recyclerview)).getAdapter().getItemCount());
        wallet.findViewById(R.id.activity_mywallet_records).performClick();
        RecordsActivity records = next(main, RecordsActivity.class);
        ((ViewPager) records.findViewById(R.id.activity_records_pager)).setCurrentItem(1);
        backend.settle();
        // The first row shows the gift with its cost negated, so 10 appears as -10.
        View spent = row(records.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.single_list_recycler), 0);
        assertEquals("玫瑰", text(spent, R.id.item_records_bd_name));
        assertEquals("-10", text(spent, R.id.item_records_bd_price));
    }

    @Test
    public void myGiftsListTheGiftsReceived() {
        Account her = backend.server.newUser("13800000002", "pw");
        her.p.put("u_name", "小红");
        // This time the gift goes from her to me, so it counts as received.
        backend.server.me.spent(her.id, me.id, "玫瑰", "1", 10);
        meTab().findViewById(R.id.ll_gift).performClick();
        RecordsActivity gifts = next(main, RecordsActivity.class);
        View list = gifts.getSupportFragmentManager().getFragments().get(0).getView();
        // The header shows the count of gifts received, so the one gift sits in row 1, below it.
        assertEquals("1个", text(list, R.id.header_giftsreceived_giftcount));
        assertEquals("小红", text(row(list.findViewById(R.id.single_list_recycler), 1), R.id.item_giftdetail_u_name));
    }

    @Test
    public void aRecordsPageThatFailsStopsTheSpinnerAndSaysWhy() {
        // The route throws, and the toast must name the 500 status the request ends with.
        backend.server.route("two/Gift/paydetail", r -> { throw new IllegalStateException("records down"); });
        meTab().findViewById(R.id.ll_qianbao).performClick();
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        wallet.findViewById(R.id.activity_mywallet_records).performClick();
        RecordsActivity records = next(main, RecordsActivity.class);
        SwipeRefreshLayout refresh = records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.single_list_refresh);
        // The first page's spinner must stop after the failure, while pull-to-refresh stays
        // enabled.
        assertFalse(refresh.isRefreshing());
        assertTrue("the user can pull to try again", refresh.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));
    }

    @Test
    public void theCouponListShowsTheClaimedCouponAndLeadsToTheInvalidOnes() {
        coupon();
        meTab().findViewById(R.id.ll_coupon).performClick();
        CouponListActivity coupons = next(main, CouponListActivity.class);
        RecyclerView list = coupons.findViewById(R.id.list_recycler);
        assertEquals("10元优惠券", text(row(list, 0), R.id.item_coupon_money_msg));
        // Row 1 is the footer after the one coupon; it opens a second coupon list with flag "2"
        // for the invalid coupons.
        row(list, 1).findViewById(R.id.footer_coupon_look_layout).performClick();
        assertEquals("2", next(coupons, CouponListActivity.class).getIntent().getStringExtra("flag"));
        // The coupon screen does not consume volume keys.
        assertFalse("a volume key is left to the system", coupons.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void contactWaysAskedForOnTheHomeTabAreSaved() {
        // The me tab is not tapped: opening MainActivity alone starts the contact-information
        // screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        backend.settle();
        BaseFragmentActivity ask = next(main, BaseFragmentActivity.class);
        ((EditText) ask.findViewById(R.id.contact_information_wx)).setText("xiaoming88");
        ask.findViewById(R.id.contact_information_submit).performClick();
        backend.settle();
        // The value typed into contact_information_wx is saved on the server as u_vx, and the
        // screen closes.
        assertEquals("xiaoming88", me.p.getString("u_vx"));
        assertTrue(ask.isFinishing());
    }
}
