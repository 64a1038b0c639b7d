/*
 * Shows the current user's profile page: the avatar and its review state, certification states,
 * membership, wallet, coupons and feature entries, each leading to another screen. The first User
 * row cached in Realm fills the page at once. MePresenter.doUpdate then fetches fresh data, and
 * onUpdateSuccess stores it in mUser and rebinds every view and click listener through
 * loadProfile. An update runs on the first unhide, on each later resume while visible, on a swipe,
 * and when the certification or market screens return RESULT_OK. Updates the code starts itself
 * disable swiping until onUpdateSuccess or onError enables it again.
 */
package com.elrimex.liangyuan.ui.me.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.ui.me.all.AllActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdStatusActivity;
import com.elrimex.liangyuan.ui.me.cert.list.ListActivity;
import com.elrimex.liangyuan.ui.me.help.HelpActivity;
import com.elrimex.liangyuan.ui.me.like.LikeActivity;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.ui.me.mywallet.MyWalletActivity;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.ui.me.settings.SettingsActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;
import com.elrimex.liangyuan.ui.message.pullwiresnum.PullWiresNumActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CertDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.ArrayList;

public class MeFragment extends BaseFragment<MeContract.View, MePresenter> implements MeContract.View {

    /**
     * The ID status screen and the other certification list both use this code, so an OK result
     * from either one reloads the user.
     */
    private static final int REQUEST_CERT = 1;
    private static final int REQUEST_MARKET = 2;
    private static final int REQUEST_CHOOSE = 0;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @BindView(R.id.rv_image)
    RoundedImageView rv_image;

