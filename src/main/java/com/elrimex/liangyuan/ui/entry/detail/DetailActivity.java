/*
 * Shows one member's profile, fetched by the presenter with the mode and uid taken from the
 * launching intent, then drawn by onSuccess into the header, tag groups, verified items, detail
 * lists, a moments grid, a gift grid and contact-way rows. Visitors (user_type 1) are diverted
 * from most actions to showLoginAlert, which shows a login dialog or, when the "boolean" extra is
 * set, an image-upload prompt. Presenter callbacks such as onLikeSuccess, onRemindSuccess and
 * GiftLookContactReturn update the bound views and the logged-in User kept in Realm. The caller
 * gets a position/action result when the user backs out or defriends. A broadcast receiver,
 * registered after the first load, recomputes the contact labels from the stored bean balance.
 */
package com.elrimex.liangyuan.ui.entry.detail;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.SelfGiftAdapter;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.FullUser;
import com.elrimex.liangyuan.bean.FullUserGift;
import com.elrimex.liangyuan.bean.LikeUser;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.LikeEvent;
import com.elrimex.liangyuan.request.GiftGiftRequest;
import com.elrimex.liangyuan.request.UserQianXianRequrst;
import com.elrimex.liangyuan.request.UserSendmsgRequrst;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.result.GiftGiftResult;
import com.elrimex.liangyuan.result.GiftLookContactResult;
import com.elrimex.liangyuan.ui.dynamic.report.ReportActivity;
import com.elrimex.liangyuan.ui.index.userjisu.UserJisuActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdStatusActivity;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.ui.me.mywallet.MyWalletActivity;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;
import com.elrimex.liangyuan.util.C;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.AdvanceDetailDialog;
import com.elrimex.liangyuan.view.AllLikeRequestDialog;
import com.elrimex.liangyuan.view.CouponDialog;
import com.elrimex.liangyuan.view.DialogGiftActivity;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.DialogLookContactWay;
import com.elrimex.liangyuan.view.DialogShowContactWay;
import com.elrimex.liangyuan.view.GreetSbOneDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.IntroDialog;
import com.elrimex.liangyuan.view.LoginDialog;
import com.elrimex.liangyuan.view.NoScrollRecyclerView;
import com.elrimex.liangyuan.view.PullWiresRequestDialog;
import com.elrimex.liangyuan.view.ShareDialog;
import com.elrimex.liangyuan.view.SquareImageView;
import com.elrimex.liangyuan.view.TagGroup;
import com.elrimex.liangyuan.view.VipDialog;
import com.valnorix.myapplibrary.http.HTTPCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Acts as the DetailContract.View for DetailPresenter: fetches and actions go out through
 * getPresenter(), and results come back through the overridden callbacks below.
 */
public class DetailActivity extends BaseActivity<DetailContract.View, DetailPresenter> implements DetailContract.View {

    /**
     * Default for the "data" extra, so a missing uid reaches doFetch as -1.
     */
    public static final int DATA_NONE = -1;

    /**
     * Both modes show ll_action; only MODE_VIEW also hides fl_action. The mode is passed unchanged
     * to every doFetch call.
     */
    public static final int MODE_LOOK = 0;
    public static final int MODE_VIEW = 1;
    /**
     * Request code for the moment detail screen; onActivityResult refetches only when it comes
     * back with result code -5.
     */
    private static final int REQUEST_CODE = 5;
    /**
     * Read from the "mode" extra in onViewInit, default MODE_VIEW.
     */
    private int mMode;
    /**
     * Uid of the shown member; onNewIntent compares it with the incoming "data" extra to decide
     * whether to reload.
     */
    private int mUid;

