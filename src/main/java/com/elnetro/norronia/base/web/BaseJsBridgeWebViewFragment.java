/*
 * Makes the plain web fragment's WebView a BridgeWebView. The base class's initView calls
 * createWebView, which builds the bridge view and at once runs the subclass's initJsHandler.
 * Handlers added there through registerHandler are therefore in place before any page load starts.
 * After the base view is built, an optional right title-bar button is read from the "extras"
 * bundle in the arguments.
 */
package com.elnetro.norronia.base.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import jump.JumpUtils;

/**
 * 带 JsBridge 的网页：initJsHandler 里注册网页可以调用的原生方法，callHandler 调用网页注册的方法。
 * 打开时带了 "rightBtn"（NativeJsHandler.RightBtnInfo）就在标题栏右边显示它，点击按 jumpType 跳转。
 */
public abstract class BaseJsBridgeWebViewFragment extends BaseWebViewFragment {

    public BridgeWebView bridgeWebView;

    public abstract void initJsHandler();

    @Override
    protected WebView createWebView() {
        bridgeWebView = new BridgeWebView(mBaseContext);
        initJsHandler();
        return bridgeWebView;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.initView(inflater, container, savedInstanceState);
        // getArguments() must be non-null here; a missing "extras" bundle just means there is no
        // right button.
        Bundle extras = getArguments().getBundle("extras");
        NativeJsHandler.RightBtnInfo rightBtnInfo = extras == null ? null : extras.getParcelable("rightBtn");
        if (rightBtnInfo != null) {
            baseLayout.setRightButton(v -> JumpUtils.jump(getAct(), rightBtnInfo.jumpType, rightBtnInfo.jumpParams, rightBtnInfo.desc), rightBtnInfo);
        }
        return view;
    }

    public void registerHandler(String handlerName, NativeJsCallBack callBack) {
        bridgeWebView.registerHandler(handlerName, callBack::handleInNative);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        bridgeWebView.callHandler(handlerName, data, callBack);
    }
}
