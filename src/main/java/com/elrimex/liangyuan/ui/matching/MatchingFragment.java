/*
 * Drives the matching screen: when first shown it plays a loading animation and asks the presenter
 * for candidate matches, then fills a tag cloud and reveals the match button with a sound and an
 * entrance animation. The filter icon opens a filter screen whose result replaces the area id and
 * age and reloads the list. Tapping the button, unless App.idauth is 0, first asks for the
 * remaining count; a positive count opens a dialog whose stop callback asks for a matchmaker and
 * launches a chat with the returned id. The button stays disabled while these requests are
 * pending.
 */
package com.elrimex.liangyuan.ui.matching;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.MyTagsAdapter;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.NewOmatching;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.result.NewOmatchingResult;
import com.elrimex.liangyuan.ui.matching.filter.FilterActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdStatusActivity;
import com.elrimex.liangyuan.util.C;
import com.elrimex.liangyuan.util.Preferences;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.MatchingDialog;
import com.elrimex.liangyuan.view.MatchingYueLaoDialog;
import com.elrimex.liangyuan.view.MatchingYueLaoNoDialog;
import com.elrimex.liangyuan.view.VipDialog;

import java.util.List;

public class MatchingFragment extends BaseFragment<MatchingContract.View, MatchingPresenter> implements MatchingContract.View {
    @BindView(R.id.fragment_tagcloud)
    TagCloudView fragmentTagcloud;
    @BindView(R.id.matching_btn)
    RelativeLayout matchingBtn;
    @BindView(R.id.matching_anim)
    ImageView matchingAnim;
    @BindView(R.id.matching_shaixuan)
    ImageView matchingShaixuan;
    private AnimationDrawable animationDrawable;

    /**
     * Display name of the chosen area; only handed back to the filter screen along with the id and
     * age.
     */
    private String address = "";
    /**
     * Area id sent as the city argument of both match requests; if it and age are both empty, the
     * plain filter icon is shown.
     */
    private String address_id = "";
    private String age = "";
    private MyTagsAdapter adapter;
    /**
     * Created once in onViewInit and reused for every matchmaking attempt; its stop callback
     * triggers the matchmaker request.
     */
    private MatchingYueLaoDialog matchingYueLaoDialog;
    private User mUser;
    /**
     * True until the first match list arrives; gates onHiddenChanged so the list is fetched and
     * animated there only once, while filter changes reload it through onActivityResult.
     */
    private boolean showData = true;

