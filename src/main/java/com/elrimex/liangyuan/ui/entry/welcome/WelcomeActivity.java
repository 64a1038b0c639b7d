/*
 * Runs the first-launch guide: a ViewPager of five image pages with a circle indicator and one
 * action button whose label changes on the last page. The button, or the image on the last page,
 * closes the activity, and the back key is ignored. Before the pager is built, onViewInit makes
 * sure a Settings row exists, may open IndexActivity for a signed-in user, applies the saved push
 * setting, and starts a chat-server login if one is needed. The last step records in Realm that
 * the guide has been shown.
 */
package com.elrimex.liangyuan.ui.entry.welcome;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.Welcome;
import com.elrimex.liangyuan.ui.entry.look.index.IndexActivity;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.wangyi.DemoCache;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import rx.Observable;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.action)
    TextView mAction;

    @Override
    protected int bindLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter: this screen works directly against Realm and the SDKs.
        return null;
    }

    @Override
    protected void onViewInit() {
        // checkSettings must run before the transaction at the end of this method. On first launch
        // it inserts the Settings row, and that transaction takes findFirst() and sets a flag on
        // it.
        checkSettings();
        // The NIM login finishes asynchronously, so the pager is built without waiting for it.
        checkLogin();
        mPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), getFragmentList()));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getFragmentList builds five pages, so position 4 is the last one. For example,
                // swiping from page 3 to page 4 switches the label to hint_enter, and swiping back
                // restores hint_next.
                mAction.setText(position == 4 ? R.string.hint_enter : R.string.hint_next);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIndicator.setViewPager(mPager);
        // This finishes from any page, so the guide can be skipped. Because onBackPressed is
        // empty, this button and the last page's image are the only exits.
        mAction.setOnClickListener(v -> finish());
        // 更新已显示启动页标记
        App.realm.executeTransaction(realm -> realm.where(Settings.class).findFirst().setWelcomeShowed(true));
    }

    @Override
    public void onBackPressed() {
    }

    private List<WelcomeFragment> getFragmentList() {
        List<Welcome> welcomes = new ArrayList<>();
        Welcome w_0 = new Welcome(R.drawable.welcome_0, R.string.text_welcome_title_0, R.string.text_welcome_subtitle_0);
        Welcome w_1 = new Welcome(R.drawable.welcome_1, R.string.text_welcome_title_1, R.string.text_welcome_subtitle_1);
        Welcome w_2 = new Welcome(R.drawable.welcome_2, R.string.text_welcome_title_2, R.string.text_welcome_subtitle_2);
        Welcome w_3 = new Welcome(R.drawable.welcome_3, R.string.text_welcome_title_3, R.string.text_welcome_subtitle_3);
        Welcome w_4 = new Welcome(R.drawable.welcome_4, R.string.text_welcome_title_4, R.string.text_welcome_subtitle_4);
        welcomes.add(w_0);
        welcomes.add(w_1);
        welcomes.add(w_2);
        welcomes.add(w_3);
        welcomes.add(w_4);

        List<WelcomeFragment> fragments = new ArrayList<>();
        // Observable.from with no scheduler emits synchronously on this thread, so fragments is
        // filled in order 0 to 4 before it is returned.
        Observable.from(welcomes).subscribe(it -> fragments.add(WelcomeFragment.getNewInstance(it)));
        return fragments;
    }

    /**
     * Hands out the prebuilt fragment instances by position. The count follows the list, but
     * onPageSelected still tests the fixed index 4.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {

        private List<WelcomeFragment> mList;

        FragmentAdapter(FragmentManager fm, List<WelcomeFragment> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

    }

    // 更新启动设置并做推送
    private void checkSettings() {
        // The user is read first because both branches below depend on whether someone is signed
        // in.
        User user = App.realm.where(User.class).findFirst();
        Settings currentSettings = App.realm.where(Settings.class).findFirst();
        // 如果启动设置为null(第一次启动)插入默认配置(开启推送服务)
        if (currentSettings == null) {
            App.realm.executeTransaction(realm -> {
                Settings settings = new Settings();
                // The row starts with id 0 and push enabled; the else branch reads it on later
                // launches.
                settings.setId(0);
                settings.setPush(true);
                realm.insertOrUpdate(settings);
            });
        } else {
            // 已登录且上次启动日期不是今天时打开搜索页
            if (user != null && currentSettings.getLastLaunchDate() != D.getDate()) {
                Intent intent = new Intent(this, IndexActivity.class);
                intent.putExtra("gender", user.getGender());
                intent.putExtra("search_type", 3);
                intent.putExtra("user_type", 2);
                // IndexActivity starts on top of the guide without finishing it. This runs before
                // the mark check below, so it also runs for users whose mark is under 4.
                startActivity(intent);
            }
            // Push is changed only for signed-in users with mark 4 or higher.
            if (user == null || user.getMark() < 4) {
                return;
            }
            // 按设置恢复或停止极光推送
            if (currentSettings.isPush()) {
                JPushInterface.resumePush(getApplicationContext());
            } else {
                JPushInterface.stopPush(getApplicationContext());
            }
        }
    }

    // 登录聊天服务器
    private void checkLogin() {
        StatusCode status = NIMClient.getStatus();
        // The login is skipped when NIM already reports LOGINED. Like checkSettings, it also
        // requires a stored user with mark 4 or higher.
        if (status != StatusCode.LOGINED) {
            User user = App.realm.where(User.class).findFirst();
            if (user == null || user.getMark() < 4)
                return;
            // The credentials come from the stored User, and the callback uses that same user to
            // cache the account and the VIP flag after success.
            LoginInfo loginInfo = new LoginInfo(user.getNimAccount(), user.getNimToken());
            NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    DemoCache.setAccount(user.getNimAccount());
                    NimUIKit.setmVip(user.isVip());
                }

                @Override
                public void onFailed(int code) {
                    // Failure and exception show the same error toast; the login is not retried
                    // here.
                    T2.getInstance().show("聊天服务器登录异常，请退出重新登录", T2.ERR);
                }

                @Override
                public void onException(Throwable exception) {
                    T2.getInstance().show("聊天服务器登录异常，请退出重新登录", T2.ERR);
                }
            });
        }
    }
}
