// Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge, not served here): Java code
// that answers one kind of message from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
