// Stand-in for JsBridge's DefaultHandler (com.github.lzyzsd.jsbridge, not served here): answers a
// message sent to no named handler with an empty reply.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) function.onCallBack("");
    }
}
