/*
 * Native handler for one bridge message, whose parameters arrive as JSON text in paramsJson.
 */
package com.elnetro.norronia.base.web;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 网页通过 JsBridge 发来的一条消息，function 把结果回给网页
 */
public interface NativeJsCallBack {
    void handleInNative(String paramsJson, CallBackFunction function);
}
