/*
 * Stand-in for JsBridge's handler (lzyzsd JsBridge, not served): registered on a BridgeWebView
 * under a name, it gets the data a page sends to that name and a callback for the reply.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
