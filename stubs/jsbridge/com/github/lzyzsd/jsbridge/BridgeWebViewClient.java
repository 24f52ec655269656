/*
 * Stand-in for JsBridge's WebViewClient (lzyzsd JsBridge, not served): when a page has loaded it
 * gives the page the bridge's script side, window.WebViewJavascriptBridge, with callHandler(name,
 * data, callback) and registerHandler(name, handler). A client that replaces it on a BridgeWebView
 * must extend it.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},handlers={},nextId=0;"
            + "function str(d){return typeof d==='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){var id='';"
            + "if(callback){id='js_'+(++nextId);callbacks[id]=callback;}"
            + BridgeWebView.JS_INTERFACE + ".send(name,data==null?'':str(data),id);},"
            + "_reply:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb)cb(data);},"
            + "_call:function(name,data,id){var h=handlers[name];if(h)h(data,function(r){"
            + "if(id)" + BridgeWebView.JS_INTERFACE + ".reply(id,r==null?'':str(r));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(BRIDGE_JS, null);
    }
}