    @BindView(R.id.rl_quick_contact)
    RelativeLayout rlQuickContact;

    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.tv_quick_contact)
    TextView tvQuickContact;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;

    @BindView(R.id.ll_info)
    View ll_info;
    @BindView(R.id.rl_self_info)
    RelativeLayout rlSelfInfo;
    @BindView(R.id.rl_dynamic_photo)
    RelativeLayout rlDynamicPhoto;
    @BindView(R.id.tv_complete_rate)
    TextView tvCompleteRate;
    @BindView(R.id.tv_dynamic_num)
    TextView tvDynamicNum;

    @BindView(R.id.tv_cert_status)
    TextView tv_cert_status;
    @BindView(R.id.tv_academic_status)
    TextView tv_academic_status;
    @BindView(R.id.tv_car_status)
    TextView tv_car_status;
    @BindView(R.id.tv_house_status)
    TextView tv_house_status;

    @BindView(R.id.ll_cert)
    LinearLayout ll_cert;
    @BindView(R.id.ll_academic)
    LinearLayout ll_academic;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.ll_house)
    LinearLayout ll_house;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_phone_status)
    TextView tv_phone_status;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;

    @BindView(R.id.ll_qianbao)
    LinearLayout ll_qianbao;

    @BindView(R.id.ll_qianbao_n_bean)
    TextView ll_qianbao_n_bean;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.ll_coupon_value)
    TextView ll_coupon_value;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;

    @BindView(R.id.iv_dot)
    ImageView ivDot;

    @BindView(R.id.rl_vip)
    View rl_vip;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;

    @BindView(R.id.sv_content)
    ScrollView sv_content;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;

    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_hide)
    ImageView iv_hide;
    @BindView(R.id.mask)
    ImageView fl_status;

    /**
     * Stays true until the fragment is first unhidden. Until then onResume does nothing, and
     * onHiddenChanged runs the first update and the certification dialog check exactly once.
     */
    private boolean isFirstShow = true;

    private User mUser;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden && isFirstShow) {
            Settings settings = App.realm.where(Settings.class).findFirst();
            // The certification dialog appears only while the stored Settings row says it has not
            // been shown yet.
            if(!settings.isCertDialogShowed()) {
                CertDialog dialog = CertDialog.getNewInstance();
                dialog.setOnClickListener(new CertDialog.OnClickListener() {
                    @Override
                    public void onAcademicClicked() {
                        // mUser holds the cached user or the last updated one, and may still be
                        // null when neither exists. Type codes are 1 academic, 3 car and 2 house. A
                        // status of 3 opens the list directly.
                        if (mUser != null) launchOtherCertList(1, mUser.getAcademicStatus() == 3);
                    }

                    @Override
                    public void onCarClicked() {
                        if (mUser != null) launchOtherCertList(3, mUser.getCarStatus() == 3);
                    }

                    @Override
                    public void onHouseClicked() {
                        if (mUser != null) launchOtherCertList(2, mUser.getHouseStatus() == 3);
                    }
                });
                dialog.show(getFragmentManager(), null);
            }
            // Swiping stays off until onUpdateSuccess or onError, so a swipe cannot start a second
            // update while this one runs.
            sl_refresh.setEnabled(false);
            // The loading dialog is one static instance held by BaseActivity, and it is shown only
            // when it is not already added.
            if(!BaseActivity.dialogLoadingAvi.isAdded()) {
                BaseActivity.dialogLoadingAvi.show(getFragmentManager(), null);
            }
            getPresenter().doUpdate();
            isFirstShow = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume, which onHiddenChanged covers, and any resume while the fragment
        // is hidden.
        if(!isHidden() && !isFirstShow) {
            sl_refresh.setEnabled(false);
            if(!BaseActivity.dialogLoadingAvi.isAdded()) {
                BaseActivity.dialogLoadingAvi.show(getFragmentManager(), null);
            }
            getPresenter().doUpdate();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Ends the spinner and re-enables swiping. The previously bound profile stays on screen.
        T2.getInstance().show(e.getMessage(), T2.ERR);
        sl_refresh.setRefreshing(false);
        sl_refresh.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results from the certification or market screens reload. The spinner shows and
        // swiping stays off until the result arrives.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CERT || requestCode == REQUEST_MARKET)) {
            getPresenter().doUpdate();
            sl_refresh.setRefreshing(true);
            sl_refresh.setEnabled(false);
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected MePresenter bindPresenter() {
        return new MePresenter(this);
    }

    @Override
    protected void onViewInit() {
        // Default mask image. loadProfile replaces it according to the image status.
        fl_status.setImageResource(R.drawable.ic_unpass);

        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // A swipe calls doUpdate directly, and onUpdateSuccess or onError hides the layout's own
        // spinner afterwards.
        sl_refresh.setOnRefreshListener(() -> getPresenter().doUpdate());

        initToolBar(toolbar);
        mActionBar.reset().setTitle(R.string.title_me)
                .setRightIcon(R.mipmap.ic_settings)
                .addRightIconAction(v -> launchSettings());
        iv_hide.setOnClickListener(view -> ll_status.setVisibility(View.GONE));

        rlQuickContact.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), UserJisuPayActivity.class));
        });

        // A positive U_matching opens the count screen, otherwise the plain screen. Taps are
        // ignored while no user is loaded.
        rlMap.setOnClickListener(v -> { if (mUser != null) startActivity(new Intent(getContext(), mUser.getU_matching() > 0 ? PullWiresNumActivity.class : PullWiresActivity.class)); });
        // The first cached User in Realm fills the page before any network update. With no cached
        // row, loadProfile binds nothing.
        mUser = App.realm.where(User.class).findFirst();
        loadProfile(mUser);
        // The phone row is always shown as selected, while the other certification rows take their
        // state from the user.
        ll_phone.setSelected(true);
    }

    @Override
    public void onUpdateSuccess(User user) {
        // Keeps the fresh user for the dialog and map handlers, which read mUser at tap time.
        mUser = user;
        // Sets the user's push id as the JPush alias on every successful update, with no callback.
        JPushInterface.setAlias(getActivity(), user.getU_pushid_t(),null);
        loadProfile(user);
        sl_refresh.setRefreshing(false);
        sl_refresh.setEnabled(true);
    }

    /**
     * Opens the publisher in mode 1 with the given strings under "list".
     */
    private void launchPublish(ArrayList<String> imageItems) {
        Intent intent = new Intent(getContext(), PublishActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("list", imageItems);
        startActivity(intent);
    }

    private void launchDynamicDetail(int tpid) {
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("data", tpid);
        startActivity(intent);
    }

    private void launchAll() {
        Intent intent = new Intent(getContext(), AllActivity.class);
        intent.putExtra("data", 2);
        startActivity(intent);
    }

    private void launchLike() {
        startActivity(new Intent(getContext(), LikeActivity.class));
    }

    private void launchHelp() {
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

    private void launchSettings() {
        startActivity(new Intent(getContext(), SettingsActivity.class));
    }

    /**
     * The "boolean" extra is true when the avatar mask opens the profile and false when an info
     * row does.
     */
    private void launchProfile(boolean autoImage) {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        intent.putExtra("boolean", autoImage);
        startActivity(intent);
    }

    private void launchIdCertStatus() {
        startActivityForResult(new Intent(getContext(), IdStatusActivity.class), REQUEST_CERT);
    }

    /**
     * The type goes under "data" and the direct flag under "boolean". The result comes back with
     * REQUEST_CERT.
     */
    private void launchOtherCertList(int type, boolean launchDirect) {
        Intent intent = new Intent(getContext(), ListActivity.class);
        intent.putExtra("data", type);
        intent.putExtra("boolean", launchDirect);
        startActivityForResult(intent, REQUEST_CERT);
    }

    private void launchMarket() {
        // Passes isClose as false. The result comes back with REQUEST_MARKET.
        startActivityForResult(new Intent(getContext(), MarketActivity.class).putExtra("isClose",false), REQUEST_MARKET);
    }

    private void loadProfile(User user) {
        // With a null user nothing is bound, so views and handlers keep what the layout or an
        // earlier call set.
        if (user != null) {
            L.getInstance().load(user.getImage(), rv_image);
            // These are the defaults for an image status outside 0 to 2: the banner and mask show
            // only for 2, and the mask opens the profile with autoImage true. The switch below
            // overrides these defaults for 0, 1 and 2.
            ll_status.setVisibility(user.getImageStatus() == 2 ? View.VISIBLE : View.GONE);
            fl_status.setVisibility(user.getImageStatus() == 2 ? View.VISIBLE : View.GONE);
            fl_status.setOnClickListener(v -> launchProfile(true));
            // Status 0 shows the mask with the audit icon and no tap action. Status 1 hides both.
            // Status 2 shows the red banner with the not-passed text and a mask that opens the
            // profile.
            switch (user.getImageStatus()) {
                case 0:
                    ll_status.setVisibility(View.GONE);
                    ll_status.setBackgroundResource(R.drawable.shape_gray_bg_r4);
                    fl_status.setVisibility(View.VISIBLE);
                    fl_status.setOnClickListener(null);
                    fl_status.setImageResource(R.drawable.ic_audit);
                    break;
                case 1:
                    ll_status.setVisibility(View.GONE);
                    ll_status.setBackgroundResource(R.drawable.shape_gray_bg_r4);
                    fl_status.setVisibility(View.GONE);
                    fl_status.setOnClickListener(null);
                    fl_status.setImageResource(R.drawable.ic_unpass);
                    break;
                case 2:
                    tv_status.setText(R.string.text_image_not_pass);
                    ll_status.setVisibility(View.VISIBLE);
                    ll_status.setBackgroundResource(R.drawable.shape_red_bg_r4);
                    fl_status.setVisibility(View.VISIBLE);
                    fl_status.setImageResource(R.drawable.ic_unpass);
                    fl_status.setOnClickListener(v -> launchProfile(true));
                    break;
            }

            // A certification row is selected only when its status field equals 1.
            ll_cert.setSelected(user.realmGet$authsf_status()==1);
            ll_academic.setSelected(user.realmGet$authedu_status()==1);
            ll_car.setSelected(user.realmGet$authcar_status()==1);
            ll_house.setSelected(user.realmGet$authhouse_status()==1);
            // Shows the first three characters of the phone number followed by eight asterisks.
            tv_phone_status.setText(user.realmGet$u_tel().substring(0,3)+"********");
            rl_vip.setOnClickListener(v -> launchMarket());
            // INVISIBLE rather than GONE keeps the badge's space in the layout when getVip() is
            // not 1.
            iv_vip.setVisibility(user.getVip() == 1 ? View.VISIBLE : View.INVISIBLE);
            tv_name.setText(user.getNickName());
            // Joins the age, the 岁 unit and the formatted uid. For example, age 25 gives "25岁  |
            // " followed by text_id filled with the uid.
            tv_id.setText(user.getAge() + "岁  |  " + getString(R.string.text_id, user.getUid()));

            // Passes the user's isVip flag to the NIM UI kit, separately from the getVip() check
            // above.
            NimUIKit.setmVip(user.isVip());

            tv_cert_status.setText(user.getIdDesc());
            tv_academic_status.setText(user.getAcademicDesc());
            tv_car_status.setText(user.getCarDesc());
            tv_house_status.setText(user.getHouseDesc());

            ll_info.setOnClickListener(v -> launchProfile(false));
            rlSelfInfo.setOnClickListener(v -> launchProfile(false));
            rlDynamicPhoto.setOnClickListener(v -> launchAll());
            tvDynamicNum.setText(String.valueOf(user.getDynamicCount()));
            tvCompleteRate.setText(user.realmGet$u_complete() + "%");
            ivDot.setVisibility(user.realmGet$qxstatus()? View.VISIBLE: View.GONE);

            // The map, quick-contact and vip labels take their text from user fields, and each
            // label is selected when its color flag is 1.
            tvMap.setSelected(user.realmGet$strmatching_iscolor()==1);
            tvMap.setText(user.realmGet$strmatching_name());
            tvQuickContact.setSelected(user.realmGet$strjisu_iscolor()==1);
            tvQuickContact.setText(user.realmGet$strjisu_name());
            tv_vip.setSelected(user.realmGet$strvip_iscolor()==1);
            tv_vip.setText(user.realmGet$strvip_name());

            // These listeners capture this user, so a tap uses the data from the latest load. Each
            // call to loadProfile replaces them.
            ll_cert.setOnClickListener(v -> launchIdCertStatus());
            ll_academic.setOnClickListener(v -> launchOtherCertList(1, user.getAcademicStatus() == 3));
            ll_car.setOnClickListener(v -> launchOtherCertList(3, user.getCarStatus() == 3));
            ll_house.setOnClickListener(v -> launchOtherCertList(2, user.getHouseStatus() == 3));
            ll_like.setOnClickListener(v -> launchLike());
            ll_help.setOnClickListener(v -> launchHelp());


            // Shows the bean count in brackets with the 金豆 unit, and below it the coupon count
            // with the 张 unit.
            ll_qianbao_n_bean.setText("("+user.getU_bean()+"金豆）");
            ll_qianbao.setOnClickListener(v -> launchQianBao());
            ll_coupon_value.setText(user.getCoupon_num()+"张");
            ll_coupon.setOnClickListener(v -> launchCoupon());

            ll_gift.setOnClickListener(v -> launchMyGift());
        }
    }

    private void launchQianBao(){
        startActivity(new Intent(getContext(), MyWalletActivity.class));
    }

    private void launchCoupon(){
        StartIntentActivity.StartCouponListActivity(getActivity(),"","1","",false,"");
    }

    private void launchMyGift(){
        StartIntentActivity.StartRecordsActivity(true);
    }
}
