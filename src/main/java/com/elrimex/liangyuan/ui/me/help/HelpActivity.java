/*
 * Shows a help web page under a toolbar, with a button that opens the feedback screen. Back
 * presses from the device or from the toolbar's left icon step back through the page's history
 * before they leave the screen.
 */
package com.elrimex.liangyuan.ui.me.help;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.ui.me.help.feed.FeedActivity;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.http.ServerAddress;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView mWeb;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @Override
    public void onBackPressed() {
        // Goes back through pages visited inside the web view first, so the screen closes only
        // once that history is used up.
        if(mWeb.canGoBack()){
            mWeb.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_help;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().setTitle(R.string.title_help).setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        // Pins text zoom at 100 percent and turns JavaScript on. LOAD_NO_CACHE makes each load
        // come from the network rather than from the cache.
        mWeb.getSettings().setTextZoom(100);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A default WebViewClient keeps link navigation inside this view instead of handing it to
        // an external browser.
        mWeb.setWebViewClient(new WebViewClient());
        mWeb.setWebChromeClient(new WebChromeClient());

        mWeb.loadUrl(ServerAddress.url("https://api.app.example/two/web/help.html"));
    }

    @OnClick(R.id.feedback)
    protected void launchFeed(){
        startActivity(new Intent(this,FeedActivity.class));
    }
}