    @Override
    public void onError(Throwable throwable) {
        // Any exception from dismissing is printed and swallowed, so the toast and the re-enabling
        // of the button, which the click handler disabled, still run.
        try {
            matchingYueLaoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        T2.getInstance().show(throwable.getMessage(), Toast.LENGTH_SHORT);
        matchingBtn.setEnabled(true);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_matching;
    }

    @Override
    protected MatchingPresenter bindPresenter() {
        return new MatchingPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // Takes the first stored User; its vip level later decides which dialog appears when no
        // count remains.
        mUser = App.realm.where(User.class).findFirst();
        matchingYueLaoDialog = MatchingYueLaoDialog.getNewInstance(getActivity(), matchingBtn).setMatchintYueLao(new MatchingYueLaoDialog.MatchintYueLao() {
            @Override
            public void stopLitence() {
                // The fields are read when the dialog stops, so the current filter values are used
                // rather than those at creation time.
                getPresenter().NewMatchmaker(address_id, age);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only on becoming visible and only before the first result arrives, so later shows
        // do not refetch.
        if (!hidden && showData) {
            matchingAnim.setBackgroundResource(R.drawable.matching_anim);
            // The background is set just before, so the cast yields its AnimationDrawable; the
            // reference is kept so NewOmatchingReturn can stop it.
            animationDrawable = (AnimationDrawable) matchingAnim.getBackground();
            animationDrawable.start();
            getPresenter().NewOmatching(address_id, age);
        }
    }

    @OnClick({R.id.matching_shaixuan, R.id.matching_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.matching_shaixuan:
                FilterActivity.startFilterActivity(getActivity(), address, address_id, age);
                break;
            case R.id.matching_btn:
                // An idauth of 0 blocks matching and offers to open the identity status screen;
                // any other value proceeds.
                if (App.idauth == 0) {
                    DialogHelper.showIOSDialog(getActivity(), "温馨提示", "您的身份认证未通过，无法发起月老算缘分，请先认证身份", new DialogHelperCallback() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(getActivity(), IdStatusActivity.class));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    getPresenter().Newsurplus();
                    // Disabled to stop repeat taps while the count request and any following
                    // dialog are pending; re-enabled by onError, NewMatchmakerReturn or a count of
                    // zero or less.
                    matchingBtn.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled; the returned filters replace the old
        // ones and the list reloads with them.
        if (requestCode == 1 && resultCode == 1) {
            address_id = data.getStringExtra("address_id");
            address = data.getStringExtra("address");
            age = data.getStringExtra("age");
            // Both empty shows the plain filter icon; any non-empty value, for example age "25"
            // with an empty area id, shows the filtered icon.
            matchingShaixuan.setImageResource("".equals(address_id) && "".equals(age) ? R.mipmap.btn_shaixuan_white : R.mipmap.btn_sxed_white);
            getPresenter().NewOmatching(address_id, age);
        }
    }

    @Override
    public void NewOmatchingReturn(NewOmatchingResult newOmatchingResult) {
        List<NewOmatching> newOmatchings = newOmatchingResult.getLists();
        // Ident "0" only adds a notice that nobody fits the filters; the returned list is still
        // bound below, so the cloud shows whatever came back.
        if ("0".equals(newOmatchingResult.getIdent())) {
            DialogHelper.showIOSDialog(getActivity(), "温馨提示", "平台暂时没有符合您要求的用户，接触不同类型的用户可能会有惊喜发生。", new DialogHelperCallback() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }
            });
        }
        adapter = new MyTagsAdapter(getActivity(), newOmatchings);
        fragmentTagcloud.setAdapter(adapter);
        matchingAnim.setVisibility(View.GONE);
        matchingBtn.setVisibility(View.VISIBLE);
        // Stops the drawable started in onHiddenChanged.
        animationDrawable.stop();
        play();
        // The extra dialog appears only when the stored matching preference is true.
        if (Preferences.getMatching()) {
            final MatchingDialog dialog = MatchingDialog.getNewInstance();
            dialog.show(getFragmentManager(), null);
        }
        showData = false;
    }

    @Override
    public void NewMatchmakerReturn(String yx_id) {
        // An empty id skips the chat launch; either way the dialog is dismissed and the button
        // re-enabled.
        if (!"".equals(yx_id)) {
            // The error handler is registered before launching so a failure reaches onError: code
            // 408 becomes a timeout message, any other code a message that the user is abnormal.
            C.init().setOnErrorResult(new C.IOnErrorResult() {
                @Override
                public void onErrorResult(int errcode) {
                    if (errcode == 408) {
                        MatchingFragment.this.onError(new Throwable("请求超时，请检查网络"));
                    } else {
                        MatchingFragment.this.onError(new Throwable("该用户存在异常"));
                    }
                }
            });
            C.init().launchChat(getActivity(), yx_id);
        }
        try {
            matchingYueLaoDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        matchingBtn.setEnabled(true);
    }

    @Override
    public void NewsurplusReturn(String count) {
        // The count arrives as text and is parsed, so "3" opens the matchmaker dialog while "0" or
        // a negative value does not; in the positive case the button stays disabled until the
        // matchmaker request ends.
        if (Integer.parseInt(count) > 0) {
            matchingYueLaoDialog.show(getFragmentManager(), null);
        } else {
            // With nothing left, a user whose vip is above 0 sees the no-count dialog and anyone
            // else the VIP dialog built with 8 and the BUY_WATCHING point.
            if (mUser.getVip() > 0){
                MatchingYueLaoNoDialog.getNewInstance().show(getFragmentManager(), null);
            }else {
                VipDialog.getNewInstance(8, PointManager.Point.BUY_WATCHING).show(getFragmentManager(), null);
            }
            matchingBtn.setEnabled(true);
        }
    }

    /**
     * Kept between plays so the previous player is released before a new one is created; at most
     * one is held at a time.
     */
    private MediaPlayer mpMediaPlayer;

    protected void play() {
        if (mpMediaPlayer != null) {
            mpMediaPlayer.release();
        }
        mpMediaPlayer = MediaPlayer.create(getActivity(), R.raw.arise);
        mpMediaPlayer.start();
        // Scales from nothing to full size around the view's center.
        ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(500);
        // Slides up from 500 pixels below its resting place.
        TranslateAnimation ta = new TranslateAnimation(0, 0, 500, 0);
        ta.setDuration(500);
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(500);
        // False lets each animation keep its own interpolator; all three run together for 500 ms,
        // so the cloud grows, rises and fades in at once.
        AnimationSet mAnimationSet = new AnimationSet(false);
        mAnimationSet.addAnimation(sa);
        mAnimationSet.addAnimation(ta);
        mAnimationSet.addAnimation(aa);
        fragmentTagcloud.startAnimation(mAnimationSet);
    }
}
