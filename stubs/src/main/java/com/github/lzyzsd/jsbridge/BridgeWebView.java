// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge, not served here): a WebView
// whose pages get window.WebViewJavascriptBridge (injected when a page finishes loading, then the
// document's "WebViewJavascriptBridgeReady" event). The page's
// WebViewJavascriptBridge.callHandler(name, data, callback) runs the handler registered under that
// name (send(data, callback): the default handler) on the main thread, and what the handler passes
// to its CallBackFunction reaches the page's callback. The page reaches Java through the
// JavaScript interface named BRIDGE_INTERFACE (an instance of JsInterface).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    public static final String BRIDGE_INTERFACE = "WebViewJavascriptBridgeNative";

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},seq=0,n=window." + BRIDGE_INTERFACE + ";"
            + "function send(name,data,cb){var id=null;if(cb){id='cb_'+(++seq);callbacks[id]=cb;}"
            + "n.send(name,data==null?null:(typeof data==='string'?data:JSON.stringify(data)),id);}"
            + "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){send(name,data,cb);},"
            + "send:function(data,cb){send(null,data,cb);},init:function(){},"
            + "_reply:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb)cb(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), BRIDGE_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** Runs on the main thread; a name with no handler gets no answer. */
    private void dispatch(String handlerName, String data, String callbackId) {
        BridgeHandler handler = handlerName == null ? defaultHandler : handlers.get(handlerName);
        if (handler == null) return;
        handler.handler(data, callbackId == null ? null : answer -> evaluateJavascript(
                "WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")", null));
    }

    /** What the page calls; its calls are handed to the main thread. */
    public class JsInterface {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            mainThread.post(() -> dispatch(handlerName, data, callbackId));
        }
    }
}
