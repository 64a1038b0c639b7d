/*
 * Shows the app's about screen. onViewInit reads the first stored Settings row from the shared
 * Realm, sets up the toolbar, and fills three text views with that row's service email, name and
 * website. Two rows act as launchers: one opens a store listing and the other opens an email
 * chooser. launchEmailClient reads mSettings again, so it depends on onViewInit having loaded it
 * first.
 */
package com.elrimex.liangyuan.ui.me.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.tv_email)
    TextView mEmail;
    @BindView(R.id.tv_company)
    TextView mCompany;
    @BindView(R.id.tv_website)
    TextView mWebsite;
    @BindView(R.id.ll_star)
    View ll_star;

    private Settings mSettings;

    @Override
    protected int bindLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        // Realm's findFirst returns null when no Settings row exists, so the three setText calls
        // below require that a Settings row is already stored.
        mSettings = App.realm.where(Settings.class).findFirst();
        initToolBar(toolbar);
        // The back arrow on the left simply delegates to onBackPressed, so leaving this screen
        // behaves the same as the system back key.
        mActionBar.reset()
                .setTitle(R.string.hint_about)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        mEmail.setText(mSettings.getServiceEmail());
        mCompany.setText(mSettings.getServiceName());
        mWebsite.setText(mSettings.getServiceWebsite());
    }

    @OnClick(R.id.ll_star)
    protected void launchStar() {
        // The market: scheme with this app's own package id asks an installed store app to open
        // the details page for this app.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    @OnClick(R.id.ll_business)
    protected void launchEmailClient() {
        // ACTION_SEND with a text type lets any app that accepts shared text handle the intent;
        // the chooser makes the user pick one.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        // EXTRA_EMAIL expects an array of recipient addresses, so the single service address is
        // wrapped in a one-element array.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mSettings.getServiceEmail()});
        startActivity(Intent.createChooser(intent, getString(R.string.hint_business)));
    }
}
