/*
 * Shows the market screen: purchasable items in a list, benefit tiles in a three-column grid, an
 * advertisement banner and the VIP text stored in Settings. onViewInit reads Settings and User
 * from Realm, then asks the presenter for items and ads. The fetch callbacks fill the two
 * adapters, and a successful ad load goes on to request a coupon dialog. Tapping an item's pay
 * button first requests coupon pay dialog data, then opens a PayDialog whose result comes back
 * through the PayListener methods. A successful payment marks the user as VIP, returns RESULT_OK
 * and closes the screen. mMarketItem and my_coupon_id carry state between the pay tap and a coupon
 * chosen on another screen.
 */
package com.elrimex.liangyuan.ui.me.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PayManager;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.Market;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.request.CouponPayDialogRequest;
import com.elrimex.liangyuan.result.CouponPayDialogResult;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.ui.entry.BrowserActivity;
import com.elrimex.liangyuan.util.GlideImageLoader;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CouponDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.NoFocusRecyclerView;
import com.elrimex.liangyuan.view.PayDialog;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class MarketActivity extends BaseActivity<MarketContract.View, MarketPresenter> implements MarketContract.View, PayManager.PayListener {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolBar;
    private MarketAdapter mMarketAdapter;
    private ProfitAdapter mProfitAdapter;
    @BindView(R.id.nv_market)
    NoFocusRecyclerView nv_market;
    @BindView(R.id.nv_profit)
    NoFocusRecyclerView nv_profit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_not_vip)
    TextView tv_not_vip;
    /**
     * Chooses between the two profit images and the VIP label text. It starts from the stored
     * user's vip value and becomes true after a successful payment.
     */
    private boolean isVip;
    /**
     * The item whose pay button was tapped last. It is null until a tap, and onActivityResult
     * reuses it to reopen payment.
     */
    private Market.MarketItem mMarketItem;
    private User user;
    @BindView(R.id.top_bar)
    View top_bar;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.market_wc_vip_title)
    TextView marketWcVipTitle;
    @BindView(R.id.market_wc_vip_content)
    TextView marketWcVipContent;
    private Settings mSetting;
    /**
     * Read from the "isClose" extra, defaulting to true. It picks the close icon over the back
     * arrow and the advertisement position 5 over 4.
     */
    private boolean isClose;
    /**
     * Stays null until onActivityResult stores a chosen coupon id. It is sent with every coupon
     * pay dialog request.
     */
    private String my_coupon_id;
    private CouponPayDialogRequest couponPayDialogRequest;
    @BindView(R.id.merket_banner)
    Banner merketBanner;

    /**
     * Starts the screen without extras, so isClose takes its default of true.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MarketActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_market;
    }

    @Override
    protected MarketPresenter bindPresenter() {
        isDarkStatusBar = false;
        return new MarketPresenter(this);
    }


    @Override
    protected void onViewInit() {
        // An intent with no "isClose" extra, such as one built by start(), yields true.
        isClose = getIntent().getBooleanExtra("isClose", true);
        top_bar.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);
        // findFirst returns null when no Settings row is stored, so the next two lines need that
        // row to exist already.
        mSetting = App.realm.where(Settings.class).findFirst();
        marketWcVipTitle.setText(mSetting.getWc_vip_title());
        marketWcVipContent.setText(mSetting.getWc_vip_content());

        initToolBar(toolBar);
        // The toolbar icon and the floating iv_back both call onBackPressed, and both get the same
        // icon choice from isClose.
        mActionBar.reset().setTransparent(true).setTitle(R.string.title_market).setLeftIcon(isClose ? R.mipmap.btn_nav_close_32x32 : R.mipmap.btn_nabback_white_32x32).addLeftIconAction(v -> onBackPressed());
        iv_back.setOnClickListener(v -> onBackPressed());
        iv_back.setImageResource(!isClose ? R.mipmap.btn_nabback_white_32x32 : R.mipmap.btn_nav_close_32x32);
        mMarketAdapter = new MarketAdapter(R.layout.item_me_market);
        nv_market.setLayoutManager(new LinearLayoutManager(this));
        nv_market.setNestedScrollingEnabled(false);
        nv_market.setAdapter(mMarketAdapter);

        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Uses a 100-pixel threshold. At scrollY 40 the floating back button shows and the
                // top bar hides; at scrollY 150 the opaque top bar shows and the floating button
                // hides.
                if (scrollY < 100) {
                    top_bar.setVisibility(View.GONE);
                    iv_back.setVisibility(View.VISIBLE);
                } else {
                    top_bar.setVisibility(View.VISIBLE);
                    mActionBar.setTransparent(false);
                    iv_back.setVisibility(View.GONE);
                }
                // Below the threshold the light-status-bar flag is cleared, giving light icons
                // over the header image. Above it the flag is set, giving dark icons over the
                // opaque top bar. Only that one bit of the existing visibility flags changes.
                if (Build.VERSION.SDK_INT >= 21) {
                    View decorView = getWindow().getDecorView();
                    if (scrollY < 100) {
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    } else {
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
        });

        mProfitAdapter = new ProfitAdapter(R.layout.activity_market_profit_item);
        // Three columns; nested scrolling is off because both lists sit inside scroll_view, which
        // does the scrolling.
        nv_profit.setLayoutManager(new GridLayoutManager(this, 3));
        nv_profit.setNestedScrollingEnabled(false);
        nv_profit.setAdapter(mProfitAdapter);
        user = App.realm.where(User.class).findFirst();
        // Only a vip value of exactly 1 counts as VIP. Like Settings, a stored User row must
        // exist, or this line throws.
        isVip = user.getVip() == 1;
        tv_not_vip.setText(!isVip ? "VIP特权" : "VIP特权  已开通");


        // The check avoids adding the loading dialog fragment a second time if it is already
        // attached.
        if (!dialogLoadingAvi.isAdded()) {
            dialogLoadingAvi.show(getSupportFragmentManager(), null);
        }

        getPresenter().doFetch();

        // Asks for advertisement position 5 when the screen was opened with the close icon, and 4
        // otherwise.
        getPresenter().doAdvertisement(isClose?5:4);
    }

    @Override
    public void onFetchSuccess(List<Market.MarketItem> marketItems, List<Market.ProfitItem> profitItems) {
        mMarketAdapter.setNewData(marketItems);
        mProfitAdapter.setNewData(profitItems);
    }

    @Override
    public void onAdvertisementSuccess(List<Advertisement> advertisements) {
        merketBanner.setBannerStyle(1);
        merketBanner.setBannerStyle(6);
        merketBanner.setBannerAnimation(Transformer.Tablet);
        merketBanner.setImageLoader(new GlideImageLoader());
        List<String> imagesUrl = new ArrayList<>();
        // Collects the image URLs in list order, so the banner's slide order follows the
        // advertisement list.
        for (int i = 0; i < advertisements.size(); i++) {
            Advertisement advertisement = advertisements.get(i);
            imagesUrl.add(advertisement.getImage());
        }
        merketBanner.setImages(imagesUrl);
        merketBanner.setIndicatorGravity(6);
        // Each slide stays for 3000 ms before the banner advances.
        merketBanner.setDelayTime(3000);
        merketBanner.start();

        // The coupon popup is requested only from this success path, so it appears after the
        // banner has been set up.
        getPresenter().CouponCouponShow("2");
    }

    private class MarketAdapter extends BaseQuickAdapter<Market.MarketItem, BaseViewHolder> {

        MarketAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Market.MarketItem item) {
            helper.setVisible(R.id.limit, item.isLimit());
            helper.setVisible(R.id.desc, item.isLimit());
            helper.setText(R.id.name, item.getName());
            helper.setText(R.id.quick, item.cv_desc);
            // The formatted price has every ".00" removed, so a formatted "30.00" shows as "30"
            // while "30.50" stays unchanged.
            helper.setText(R.id.price, getString(R.string.hint_price_format, item.getPrice()).replace(".00", ""));
            helper.setOnClickListener(R.id.pay, v -> {
                // The item is stored before paying so onActivityResult can reopen payment for it
                // after a coupon is picked.
                mMarketItem = item;
                launchPay(mMarketItem.getPrice().toString(), String.valueOf(mMarketItem.getId()));
            });
            // Hides the divider on the last row: with three items, rows 0 and 1 show it and row 2
            // does not.
            helper.setVisible(R.id.split, helper.getLayoutPosition() != getItemCount() - 1);
        }
    }

    private class ProfitAdapter extends BaseQuickAdapter<Market.ProfitItem, BaseViewHolder> {
        ProfitAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Market.ProfitItem item) {
            // VIP users get j_new_img1 and others get j_new_img2. onPaySuccess calls
            // notifyDataSetChanged so visible tiles reload with the VIP image.
            L.getInstance().load(isVip ? item.j_new_img1 : item.j_new_img2, (ImageView) helper.getView(R.id.image));
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.desc, item.j_desc);
            helper.setOnClickListener(R.id.root, v -> launchBrowser(item.getTitle(), item.getUrl()));
        }
    }


    private void launchBrowser(String title, String url) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("title", title);
        // The URL travels under the "data" extra, next to the title.
        intent.putExtra("data", url);
        startActivity(intent);
    }

    private void launchPay(String price, String id) {
        // A new request object is built on every call. Its callback opens the pay dialog only
        // after the coupon data arrives.
        couponPayDialogRequest = new CouponPayDialogRequest() {
            @Override
            public void onSuccessResult(CouponPayDialogResult couponPayDialogResult) {
                // The server title is replaced with the fixed "not selected" label only when
                // my_coupon_id is the empty string. A null id, the state before any coupon is
                // picked, keeps the server title.
                if ("".equals(my_coupon_id) && !"".equals(couponPayDialogResult.getTitle())) {
                    couponPayDialogResult.setTitle("未选择");
                }
                PayDialog dialog = PayDialog.getNewInstance(MarketActivity.this, price, id, "2", couponPayDialogResult);
                dialog.setPayListener(MarketActivity.this);
                dialog.show(getSupportFragmentManager(), null);
                // Records which purchase point opened the dialog; onPaySuccess reads it back to
                // name the analytics event.
                PointManager.getInstance().setBuyPoint(PointManager.Point.BUY_SERVICE);
            }
        };
        // Sends the price, the same "2" used for the pay dialog, and the current coupon id, which
        // may be null.
        couponPayDialogRequest.CouponPayDialog(price, "2", my_coupon_id);
    }

    @Override
    public void onPayStart() {
    }

    @Override
    public void onPaySuccess() {
        // Reports the analytics event whose id comes from the point set in launchPay.
        MobclickAgent.onEvent(this, PointManager.getInstance().getBuyPoint().getEventId());
        // The flag, label and grid images are updated even though showPayResultDialog closes the
        // screen right after.
        isVip = true;
        tv_not_vip.setText(!isVip ? "VIP特权" : "VIP特权  已开通");
        mProfitAdapter.notifyDataSetChanged();
        showPayResultDialog(true, null);
    }

    @Override
    public void onPayFailure(String message) {
        showPayResultDialog(false, message);
    }

    private void showPayResultDialog(boolean success, String message) {
        int res = success ? R.string.pay_success : R.string.pay_failure;
        // getString fills message into the format; on success it is null. Success shows a long
        // toast and failure a short one.
        T2.getInstance().show(getString(res, message), success ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

        if (success) {
            // Returns RESULT_OK so the calling screen can react to the purchase, then closes. A
            // failure leaves the screen open for another attempt.
            setResult(Activity.RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to request code 1 with result code 1, not RESULT_OK (-1). It then reopens
        // payment for the last tapped item with the chosen coupon, so mMarketItem must already be
        // set and data must be non-null.
        if (requestCode == 1 && resultCode == 1) {
            my_coupon_id = data.getStringExtra("my_coupon_id");
            launchPay(mMarketItem.getPrice().toString(), String.valueOf(mMarketItem.getId()));
        }
    }

    @Override
    public void CouponCouponShowReturn(CouponResult couponResult) {
        // Shows the coupon popup from the result of the request made after the banner loaded.
        CouponDialog.getNewInstance(couponResult).show(getSupportFragmentManager(),null);
    }
}
