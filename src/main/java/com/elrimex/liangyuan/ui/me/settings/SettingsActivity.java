/*
 * Runs the settings screen. On start it loads the first User and Settings rows from the shared
 * Realm and shows the cache size and push switch. It shows account and binding rows chosen by the
 * user's type, plus the version text, then asks SettingsPresenter for a version check; the answer
 * returns through onVersionResult. Row clicks open other screens, clear the cache or flip the
 * switch, and switch changes go to the presenter's doWritePush. Logout shows a confirm dialog
 * unless logOutWithoutConfirm is set, which happens only when UnregisterActivity returns
 * RESULT_OK. doLogout clears login data, lets the presenter sign out, and restarts at the splash
 * screen.
 */
package com.elrimex.liangyuan.ui.me.settings;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.UserLoginDate;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;
import com.elrimex.liangyuan.ui.me.black.BlackActivity;
import com.elrimex.liangyuan.ui.me.dzhsz.DzhszActivity;
import com.elrimex.liangyuan.ui.me.unregister.UnregisterActivity;
import com.elrimex.liangyuan.util.FileUtils;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class SettingsActivity extends BaseActivity<SettingsContract.View, SettingsPresenter>
        implements SettingsContract.View {

  @BindView(R.id.toolbar)
  ImmerseToolBar toolbar;
  @BindView(R.id.sw_push)
  Switch sw_push;
  @BindView(R.id.tv_account)
  TextView tv_account;
  @BindView(R.id.ll_tel)
  LinearLayout ll_tel;
  @BindView(R.id.tv_wechat)
  TextView tv_wechat;
  @BindView(R.id.iv_wechat)
  ImageView iv_wechat;
  @BindView(R.id.tv_tel)
  TextView tv_tel;
  @BindView(R.id.tv_bind)
  TextView tv_bind;
  @BindView(R.id.tv_cache)
  TextView tv_cache;
  @BindView(R.id.iv_update)
  ImageView iv_update;
  @BindView(R.id.tv_version)
  TextView tv_version;

  /**
   * Request code that onActivityResult matches to recognise the result coming back from the
   * unregister screen.
   */
  private static final int REQUEST_UNREGISTER = 0;
  private User mUser;
  /**
   * Set only in onActivityResult after a successful unregister and reset by onLogoutClick before
   * it logs out, so the dialog is skipped exactly once.
   */
  private boolean logOutWithoutConfirm;

  @Override
  protected int bindLayout() {
    return R.layout.activity_me_settings;
  }

  @Override
  protected SettingsPresenter bindPresenter() {
    return new SettingsPresenter(this);
  }

  @Override
  protected void onViewInit() {
    // findFirst assumes a logged-in User row exists; every click handler below that reads mUser
    // relies on this value.
    mUser = App.realm.where(User.class).findFirst();
    // Formatter turns the raw byte total into a locale-aware size string for display.
    tv_cache.setText(Formatter.formatFileSize(this, FileUtils.getFolderSize(getCacheDir())));//获取缓存大小

    mActionBar.reset()
            .setTitle(R.string.title_settings)
            .setLeftIcon(R.drawable.left)
            .addLeftIconAction(v -> onBackPressed());
    initToolBar(toolbar);
    // The stored value is applied before the listener is attached, so restoring it does not call
    // doWritePush; this also assumes a Settings row exists.
    sw_push.setChecked(App.realm.where(Settings.class).findFirst().isPush());
    sw_push.setOnCheckedChangeListener((sw, isChecked) ->
            getPresenter().doWritePush(getApplicationContext(), isChecked));
    // For type 1 the phone number is the account and the phone row is hidden, and the WeChat row
    // prompts to bind when empty. For type 2 the WeChat value is the account, and the phone row
    // offers bind or change. Any other type leaves these views as laid out.
    if (mUser.getType() == 1) {
      tv_account.setText(mUser.getTel());
      ll_tel.setVisibility(View.GONE);
      // An empty string means no WeChat account is bound; in that case the row shows a red bind
      // prompt and its icon is made visible.
      if (mUser.getWechat().equals("")) {
        tv_wechat.setText(R.string.hint_bind);
        tv_wechat.setTextColor(getResources().getColor(android.R.color.holo_red_light));
        iv_wechat.setVisibility(View.VISIBLE);
      } else {
        tv_wechat.setText(mUser.getWechat());
        tv_wechat.setTextColor(getResources().getColor(R.color.secondary_text));
        iv_wechat.setVisibility(View.GONE);
      }
    } else if (mUser.getType() == 2) {
      tv_account.setText(mUser.getWechat());
      if (mUser.getTel().equals("")) {
        tv_bind.setText(R.string.hint_bind);
      } else {
        tv_bind.setText(R.string.hint_change);
        tv_tel.setText(mUser.getTel());
      }
    }
    // text_version is a format resource, and the app's version name is inserted into it.
    tv_version.setText("" + getString(R.string.text_version, S.getInstance().getVersionName(this)));
    // The presenter answers synchronously through onVersionResult, which shows or hides iv_update.
    getPresenter().doCheckVersion();
  }

  @Override
  public void onError(Throwable e) {
    T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
  }

  @Override
  public void onVersionResult(boolean available) {
    iv_update.setVisibility(available ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.ll_push)
  protected void onPushClick() {
    // Flipping the switch fires its change listener, so tapping the whole row also saves the push
    // setting through doWritePush.
    sw_push.setChecked(!sw_push.isChecked());
  }

  @OnClick(R.id.ll_dzhsz)
  protected void onDzhszClick() {
    startActivity(new Intent(this, DzhszActivity.class));
  }

  @OnClick(R.id.ll_black)
  protected void onBlackClick() {
    startActivity(new Intent(this, BlackActivity.class));
  }

  @OnClick(R.id.ll_update)
  protected void onUpdateClick() {
    T2.getInstance().show(R.string.text_no_update, Toast.LENGTH_LONG);
  }

  @OnClick(R.id.ll_tel)
  protected void onTelClick() {
    if (mUser.getTel().equals("")) {
    }
  }

  @OnClick(R.id.ll_wechat)
  protected void onWechatClick() {
    if (mUser.getWechat().equals("")) {
    }
  }

  @OnClick(R.id.ll_clean)
  protected void onCleanClick() {
    FileUtils.deleteFolderFile(getCacheDir() + "", true);//清除此软件缓存
    // The label is reset to 0B directly instead of measuring the folder again after deletion.
    tv_cache.setText("0B");
    T2.getInstance().show(R.string.toast_clean_success, Toast.LENGTH_LONG);
  }

  @OnClick(R.id.ll_about)
  protected void onAboutClick() {
    startActivity(new Intent(this, AboutActivity.class));
  }

  @OnClick(R.id.ll_unregister)
  protected void onUnregisterClick() {
    // The outcome is delivered to onActivityResult under REQUEST_UNREGISTER.
    startActivityForResult(new Intent(this, UnregisterActivity.class), REQUEST_UNREGISTER);
  }

  @OnClick(R.id.tv_logout)
  protected void onLogoutClick() {
    if (logOutWithoutConfirm) {
      logOutWithoutConfirm = false;
      doLogout();
    } else {
      // Only onConfirm continues to doLogout; cancelling leaves the user logged in with nothing
      // changed.
      DialogHelper.showIOSDialog(this, "温馨提示", "您确定要退出登录吗？", new DialogHelperCallback() {
        @Override
        public void onConfirm() {
          doLogout();
        }

        @Override
        public void onCancel() {
        }
      });
    }
  }

  private void doLogout() {
    // Login-date rows are removed in their own transaction before the presenter signs out and
    // deletes the User rows.
    App.realm.executeTransaction(r ->
            r.delete(UserLoginDate.class));
    getPresenter().doLogout(getApplicationContext());
    S.getInstance().exit();
    // Starting the splash screen and then finishing removes this screen from the back stack, so
    // back does not return to it.
    startActivity(new Intent(SettingsActivity.this, SplashActivity.class));
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both the request code and RESULT_OK must match; a cancelled unregister leaves the user
    // logged in.
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_UNREGISTER) {
      logOutWithoutConfirm = true;
      // With the flag set, onLogoutClick goes straight to doLogout and skips the confirm dialog.
      onLogoutClick();
    }
  }
}
