/*
 * Stand-in for JsBridge's reply callback (lzyzsd JsBridge, not served): the answer to one bridge
 * call, as a string (usually JSON).
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
