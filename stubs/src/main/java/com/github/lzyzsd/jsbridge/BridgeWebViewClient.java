// Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge, not served here): gives
// each page that finishes loading in a BridgeWebView its window.WebViewJavascriptBridge.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
