/*
 * Shows a web page in a WebView under a toolbar. It takes the title from the "title" extra and the
 * URL from the "data" extra, and it has no presenter.
 */
package com.elrimex.liangyuan.ui.entry;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class BrowserActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.web)
    WebView mWeb;

    @Override
    protected int bindLayout() {
        return R.layout.activity_browser;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onViewInit() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("data");

        initToolBar(toolbar);
        mActionBar.reset().setTitle(title).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());

        // Fixes text at 100% so the page does not follow the system font scale. Pages are always
        // loaded from the network, never from the cache.
        mWeb.getSettings().setTextZoom(100);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.setWebViewClient(new UriWebViewClient());
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.loadUrl(url);
    }

    // Opens "tel:" links in the dialer instead of the web view
    private class UriWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the click was handled here, so a "tel:" link opens
            // the dialer and the page stays put. Any other URL gets the default result, which lets
            // the WebView load it itself.
            boolean wasHandled = false;
            if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                wasHandled = true;
            }
            if(!wasHandled) {
                wasHandled = super.shouldOverrideUrlLoading(view, url);
            }
            return wasHandled;
        }
    }
}