    /**
     * Set once the family-info footer invite has been sent. onViewInit does not reset it, so a
     * second tap in the same activity only toasts.
     */
    private boolean isInviteFillFamily;
    /**
     * Same rule as isInviteFillFamily, for the advance-info footer.
     */
    private boolean isInviteFillAdvance;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.ll_action)
    View ll_action;

    @BindView(R.id.rl_top_bar)
    View rl_top_bar;

    @BindView(R.id.ll_like)
    View ll_like;

    @BindView(R.id.iv_like)
    ImageView iv_like;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    /**
     * A TextView despite the iv_ prefix; onSuccess sets its text, color and click handling from
     * the VIP and visitor rules.
     */
    @BindView(R.id.iv_online)
    TextView iv_online;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_like)
    TextView tv_like;

    @BindView(R.id.fl_more)
    View fl_more;

    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;
    @BindView(R.id.nv_content)
    NestedScrollView nv_content;

    @BindView(R.id.rv_verified)
    RecyclerView rv_verified;

    @BindView(R.id.rv_advance)
    RecyclerView rv_advance;

    @BindView(R.id.rv_family)
    RecyclerView rv_family;

    @BindView(R.id.tv_intro)
    TextView tv_intro;

    @BindView(R.id.text_like)
    TextView text_like;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.ll_desc)
    LinearLayout ll_desc;

    @BindView(R.id.tv_blank)
    TextView tv_blank;

    @BindView(R.id.tv_say)
    TextView tv_say;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tv_advance)
    TextView tvAdvance;

    @BindView(R.id.tv_income)
    TextView tvIncome;

    @BindView(R.id.tv_marriage)
    TextView tvMarriage;

    @BindView(R.id.tv_wish_marriage)
    TextView tvWishMarriage;

    @BindView(R.id.tl_basic)
    TagGroup tg_basic;

    @BindView(R.id.tl_mate)
    TagGroup tg_mate;

    @BindView(R.id.rv_dynamic)
    RecyclerView rv_dynamic;

    @BindView(R.id.ll_do_like)
    LinearLayout ll_do_like;

    @BindView(R.id.tv_do_like)
    TextView tv_do_like;

    @BindView(R.id.user_detail_dzh)
    LinearLayout user_detail_dzh;

    @BindView(R.id.ll_mate)
    LinearLayout ll_mate;

    @BindView(R.id.iv_do_like)
    ImageView iv_do_like;

    /**
     * Clickable container for the online-reminder bell; its selected state and iv_bell_text follow
     * user.isRemind() and later onRemindSuccess.
     */
    @BindView(R.id.iv_bell)
    LinearLayout iv_bell;
    @BindView(R.id.iv_bell_iamge)
    ImageView iv_bell_iamge;
    @BindView(R.id.iv_bell_text)
    TextView iv_bell_text;
    @BindView(R.id.iv_chat)
    LinearLayout ivChat;
    @BindView(R.id.iv_quick_contact)
    LinearLayout ivQuickContact;
    @BindView(R.id.iv_quick_contact_line)
    View ivQuickContactLine;
    @BindView(R.id.iv_map)
    LinearLayout ivMap;
    @BindView(R.id.iv_map_line)
    View ivMapLine;
    /**
     * Posts LikeEvent(false) and finishes, so the choice is handed to whatever listens on the
     * default EventBus.
     */
    @BindView(R.id.iv_fl_dislike)
    ImageView iv_fl_dislike;
    @BindView(R.id.iv_fl_like)
    ImageView iv_fl_like;
    @BindView(R.id.sv_image)
    SquareImageView sv_image;
    @BindView(R.id.fl_action)
    FrameLayout fl_action;
    @BindView(R.id.iv_action)
    ImageView ivAction;
    @BindView(R.id.self_gift)
    NoScrollRecyclerView self_gift;
    @BindView(R.id.self_gift_num)
    TextView self_gift_num;
    /**
     * Shown only when the member's u_ret_status is 3.
     */
    @BindView(R.id.user_detail_forbidden)
    ImageView user_detail_forbidden;

    /**
     * Made visible in onSuccess once the three contact labels below have been computed.
     */
    @BindView(R.id.activity_user_detail_contact_way)
    LinearLayout activity_user_detail_contact_way;

    @BindView(R.id.activity_user_detail_contact_way_wechat)
    TextView activity_user_detail_contact_way_wechat;
    @BindView(R.id.activity_user_detail_contact_way_qq)
    TextView activity_user_detail_contact_way_qq;
    @BindView(R.id.activity_user_detail_contact_way_mbphone)
    TextView activity_user_detail_contact_way_mbphone;
    @BindView(R.id.tv_uid)
    TextView tv_uid;

    @BindView(R.id.ic_id)
    ImageView icId;
    @BindView(R.id.ic_academic)
    ImageView icAcademic;
    @BindView(R.id.ic_house)
    ImageView icHouse;
    @BindView(R.id.ic_car)
    ImageView icCar;
    @BindView(R.id.btn_look_advance)
    Button btnLookAdvance;
    @BindView(R.id.ll_advance)
    LinearLayout llAdvance;
    @BindView(R.id.btn_upgrade_member)
    Button btnUpgradeMember;
    @BindView(R.id.tv_hint_upgrade)
    TextView tvHintUpgrade;
    @BindView(R.id.tv_advance_count)
    TextView tvAdvanceCount;
    /**
     * Shown in place of llAdvanceShow by showAdvanceDetail when the viewer's completion is under
     * 60 and they are not VIP.
     */
    @BindView(R.id.ll_advance_hide)
    LinearLayout llAdvanceHide;
    @BindView(R.id.ll_advance_show)
    LinearLayout llAdvanceShow;

    /**
     * Same list object as user.getGiftlist(); setGift inserts a placeholder "add" entry at index 0
     * before handing it to the adapter.
     */
    private List<FullUserGift> fullUserGifts;

    /**
     * Null until the first onSuccess; onBackPressed, share and quickCOntact check it before use.
     */
    private FullUser mUser;

    private VerifiedItemAdapter mVerifiedItemAdapter;
    private UnverifiedItemAdapter mUnverifiedItemAdapter;
    private DynamicItemAdapter mDynamicItemAdapter;

    /**
     * True when the "user_type" extra is 1 or absent, since the default is 1.
     */
    private boolean isVisitor;
    /**
     * Chooses between the SPECIAL and LOOK variants of each PointManager registration point passed
     * to showLoginAlert.
     */
    private boolean isFromSpecial;
    /**
     * From the "boolean" extra; when true, showLoginAlert shows the image-upload dialog instead of
     * the login dialog.
     */
    private boolean mNoLogin;

    /**
     * First stored Realm User. The contact clicks and the receiver read it again so the bean
     * balance they test is the latest one stored.
     */
    private User userLogin;
    /**
     * The four header and footer views are inflated once per onViewInit and reused by
     * refreshDetailInfo on every load.
     */
    private View advanceHeader;
    private View advanceFooter;
    private View familyHeader;
    private View familyFooter;
    private AdvanceInfoAdapter advanceInfoAdapter;
    private AdvanceInfoAdapter familyAdapter;
    private SelfGiftAdapter selfGiftAdapter;
    /**
     * Placeholder gift flagged with g_isadd, inserted at the head of the gift list.
     */
    private FullUserGift fullUserGift;
    /**
     * Supplies the title and content of the PullWiresRequestDialog in quickCOntact.
     */
    private Settings settings;
    /** Registered with the first profile shown and released in onDestroy. */
    private MyReceiver receiver;

    /**
     * Handles the overflow menu items and the contact-way rows. After the switch it hides fl_more,
     * except when a visitor taps a contact row: those branches return before reaching that line.
     */
    @OnClick({R.id.ll_black, R.id.ll_share, R.id.ll_report,
            R.id.activity_user_detail_contact_way_qq, R.id.activity_user_detail_contact_way_wechat, R.id.activity_user_detail_contact_way_mbphone, R.id.activity_user_detail_contact_way_edit})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_black:
                // On success onDefriendSuccess returns ACTION_REMOVE to the caller and finishes.
                getPresenter().doDefriend(mUid);
                break;
            case R.id.ll_share:
                if (mUser != null) {
                    // Sharing needs the loaded profile, so the tap does nothing before the first
                    // onSuccess.
                    ShareDialog.getNewInstance(D.getShareParam(this, mUser)).show(getSupportFragmentManager(), null);
                }
                break;
            case R.id.ll_report:
                launchReport(mUid);
                break;
            case R.id.activity_user_detail_contact_way_qq:
                if (isVisitor) {
                    showLoginAlert(isFromSpecial
                            ? PointManager.Point.REGISTER_SPECIAL_USER_DYNAMIC : PointManager.Point.REGISTER_LOOK_USER_DYNAMIC);
                    return;
                }
                // Read again so the balance test uses the value stored after any wallet change.
                userLogin = App.realm.where(User.class).findFirst();
                // Same three-way choice for every channel. If the member has no value for it and
                // the balance is above 0, an invite push "8" is sent. Otherwise an unlocked
                // channel ("1") is shown, and a locked one is priced through GiftLookContact.
                // Example: u_qq "" with bean "12.5" sends the push; u_qq "" with bean "0" goes on
                // to the lock check.
                if (TextUtils.isEmpty(mUser.getU_qq()) && Double.parseDouble(userLogin.getU_bean()) > 0) {
                    getPresenter().SendPush(mUser.getId() + "", "8");
                } else {
                    if ("1".equals(mUser.getU_isqq())) {
                        showContact("QQ号", mUser.getU_qq());
                    } else {
                        // Type "3" is the code GiftReduceContactReturn maps back to the QQ row.
                        getPresenter().GiftLookContact(mUser.getId() + "", "3");
                    }
                }

                break;
            case R.id.activity_user_detail_contact_way_wechat:
                if (isVisitor) {
                    showLoginAlert(isFromSpecial
                            ? PointManager.Point.REGISTER_SPECIAL_USER_DYNAMIC : PointManager.Point.REGISTER_LOOK_USER_DYNAMIC);
                    return;
                }
                userLogin = App.realm.where(User.class).findFirst();
                if (TextUtils.isEmpty(mUser.getU_vx()) && Double.parseDouble(userLogin.getU_bean()) > 0) {
                    getPresenter().SendPush(mUser.getId() + "", "8");
                } else {
                    if ("1".equals(mUser.getU_isvx())) {
                        showContact("微信号", mUser.getU_vx());
                    } else {
                        // Type "2" is mapped back to the WeChat row in GiftReduceContactReturn.
                        getPresenter().GiftLookContact(mUser.getId() + "", "2");
                    }

                }

                break;
            case R.id.activity_user_detail_contact_way_mbphone:
                if (isVisitor) {
                    showLoginAlert(isFromSpecial
                            ? PointManager.Point.REGISTER_SPECIAL_USER_DYNAMIC : PointManager.Point.REGISTER_LOOK_USER_DYNAMIC);
                    return;
                }
                userLogin = App.realm.where(User.class).findFirst();
                if (TextUtils.isEmpty(mUser.getU_mobile()) && Double.parseDouble(userLogin.getU_bean()) > 0) {
                    getPresenter().SendPush(mUser.getId() + "", "8");
                } else {
                    if ("1".equals(mUser.getU_istel())) {
                        showContact("手机号", mUser.getU_mobile());
                    } else {
                        // Type "1" is mapped back to the phone row in GiftReduceContactReturn.
                        getPresenter().GiftLookContact(mUser.getId() + "", "1");
                    }

                }

                break;
            case R.id.activity_user_detail_contact_way_edit:
                if (isVisitor) {
                    showLoginAlert(isFromSpecial
                            ? PointManager.Point.REGISTER_SPECIAL_USER_DYNAMIC : PointManager.Point.REGISTER_LOOK_USER_DYNAMIC);
                    // Uses break rather than return, so for visitors the overflow menu is still
                    // hidden after the prompt.
                    break;
                }
                ProfileActivity.start(this);

                break;
        }
        // Closes the overflow menu after a handled item.
        fl_more.setVisibility(View.GONE);
    }

    @OnClick(R.id.fl_action)
    protected void showActionMenu() {
        // Also wired to the toolbar's right icon in onViewInit, so both entry points toggle the
        // same fl_more panel.
        if (isVisitor) {
            showLoginAlert(isFromSpecial
                    ? PointManager.Point.REGISTER_SPECIAL_USER_ACTION : PointManager.Point.REGISTER_LOOK_USER_ACTION);
        } else {
            fl_more.setVisibility(fl_more.getVisibility() == View.VISIBLE ?
                    View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_map)
    protected void quickCOntact() {
        if (isVisitor) {
            showLoginAlert(isFromSpecial
                    ? PointManager.Point.REGISTER_SPECIAL_USER_ACTION : PointManager.Point.REGISTER_LOOK_USER_ACTION);
        } else {
            // mUser stays null until the first fetch completes, so a tap during loading only shows
            // a wait toast.
            if (mUser == null) {
                T2.getInstance().show("数据加载中，请稍候...", Toast.LENGTH_SHORT);
            } else {
                // The message and button text both depend on u_matching from the userLogin read
                // earlier (not read again here). With a count above 0 the dialog offers to match;
                // at 0 it offers a purchase. onConfirm tests the same count again to pick the
                // action.
                DialogHelper.showIOSDialog(this, "牵线请求", userLogin.getU_matching() > 0 ? "希望我们为您和" + mUser.getNickName() + "牵线吗？" : "您的牵线次数不足，需要先购买哦→", userLogin.getU_matching() > 0 ? "牵线" : "购买", new DialogHelperCallback() {
                    @Override
                    public void onConfirm() {
                        if (userLogin.getU_matching() > 0) {
                            new UserQianXianRequrst() {
                                @Override
                                public void onErrorResult(String code, String msg) {
                                    // The request reports through onErrorResult. Code "1" opens
                                    // the request dialog with both photos and the settings text,
                                    // "5" opens a purchase prompt leading to PullWiresActivity,
                                    // and any other code toasts the server message.
                                    if ("1".equals(code)) {
                                        PullWiresRequestDialog.getNewInstance(userLogin.realmGet$u_photo(), mUser.u_photo,
                                                settings.getWc_fqx_title(), settings.getWc_fqx_content())
                                                .show(getSupportFragmentManager(), null);
                                    } else {
                                        if ("5".equals(code)) {
                                            DialogHelper.showIOSDialog(DetailActivity.this, "温馨提示", "您的牵线次数不足，需要先购买哦→", new DialogHelperCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    startActivity(new Intent(DetailActivity.this, PullWiresActivity.class));
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                        } else {
                                            T2.getInstance().show(msg, Toast.LENGTH_SHORT);
                                        }
                                    }
                                }
                            }.UserQianXian(mUid);
                        } else {
                            startActivity(new Intent(DetailActivity.this, PullWiresActivity.class));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }


    @OnClick(R.id.iv_quick_contact)
    protected void quickContact() {
        if (isVisitor) {
            showLoginAlert(isFromSpecial
                    ? PointManager.Point.REGISTER_SPECIAL_USER_ACTION : PointManager.Point.REGISTER_LOOK_USER_ACTION);
        } else {
            // Hands the shown member's uid to UserJisuActivity under its KEY_VUID extra.
            startActivity(new Intent(this, UserJisuActivity.class).putExtra(UserJisuActivity.KEY_VUID, mUid));
        }
    }


    @Override
    protected int bindLayout() {
        return R.layout.activity_user_detail2;
    }

    @Override
    protected DetailPresenter bindPresenter() {
        // Runs before the presenter exists and sets window flags ahead of layout: translucent
        // status bar when hasSoftKeys reports true, translucent navigation otherwise.
        isDarkStatusBar = false;
        if (hasSoftKeys(getWindowManager())) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return new DetailPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // Any exception while reading the stored user is swallowed, leaving userLogin as it was
        // (null on a first launch).
        try {
            userLogin = App.realm.where(User.class).findFirst();
        } catch (Exception e) {

        }
        settings = App.realm.where(Settings.class).findFirst();
        // Every extra is read again here, because onNewIntent calls this method after setIntent to
        // switch to another member.
        mMode = getIntent().getIntExtra("mode", MODE_VIEW);
        mUid = getIntent().getIntExtra("data", DATA_NONE);
        isVisitor = (getIntent().getIntExtra("user_type", 1) == 1);
        isFromSpecial = getIntent().getBooleanExtra("is_from_special", false);
        mNoLogin = getIntent().getBooleanExtra("boolean", false);
        iv_back.setOnClickListener(v -> onBackPressed());
        // Both branches show ll_action; the only difference is that MODE_VIEW hides fl_action.
        if (mMode == MODE_LOOK) {
            ll_action.setVisibility(View.VISIBLE);
        } else {
            ll_action.setVisibility(View.VISIBLE);
            fl_action.setVisibility(View.GONE);
        }

        initToolBar(toolbar);
        // The toolbar's left and right icons repeat iv_back and fl_action, because the toolbar is
        // only visible after scrolling past 200px.
        mActionBar.reset().setLeftIcon(R.drawable.left)
                .setRightIcon(R.mipmap.ic_more)
                .addRightIconAction(v -> showActionMenu())
                .addLeftIconAction(v -> onBackPressed());

        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // A visitor gets the prompt and the spinner is stopped at once. Otherwise the spinner
        // stays on until onSuccess or onError stops it.
        sl_refresh.setOnRefreshListener(() -> {
            if (isVisitor) {
                showLoginAlert(isFromSpecial
                        ? PointManager.Point.REGISTER_SPECIAL_USER_ACTION : PointManager.Point.REGISTER_LOOK_USER_ACTION);
                sl_refresh.setRefreshing(false);
            } else {
                getPresenter().doFetch(mMode, mUid);
            }
        });

        // Visitors do not get the map and quick-contact entries or their divider lines.
        ivMap.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        ivMapLine.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        ivQuickContact.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        ivQuickContactLine.setVisibility(isVisitor ? View.GONE : View.VISIBLE);

        // For a visitor the prompt appears whenever canScrollVertically(0) reports false, and the
        // toolbar logic is skipped. fl_more is closed on every scroll event either way.
        nv_content.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (isVisitor && !v.canScrollVertically(0)) {
                showLoginAlert(isFromSpecial
                        ? PointManager.Point.REGISTER_SPECIAL_USER_ACTION : PointManager.Point.REGISTER_LOOK_USER_ACTION);
            } else {
                // 200px is the threshold. Past it the toolbar shows and the top bar turns white;
                // below it both go transparent or hidden. At exactly 200 the toolbar stays hidden
                // (needs > 200) while the light status-bar flag is already set (cleared only when
                // < 200).
                toolbar.setVisibility(scrollY > 200 ? View.VISIBLE : View.GONE);
                rl_top_bar.setBackgroundColor(scrollY > 200 ? Color.WHITE : Color.TRANSPARENT);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    View decorView = getWindow().getDecorView();
                    // Adds or clears only the light-status-bar bit and keeps the other system UI
                    // flags. Example: scrollY 250 ORs the bit in, scrollY 150 masks it out.
                    decorView.setSystemUiVisibility(scrollY < 200 ? (decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR))
                            : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | decorView.getSystemUiVisibility());
                }
            }
            fl_more.setVisibility(View.GONE);
        });

        // Verified items, detail lists and moments all sit inside the NestedScrollView, so nested
        // scrolling is turned off on each RecyclerView to let the outer view scroll.
        mVerifiedItemAdapter = new VerifiedItemAdapter(R.layout.activity_user_detail_verified_item);
        rv_verified.setLayoutManager(new LinearLayoutManager(this));
        rv_verified.setNestedScrollingEnabled(false);
        rv_verified.setAdapter(mVerifiedItemAdapter);

        mUnverifiedItemAdapter = new UnverifiedItemAdapter(R.layout.activity_user_detail_unverified_item);
        rv_advance.setLayoutManager(new LinearLayoutManager(this));
        advanceInfoAdapter = new AdvanceInfoAdapter(R.layout.item_detail_info);
        rv_advance.setAdapter(advanceInfoAdapter);
        rv_advance.setNestedScrollingEnabled(false);
        rv_family.setLayoutManager(new LinearLayoutManager(this));
        // The family list reuses AdvanceInfoAdapter with a separate instance, so the two lists
        // keep their own headers, footers and data.
        familyAdapter = new AdvanceInfoAdapter(R.layout.item_detail_info);
        rv_family.setAdapter(familyAdapter);
        rv_family.setNestedScrollingEnabled(false);

        mDynamicItemAdapter = new DynamicItemAdapter(R.layout.activity_me_all_item);
        // Moments show as a three-column grid of square images.
        rv_dynamic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_dynamic.setNestedScrollingEnabled(false);
        rv_dynamic.setAdapter(mDynamicItemAdapter);
        // Must come after both AdvanceInfoAdapter instances exist, since it attaches headers and
        // footers to them.
        initDetailHeaderAndFooter();
        // Initial load; the spinner set next is stopped by onSuccess or onError.
        getPresenter().doFetch(mMode, mUid);
        sl_refresh.setRefreshing(true);
    }

    /**
     * Inflated with attachToRoot false so each adapter owns the views. Both lists share the same
     * header and footer layouts and differ only in the text refreshDetailInfo sets.
     */
    private void initDetailHeaderAndFooter() {
        advanceHeader = LayoutInflater.from(this).inflate(R.layout.header_detail_info, rv_advance, false);
        familyHeader = LayoutInflater.from(this).inflate(R.layout.header_detail_info, rv_family, false);
        advanceFooter = LayoutInflater.from(this).inflate(R.layout.footer_detail_info, rv_advance, false);
        familyFooter = LayoutInflater.from(this).inflate(R.layout.footer_detail_info, rv_family, false);
        advanceInfoAdapter.addHeaderView(advanceHeader);
        advanceInfoAdapter.addFooterView(advanceFooter);
        familyAdapter.addHeaderView(familyHeader);
        familyAdapter.addFooterView(familyFooter);
    }

    /**
     * Fills each header with a title and a ratio of entries shown to the member's total. The
     * footer invite is shown only when the two counts differ. Example: ginfo.size() 3 with
     * ginfo_count 5 shows the advance footer; 5 and 5 hides it.
     */
    private void refreshDetailInfo(FullUser user) {
        ((TextView) advanceHeader.findViewById(R.id.tv_title)).setText(R.string.hint_self_info_advance);
        ((TextView) advanceHeader.findViewById(R.id.tv_num)).setText(getString(R.string.text_ratio, user.ginfo.size(), user.ginfo_count));

        ((TextView) familyHeader.findViewById(R.id.tv_title)).setText(R.string.hint_self_info_origin_family);
        ((TextView) familyHeader.findViewById(R.id.tv_num)).setText(getString(R.string.text_ratio, user.family.size(), user.family_count));

        TextView tvTitleAdvance = advanceFooter.findViewById(R.id.tv_title);
        tvTitleAdvance.setText(isInviteFillAdvance ? R.string.hint_has_invited : R.string.hint_invite_to_fullfill);
        View rootAdvance = advanceFooter.findViewById(R.id.ll_root);
        rootAdvance.setVisibility(user.ginfo.size() == user.ginfo_count ? View.GONE : View.VISIBLE);
        // The first tap sends push type 2, changes the label and hides the arrow. Later taps only
        // toast, because isInviteFillAdvance is now true.
        rootAdvance.setOnClickListener(v -> {
            if (!isInviteFillAdvance) {
                getPresenter().doSendPush(mUid, 2);
                tvTitleAdvance.setText(R.string.hint_has_invited);
                advanceFooter.findViewById(R.id.iv_more).setVisibility(View.GONE);
                isInviteFillAdvance = true;
            } else {
                T2.getInstance().show(R.string.have_invited, Toast.LENGTH_LONG);
            }
        });

        TextView tvTitleFamily = familyFooter.findViewById(R.id.tv_title);
        tvTitleFamily.setText(isInviteFillFamily ? R.string.hint_has_invited : R.string.hint_invite_to_fullfill);
        View rootFamily = familyFooter.findViewById(R.id.ll_root);
        rootFamily.setVisibility(user.family.size() != user.family_count ? View.VISIBLE : View.GONE);
        // Same flow as the advance footer, guarded by its own isInviteFillFamily flag.
        rootFamily.setOnClickListener(v -> {
            if (!isInviteFillFamily) {
                getPresenter().doSendPush(mUid, 2);
                tvTitleFamily.setText(R.string.hint_has_invited);
                familyFooter.findViewById(R.id.iv_more).setVisibility(View.GONE);
                isInviteFillFamily = true;
            } else {
                T2.getInstance().show(R.string.have_invited, Toast.LENGTH_LONG);
            }
        });

        // Asks for coupons after each render, for logged-in viewers only; CouponCouponShowReturn
        // shows the result in a dialog.
        if (!isVisitor) {
            getPresenter().CouponCouponShow(0 + "");
        }
    }

    /**
     * Called on every successful fetch, including refetches after like, gift, wallet and moment
     * results. It stores mUser first, because the click handlers set below and later callbacks
     * read it.
     */
    @Override
    public void onSuccess(FullUser user) {
        mUser = user;
        user_detail_forbidden.setVisibility(mUser.getU_ret_status() == 3 ? View.VISIBLE : View.GONE);

        ll_like.setSelected(mUser.isLike());
        text_like.setTextColor(getResources().getColor(mUser.isLike() ? R.color.c_fd6566 : R.color.c_888d8d));
        text_like.setText(mUser.isLike() ? "已动心" : "动心");
        tv_like.setText("人气 " + user.getLikeCount());
        // The popularity label is hidden when the like count is 0.
        tv_like.setVisibility(user.getLikeCount() > 0 ? View.VISIBLE : View.GONE);
        sl_refresh.setRefreshing(false);
        mActionBar.setTitle(user.getNickName());
        // The real photo is loaded only when u_photo_status is 1; any other status shows the audit
        // placeholder.
        if (user.u_photo_status == 1) {
            L.getInstance().loadOrigin(user.getImage(), sv_image, R.drawable.holder_detail_avatar);
        } else {
            L.getInstance().load(R.drawable.holder_detail_avatar_audit, sv_image);
        }
        tv_name.setText(user.getNickName());

        iv_vip.setVisibility(user.isVip() ? View.VISIBLE : View.GONE);
        // The upgrade button and hint appear only for a logged-in viewer who is not VIP.
        if (!isVisitor && userLogin != null) {
            btnUpgradeMember.setVisibility(userLogin.isVip() ? View.GONE : View.VISIBLE);
            tvHintUpgrade.setVisibility(userLogin.isVip() ? View.GONE : View.VISIBLE);
        } else {
            btnUpgradeMember.setVisibility(View.GONE);
            tvHintUpgrade.setVisibility(View.GONE);
        }
        // Visitors get a fixed green "online" label. A logged-in VIP sees the member's real online
        // string, green when online and grey otherwise. Anyone else sees a grey prompt to check
        // the status.
        iv_online.setTextColor(getResources().getColor(
                isVisitor ? R.color.c_1CC964 :
                        (userLogin != null && userLogin.isVip() && user.isOnline()
                                ? R.color.c_1CC964 : R.color.c_888d8d)));
        iv_online.setText(isVisitor ? "当前在线"
                : (userLogin != null && userLogin.isVip() ? user.getOnline_str() : "查看是否在线 >"));
        iv_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisitor) {
                    showLoginAlert(isFromSpecial
                            ? PointManager.Point.REGISTER_SPECIAL_USER_ONLINE_REMIND : PointManager.Point.REGISTER_LOOK_USER_ONLINE_REMIND);
                } else {
                    // Only a non-VIP viewer gets the VIP dialog from this tap; for a VIP the tap
                    // does nothing.
                    if (userLogin.getVip() <= 0) {
                        VipDialog.getNewInstance(7,
                                PointManager.Point.BUY_ONLINE_REMIND)
                                .show(getSupportFragmentManager(), null);
                    }
                }
            }
        });
        tv_uid.setText(getString(R.string.text_id, user.getUid()));

        ll_like.setOnClickListener(v -> {
            if (isVisitor) {
                showLoginAlert(isFromSpecial
                        ? PointManager.Point.REGISTER_SPECIAL_USER_LIKE : PointManager.Point.REGISTER_LOOK_USER_LIKE);
            } else {
                getPresenter().doLike(user.getId());
            }
        });

        btnLookAdvance.setOnClickListener(v -> showAdvanceDetail());
        btnUpgradeMember.setOnClickListener(v -> launchCharge());
        // Removes any "·0cm" fragment from the formatted age/height/sign line.
        tv_desc.setText(getString(R.string.text_desc2, user.u_age, user.u_height, user.u_constellation, user.u_zodiac_sign).replace("\u00b70cm", ""));
        setInfo(user.getNickName(), "教育、工作、原生家庭", tvAdvance);

        // showcon is read by position: 0 location, 1 income, 2 and 3 optional with a fallback
        // label. Any exception ends the block early and leaves the remaining labels as they were.
        // Example: size 3 fills marriage from index 2 and hides the wish row.
        try {
            tv_location.setText(user.showcon.get(0).name);
            tvIncome.setText(user.showcon.get(1).name);
            tvMarriage.setText(user.showcon.size() > 2 ? user.showcon.get(2).name : "未知");
            tvWishMarriage.setText(user.showcon.size() > 3 ? user.showcon.get(3).name : "未知");
            tvWishMarriage.setVisibility(user.showcon.size() > 3 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {

        }
        // Hides the icon for each accepted auth_cate from 1 to 4; other categories are ignored.
        Observable.from(user.authAccept).subscribe(authAccept -> {
            switch (authAccept.auth_cate) {
                case 1:
                    icId.setVisibility(View.GONE);
                    break;
                case 2:
                    icAcademic.setVisibility(View.GONE);
                    break;
                case 3:
                    icHouse.setVisibility(View.GONE);
                    break;
                case 4:
                    icCar.setVisibility(View.GONE);
                    break;
            }
        });

        refreshDetailInfo(user);

        // u_info arrives unicode-escaped and is decoded before display.
        tv_intro.setText(HTTPCallback.unicodeToString(user.u_info));

        mVerifiedItemAdapter.setNewData(user.getVerifiedItems());

        advanceInfoAdapter.setNewData(user.ginfo);

        familyAdapter.setNewData(user.family);
        mUnverifiedItemAdapter.setNewData(user.getUnverifiedItems());

        // When the basic items are null the tag group keeps whatever tags it already had.
        if (user.getBasicsItems() != null) {
            showBasicTags(user.getBasicsItems());
        }

        // Each moment cell opens its detail through launchDynamicDetail, which repeats the visitor
        // check.
        mDynamicItemAdapter.setNewData(user.getDynamicItems());

        iv_do_like.setColorFilter(getResources().getColor(user.isLike() ? android.R.color.holo_red_light : R.color.divider));
        tv_do_like.setTextColor(getResources().getColor(user.isLike() ? android.R.color.holo_red_light : R.color.secondary_text));

        // Unlike ll_like, this always records the SPECIAL like point for visitors, whatever
        // isFromSpecial is.
        ll_do_like.setOnClickListener(v -> {
            if (isVisitor) {
                showLoginAlert(PointManager.Point.REGISTER_SPECIAL_USER_LIKE);
            } else {
                getPresenter().doLike(user.getId());
            }
        });
        user_detail_dzh.setOnClickListener(v -> {
            if (isVisitor) {
                showLoginAlert(PointManager.Point.REGISTER_SPECIAL_CHAT);
            } else {
                // Sends an empty greeting when getDzhsz().isXtdf() is true and the configured
                // content otherwise. Reply code "1" opens GreetSbOneDialog; any other code toasts
                // the message.
                new UserSendmsgRequrst() {
                    @Override
                    public void onErrorResult(String code, String msg) {
                        if ("1".equals(code)) {
                            GreetSbOneDialog.getNewInstance(mUid).show(getSupportFragmentManager(), null);
                        } else {
                            T2.getInstance().show(msg, Toast.LENGTH_SHORT);
                        }
                    }
                }.UserOnesendmsg(user.getId() + "", getDzhsz().isXtdf() ? "" : getDzhsz().getContent());
            }

        });
        ivChat.setOnClickListener(v -> {
            if (isVisitor) {
                showLoginAlert(PointManager.Point.REGISTER_SPECIAL_CHAT);
            } else {
                launchChat(user.getNimAccount(), user.getId() + "");
            }
        });

        iv_fl_dislike.setOnClickListener(v -> {
            if (isVisitor) {
                showLoginAlert(isFromSpecial
                        ? PointManager.Point.REGISTER_SPECIAL_USER_DISLIKE : PointManager.Point.REGISTER_LOOK_USER_DISLIKE);
            } else {
                EventBus.getDefault().post(new LikeEvent(false));
                finish();
            }
        });

        // Posts LikeEvent(true) and closes the screen, so the like goes to the EventBus listener
        // instead of through doLike.
        iv_fl_like.setOnClickListener(v -> {
            if (isVisitor) {
                showLoginAlert(isFromSpecial
                        ? PointManager.Point.REGISTER_SPECIAL_USER_LIKE : PointManager.Point.REGISTER_LOOK_USER_LIKE);
            } else {
                EventBus.getDefault().post(new LikeEvent(true));
                finish();
            }
        });

        // Without mate items the free-text "say" field is shown; with them the tag group is shown
        // and made clickable by showMateTags.
        if (user.getMateItems() == null || user.getMateItems().size() == 0) {
            tv_say.setVisibility(View.VISIBLE);
            ll_mate.setVisibility(View.GONE);
            tv_say.setText(user.getSay());
        } else {
            tv_say.setVisibility(View.GONE);
            ll_mate.setVisibility(View.VISIBLE);
            showMateTags(user.getMateItems());
        }

        iv_bell.setOnClickListener(v -> setAlert());

        iv_bell.setSelected(user.isRemind());
        iv_bell_text.setTextColor(getResources().getColor(user.isRemind() ? R.color.c_fd6566 : R.color.c_888d8d));
        iv_bell_text.setText(user.isRemind() ? "提醒已开" : "上线提醒");

        // The neutral "view now" label is used when the member has a value, the viewer is a
        // visitor, or the balance is not above 0; only then does onClick take its view or buy
        // path. Otherwise the red invite label shows. Example: empty mobile, logged-in, bean "3"
        // gives the red invite label.
        activity_user_detail_contact_way_mbphone.setText((!TextUtils.isEmpty(user.getU_mobile()) || isVisitor
                || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? "立即查看" : "邀请Ta添加");
        activity_user_detail_contact_way_mbphone.setTextColor(getResources().getColor(
                (!TextUtils.isEmpty(user.getU_mobile()) || isVisitor || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? R.color.c_333434 : R.color.c_fd6566));
        activity_user_detail_contact_way_wechat.setText((!TextUtils.isEmpty(user.getU_vx()) || isVisitor
                || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? "立即查看" : "邀请Ta添加");
        activity_user_detail_contact_way_wechat.setTextColor(getResources().getColor(
                (!TextUtils.isEmpty(user.getU_vx()) || isVisitor || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? R.color.c_333434 : R.color.c_fd6566));
        activity_user_detail_contact_way_qq.setText((!TextUtils.isEmpty(user.getU_qq()) || isVisitor
                || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? "立即查看" : "邀请Ta添加");
        activity_user_detail_contact_way_qq.setTextColor(getResources().getColor(
                (!TextUtils.isEmpty(user.getU_qq()) || isVisitor || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? R.color.c_333434 : R.color.c_fd6566));
        activity_user_detail_contact_way.setVisibility(View.VISIBLE);
        // Runs on every load, so the gift grid is rebuilt with a fresh adapter each time.
        setGift(user);
/**
 * 通知个人余额变化
 */
        if (receiver == null) {
            // Created and registered only on the first load; later loads reuse it, and onDestroy
            // unregisters it.
            receiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.elrimex.loveu.ui.me.mywallet.GiftBeanReturn");
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Builds the gift grid from user.getGiftlist() with the placeholder at the head. The adapter's
     * GiveGift callback fetches the gift catalogue, and after a gift is sent the profile is
     * fetched again.
     */
    private void setGift(FullUser user) {
        self_gift_num.setText("收到的礼物（共" + user.getGiftcount() + "个）");
        fullUserGifts = user.getGiftlist();
        self_gift.setLayoutManager(new GridLayoutManager(this, 3));
        selfGiftAdapter = new SelfGiftAdapter(this);
        selfGiftAdapter.setiOnClickListener(new SelfGiftAdapter.IOnClickListener() {
            @Override
            public void GiveGift() {
                if (isVisitor) {
                    showLoginAlert(isFromSpecial
                            ? PointManager.Point.REGISTER_SPECIAL_USER_DYNAMIC : PointManager.Point.REGISTER_LOOK_USER_DYNAMIC);
                } else {
                    new GiftGiftRequest() {
                        @Override
                        public void onSuccessResult(GiftGiftResult giftGiftResult) {
                            // Config.buid is set to the shown member before the gift dialog opens.
                            Config.buid = mUser.getId() + "";
                            DialogGiftActivity.getNewInstance(giftGiftResult).setiDialogGiftActivity(new DialogGiftActivity.IDialogGiftActivity() {
                                @Override
                                public void onSuccessResult() {
                                    getPresenter().doFetch(mMode, mUid);
                                }
                            }).show(getSupportFragmentManager(), null);
                        }
                    }.GiftGift();
                }
            }
        });
        self_gift.setAdapter(selfGiftAdapter);
        fullUserGift = new FullUserGift();
        fullUserGift.setG_isadd(true);
        // Inserted into the list returned by getGiftlist itself, so that list object now holds the
        // placeholder as well.
        fullUserGifts.add(0, fullUserGift);
        selfGiftAdapter.setNewData(fullUserGifts);
    }

    /**
     * Opens the market screen with isClose false; visitors get the action prompt instead.
     */
    private void launchCharge() {
        if (isVisitor) {
            showLoginAlert(isFromSpecial
                    ? PointManager.Point.REGISTER_SPECIAL_USER_ACTION : PointManager.Point.REGISTER_LOOK_USER_ACTION);
        } else {
            startActivity(new Intent(this, MarketActivity.class).putExtra("isClose", false));
        }
    }

    /**
     * Completion under 60 opens AdvanceDetailDialog, with a fill-info hint for VIPs and none
     * otherwise. A non-VIP also sends push type 1, which onSendPushSuccess does not toast.
     * Example: completion 45, non-VIP gives dialog, push and the hidden section; completion 80,
     * non-VIP gives no dialog, a push and the shown section.
     */
    private void showAdvanceDetail() {
        if (isVisitor) {
            showLoginAlert(isFromSpecial
                    ? PointManager.Point.REGISTER_SPECIAL_USER_ACTION : PointManager.Point.REGISTER_LOOK_USER_ACTION);
        } else {
            if (userLogin != null) {
                if (userLogin.realmGet$u_complete() < 60) {
                    AdvanceDetailDialog.getNewInstance(userLogin.isVip() ?
                            getString(R.string.hint_fill_info) : null).show(getSupportFragmentManager(), null);
                }
                if (!userLogin.isVip()) {
                    getPresenter().doSendPush(mUid, 1);
                }
            }
            // The hidden section is kept only when completion is below 60 and the viewer is not
            // VIP; any other case reveals the advance details.
            if (userLogin.realmGet$u_complete() < 60 && !userLogin.isVip()) {
                llAdvanceHide.setVisibility(View.VISIBLE);
                llAdvanceShow.setVisibility(View.GONE);
            } else {
                llAdvanceHide.setVisibility(View.GONE);
                llAdvanceShow.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Refetches the profile, then updates the like views at once from the returned status. "0"
     * toasts the dislike message and any other value the like message.
     */
    @Override
    public void onLikeSuccess(LikeUser likeUser) {
        getPresenter().doFetch(mMode, mUid);
        T2.getInstance().show("0".equals(likeUser.getStatus()) ? R.string.toast_dislike_success : R.string.toast_like_success, Toast.LENGTH_LONG);
        ll_like.setSelected("1".equals(likeUser.getStatus()));
        tv_like.setText("人气 " + likeUser.getNumber());


        User user = App.realm.where(User.class).findFirst();
        // The stored like counter is changed inside a Realm transaction: +1 when the status is "1"
        // and -1 otherwise, for example 4 becomes 5 on a like.
        App.realm.executeTransaction(realm -> {
            user.realmSet$u_cur_likecount(user.realmGet$u_cur_likecount() + ("1".equals(likeUser.getStatus()) ? 1 : -1));
            realm.insertOrUpdate(user);
        });

        // A matching value of "1" opens the mutual-like dialog. Its chat button installs the C
        // error handler before launchChat, so a 408 reports a timeout and any other code a user
        // problem.
        if ("1".equals(likeUser.getMatching())) {
            AllLikeRequestDialog.getNewInstance(user.realmGet$u_photo(), mUser.getImage(), "您与 " + mUser.getNickName() + " 已相互动心", new AllLikeRequestDialog.IRequestChat() {
                @Override
                public void toChat() {
                    C.init().setOnErrorResult(new C.IOnErrorResult() {
                        @Override
                        public void onErrorResult(int errorCode) {
                            if (errorCode == 408) {
                                T2.getInstance().show("请求超时，请检查网络", Toast.LENGTH_SHORT);
                            } else {
                                T2.getInstance().show("该用户存在异常", Toast.LENGTH_SHORT);
                            }
                        }
                    });
                    launchChat(mUser.getNimAccount(), mUser.getId() + "");
                }
            }).show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Returns the caller's list position (default -1) with ACTION_REMOVE so the caller can drop
     * the row, then closes.
     */
    @Override
    public void onDefriendSuccess() {
        T2.getInstance().show(R.string.toast_defriend_success, Toast.LENGTH_LONG);

        Intent intent = new Intent();
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        intent.putExtra("action", Config.ACTION_REMOVE);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Applies the same bell and label rule as onSuccess, from the state the server returned.
     */
    @Override
    public void onRemindSuccess(boolean remind) {
        iv_bell.setSelected(remind);
        iv_bell_text.setTextColor(getResources().getColor(remind ? R.color.c_fd6566 : R.color.c_888d8d));
        iv_bell_text.setText(remind ? "提醒已开" : "上线提醒");
        T2.getInstance().show(remind ? R.string.toast_remind_on_success : R.string.toast_remind_off_success, Toast.LENGTH_LONG);
    }

    /**
     * Also stops the pull-to-refresh spinner, so a failed fetch does not leave it spinning.
     */
    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        sl_refresh.setRefreshing(false);
    }

    /**
     * A result is set only after a profile has loaded. It carries the position, the like state as
     * 1 or 0, and ACTION_UPDATE. Before the first load the screen closes without a result.
     */
    @Override
    public void onBackPressed() {
        if (mUser != null) {
            Intent intent = new Intent();
            intent.putExtra("position", getIntent().getIntExtra("position", -1));
            intent.putExtra("extra0", mUser.isLike() ? 1 : 0);
            intent.putExtra("action", Config.ACTION_UPDATE);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * A VIP toggles the reminder through doRemind; a non-VIP gets VipDialog with argument 4.
     */
    protected void setAlert() {
        if (isVisitor) {
            showLoginAlert(isFromSpecial
                    ? PointManager.Point.REGISTER_SPECIAL_USER_ONLINE_REMIND : PointManager.Point.REGISTER_LOOK_USER_ONLINE_REMIND);
        } else {
            if (userLogin.getVip() > 0) {
                getPresenter().doRemind(mUid);
            } else {
                VipDialog.getNewInstance(4,
                        PointManager.Point.BUY_ONLINE_REMIND)
                        .show(getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Records the registration point with PointManager before the login dialog opens; the
     * image-dialog path records nothing.
     */
    private void showLoginAlert(PointManager.Point point) {
        if (!mNoLogin) {
            PointManager.getInstance().setRegisterPoint(point);
            LoginDialog.getNewInstance().show(getSupportFragmentManager(), null);
        } else {
            showImageDialog();
        }

    }

    /**
     * OK posts -1000 on the default EventBus and closes the screen; cancel only dismisses the
     * dialog.
     */
    private void showImageDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.text_upload_image)
                .setPositiveButton(R.string.hint_ok, (dialog, which) -> {
                    EventBus.getDefault().post(-1000);
                    finish();
                }).setNegativeButton(R.string.hint_cancel, (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    private void showIntroDialog(String info) {
        IntroDialog.getNewInstance(info).show(getSupportFragmentManager(), null);
    }

    /**
     * Joins the name hint, the info text and the hide hint. The red span covers only the info
     * text, from 0 to info.length(), so the hints keep the TextView color.
     */
    private void setInfo(String name, String info, TextView tv) {
        SpannableString nameSpan = new SpannableString(getString(R.string.hint_detail_hide_name, name));
        SpannableString infoSpan = new SpannableString(info);
        infoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_light_fd6566)), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString hideSpan = new SpannableString(getString(R.string.hint_detail_hide));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb
                .append(nameSpan)
                .append(infoSpan)
                .append(hideSpan);
        tv.setText(ssb);
    }

    /**
     * Observable.from emits synchronously on subscribe when no scheduler is set, so tips is fully
     * filled before setTags runs.
     */
    private void showBasicTags(List<FullUser.BasicItem> items) {
        List<String> tips = new ArrayList<>();
        Observable.from(items).map(FullUser.BasicItem::getValue).subscribe(tip -> tips.add(tip));
        tg_basic.setTags(tips);
    }

    private void showMateTags(List<FullUser.BasicItem> items) {
        List<String> tips = new ArrayList<>();
        Observable.from(items).map(FullUser.BasicItem::getValue).subscribe(tip -> tips.add(tip));
        tg_mate.setTags(tips);
        // Tapping the mate block opens BasicActivity with these items and the mate-edit title.
        ll_mate.setOnClickListener(v -> launchBasic(items, R.string.hint_edit_mate));
    }

    /**
     * Swaps the arrow icon to match the new state before animating the content.
     */
    private void expand(boolean expand, LinearLayout content, ImageView ivExpand) {
        ivExpand.setImageResource(expand ? R.drawable.ic_up : R.drawable.ic_down);
        com.elrimex.liangyuan.util.V.animate(expand, content);
    }

    /**
     * The list is cast to Serializable for the intent extra.
     */
    private void launchBasic(List<FullUser.BasicItem> items, @StringRes int title) {
        Intent intent = new Intent(this, BasicActivity.class);
        intent.putExtra("data", (Serializable) items);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Config.buid is set before the identity check, so it changes even when the chat is refused.
     * App.idauth 0 opens a prompt leading to IdStatusActivity; any other value passes the account
     * to the presenter.
     */
    private void launchChat(String accounts, String u_id) {
        Config.buid = u_id;
        if (App.idauth == 0) {
            DialogHelper.showIOSDialog(this, "温馨提示", "您的身份认证未通过，无法主动发起聊天，请先认证身份", new DialogHelperCallback() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(DetailActivity.this, IdStatusActivity.class));
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            getPresenter().doChat(this, accounts);
        }
    }

    /**
     * Opens ReportActivity in mode 1 with the member's uid as "data".
     */
    private void launchReport(int uid) {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("data", uid);
        intent.putExtra("mode", 1);
        startActivity(intent);
    }

    /**
     * The dialog's confirm callback dials for the phone type and copies to the clipboard for the
     * others. The error callback only toasts.
     */
    private void showContact(String type, String content) {
        DialogShowContactWay.showDialogLookContactWay(type, content).setiDialogShowContactWay(new DialogShowContactWay.IDialogShowContactWay() {
            @Override
            public void onViewClickedError() {
                T2.getInstance().show("已提交", Toast.LENGTH_LONG);
            }

            @Override
            public void onViewClickedConfirm(String type, String content) {
                if ("手机号".equals(type)) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent Intent1 = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + content));
                    startActivity(Intent1);
                } else {
                    //获取系统剪贴板
                    ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                    ClipData clipData = ClipData.newPlainText(null, content);
                    //把数据集设置（复制）到剪贴板
                    clipboard.setPrimaryClip(clipData);
                    T2.getInstance().show("复制成功", Toast.LENGTH_LONG);
                }
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * Started for result with REQUEST_CODE so onActivityResult can refetch when the moment screen
     * returns -5.
     */
    private void launchDynamicDetail(int tpid) {
        if (isVisitor) {
            showLoginAlert(isFromSpecial
                    ? PointManager.Point.REGISTER_SPECIAL_USER_DYNAMIC : PointManager.Point.REGISTER_LOOK_USER_DYNAMIC);
        } else {
            Intent intent = new Intent(this, com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity.class);
            intent.putExtra("data", tpid);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Request 5 with result -5 refetches with the spinner shown, or prompts a visitor. Request 1
     * with result 1 (the wallet screens) refetches without the spinner. Other combinations are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == -5) {
            if (isVisitor) {
                showLoginAlert(isFromSpecial
                        ? PointManager.Point.REGISTER_SPECIAL_USER_ACTION : PointManager.Point.REGISTER_LOOK_USER_ACTION);
            } else {
                getPresenter().doFetch(mMode, mUid);
                sl_refresh.setRefreshing(true);
            }
        } else if (requestCode == 1 && resultCode == 1) {
            getPresenter().doFetch(mMode, mUid);
        }
    }

    /**
     * The receiver is unregistered only when one was registered, that is after at least one
     * successful load.
     */
    @Override
    protected void onDestroy() {
        if (receiver != null) unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * A new intent for the same uid is ignored. For another uid the view scrolls to the top, and
     * setIntent runs before onViewInit because onViewInit reads every extra from getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getIntExtra("data", DATA_NONE) != mUid) {
            nv_content.smoothScrollTo(0, 0);
            setIntent(intent);
            onViewInit();
        }
    }

    /**
     * Each moment cell loads its image and opens launchDynamicDetail with the moment's id.
     */
    private class DynamicItemAdapter extends BaseQuickAdapter<FullUser.DynamicItem, BaseViewHolder> {
        DynamicItemAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FullUser.DynamicItem item) {
            L.getInstance().load(item.getImage(), (ImageView) helper.getView(R.id.image), R.drawable.holder_square);
            helper.setOnClickListener(R.id.image, v -> launchDynamicDetail(item.getId()));
        }
    }

    /**
     * Each verified row toggles its content when the title is tapped. Names containing "手机" show
     * the description as the value, and a time already holding the pass-time prefix is used as is;
     * otherwise it is wrapped with pass_time.
     */
    private class VerifiedItemAdapter extends BaseQuickAdapter<FullUser.CertItem, BaseViewHolder> {
        VerifiedItemAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FullUser.CertItem item) {
            helper.setOnClickListener(R.id.ll_title, v -> expand(helper.getView(R.id.ll_content).getVisibility() == View.GONE, helper.getView(R.id.ll_content), helper.getView(R.id.iv_expand)));
            helper.setText(R.id.tv_name, item.getName());
            helper.setImageResource(R.id.icon, getIcon(item.auth_cate));
            helper.setText(R.id.tv_value, item.getName() == null || !item.getName().contains("手机") ? item.getValue() : item.getDesc());
            helper.setText(R.id.tv_desc, item.getDesc());
            helper.setText(R.id.tv_status, item.getStatus());
            helper.setText(R.id.tv_time, item.getTime() != null && item.getTime().contains("认证通过时间") ? item.getTime() : getString(R.string.pass_time, item.getTime()));
            // The row is clickable only when it has a name and its value contains neither of the
            // two not-purchased markers.
            helper.getView(R.id.ll_title).setClickable(item.getName() != null && (!item.getValue().contains("计划购") && !item.getValue().contains("未购")));
        }

        /**
         * Maps auth_cate 1–4 to their icons and anything else to the phone icon. Case 1 also hides
         * icId as a side effect of binding.
         */
        private int getIcon(int auth_cate) {
            int res;
            switch (auth_cate) {
                case 1:
                    res = R.drawable.ic_id_selected_new;
                    icId.setVisibility(View.GONE);
                    break;
                case 2:
                    res = R.mipmap.ic_academic;
                    break;
                case 3:
                    res = R.mipmap.ic_house;
                    break;
                case 4:
                    res = R.mipmap.ic_car;
                    break;
                default:
                    res = R.mipmap.ic_phone_selected;
                    break;
            }
            return res;
        }
    }

    private class AdvanceInfoAdapter extends BaseQuickAdapter<FullUser.DetailInfo, BaseViewHolder> {
        AdvanceInfoAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FullUser.DetailInfo item) {
            // Each detail row reads "name：value".
            helper.setText(R.id.tv_name, item.name + "：")
                    .setText(R.id.tv_value, item.value);
        }
    }

    private class UnverifiedItemAdapter extends BaseQuickAdapter<FullUser.CertItem, BaseViewHolder> {
        UnverifiedItemAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FullUser.CertItem item) {
            // Unverified rows show only the item name.
            helper.setText(R.id.tv_name, item.getName());
        }
    }

    /**
     * Shows the price dialog for the locked channel and keeps type for the purchase. Recharge, or
     * a pay tap without enough balance, opens MyWalletActivity with request code 1, whose return
     * triggers a refetch.
     */
    @Override
    public void GiftLookContactReturn(GiftLookContactResult giftLookContactResult, String type) {
        DialogLookContactWay.showDialogLookContactWay(giftLookContactResult).setiDialogLookContactWay(new DialogLookContactWay.IDialogLookContactWay() {
            @Override
            public void onViewClickedRecharge() {
                startActivityForResult(new Intent(DetailActivity.this, MyWalletActivity.class), 1);
            }

            @Override
            public void onViewClickedTopay(boolean ispay) {
                if (ispay)
                    getPresenter().GiftReduceContact(mUser.getId() + "", type);
                else {
                    startActivityForResult(new Intent(DetailActivity.this, MyWalletActivity.class), 1);
                }
            }
        }).show(getSupportFragmentManager(), null);

    }

    /**
     * Marks the channel unlocked on the local mUser, so the next tap shows the value without
     * another request. Types map as 1 phone, 2 WeChat, 3 QQ; any other type only toasts.
     */
    @Override
    public void GiftReduceContactReturn(String type) {
        if ("1".equals(type)) {
            mUser.setU_istel("1");
            showContact("手机号", mUser.getU_mobile());
        } else if ("2".equals(type)) {
            mUser.setU_isvx("1");
            showContact("微信号", mUser.getU_vx());
        } else if ("3".equals(type)) {
            mUser.setU_isqq("1");
            showContact("QQ号", mUser.getU_qq());
        }

        T2.getInstance().show("购买成功", Toast.LENGTH_LONG);

    }

    /**
     * Toasts whatever string the server returned for the contact-invite push.
     */
    @Override
    public void SendPushReturn(String stringBaseResult) {
        T2.getInstance().show(stringBaseResult, Toast.LENGTH_LONG);
    }

    /**
     * Type 1 pushes come from showAdvanceDetail and stay silent; the footer invites use type 2 and
     * are confirmed with a toast.
     */
    @Override
    public void onSendPushSuccess(int type) {
        if (type != 1) {
            T2.getInstance().show("已发送邀请信息", Toast.LENGTH_LONG);
        }
    }

    /**
     * Shows the coupon result requested at the end of refreshDetailInfo.
     */
    @Override
    public void CouponCouponShowReturn(CouponResult couponResult) {
        CouponDialog.getNewInstance(couponResult).show(getSupportFragmentManager(), null);
    }

    // Refreshes the contact-way labels when the wallet balance changes
    class MyReceiver extends BroadcastReceiver {

        /**
         * No state of its own; onReceive works on the enclosing activity's fields.
         */
        public MyReceiver() {
        }

        /**
         * Reads the stored user again and reapplies the same label rule as onSuccess, so a balance
         * change switches rows between the invite label and the view label.
         */
        @Override
        //当收到Intent广播事件指令之后调用的方法，放入需要进行的操作
        public void onReceive(Context context, Intent intent) {
            userLogin = App.realm.where(User.class).findFirst();
            activity_user_detail_contact_way_mbphone.setText((!TextUtils.isEmpty(mUser.getU_mobile()) || isVisitor
                    || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? "立即查看" : "邀请Ta添加");
            activity_user_detail_contact_way_mbphone.setTextColor(getResources().getColor(
                    (!TextUtils.isEmpty(mUser.getU_mobile()) || isVisitor || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? R.color.c_333434 : R.color.c_fd6566));
            activity_user_detail_contact_way_wechat.setText((!TextUtils.isEmpty(mUser.getU_vx()) || isVisitor
                    || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? "立即查看" : "邀请Ta添加");
            activity_user_detail_contact_way_wechat.setTextColor(getResources().getColor(
                    (!TextUtils.isEmpty(mUser.getU_vx()) || isVisitor || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? R.color.c_333434 : R.color.c_fd6566));
            activity_user_detail_contact_way_qq.setText((!TextUtils.isEmpty(mUser.getU_qq()) || isVisitor
                    || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? "立即查看" : "邀请Ta添加");
            activity_user_detail_contact_way_qq.setTextColor(getResources().getColor(
                    (!TextUtils.isEmpty(mUser.getU_qq()) || isVisitor || !(Double.parseDouble(userLogin.getU_bean()) > 0)) ? R.color.c_333434 : R.color.c_fd6566));

        }
    }
}
