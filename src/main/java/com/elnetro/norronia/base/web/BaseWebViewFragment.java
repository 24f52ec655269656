/*
 * Builds a WebView through the overridable createWebView hook, sets up the title bar from the
 * arguments written by getArgumentsBundle, starts loading content and returns the WebView as the
 * fragment's whole view. getArgumentsBundle writes the keys that initView reads, so the two must
 * change together. The host activity reaches back navigation through webviewCanGoBack, and the
 * WebView is destroyed together with the fragment's view.
 */
package com.elnetro.norronia.base.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elnetro.norronia.base.BaseFragment;

/**
 * 显示一个网页的 Fragment：标题栏显示传入的标题（没有时显示网页标题），可选关闭按钮；
 * 有 html 时显示 html，否则打开 webUrl。
 */
public abstract class BaseWebViewFragment extends BaseFragment {

    protected WebView webView;

    /**
     * @param needCloseImage 标题栏是否显示关闭按钮
     * @param html           不为空时显示这段 html，webUrl 作为它的基址
     * @param extras         打开页面时带来的参数（如标题栏右边的按钮 "rightBtn"）
     */
    public static Bundle getArgumentsBundle(String url, String title, boolean hiddenTransParent, boolean needCloseImage, String html, Bundle extras) {
        Bundle args = new Bundle();
        args.putString("webUrl", url);
        args.putString("title", title);
        args.putBoolean("hiddenTransParent", hiddenTransParent);
        args.putBoolean("needCloseImage", needCloseImage);
        args.putString("html", html);
        args.putBundle("extras", extras);
        return args;
    }

    protected WebView createWebView() {
        return new WebView(mBaseContext);
    }

    protected abstract void afterInitView();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        webView = createWebView();
        String title = args.getString("title");
        baseLayout.setTitle(title);
        // Only when no title was passed does each page's own title replace it as pages load; a
        // passed title stays fixed.
        if (TextUtils.isEmpty(title)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    baseLayout.setTitle(pageTitle);
                }
            });
        }
        baseLayout.setBackClickListener(v -> getAct().onBackPressed());
        if (args.getBoolean("needCloseImage")) {
            baseLayout.setLeftImageListener(v -> getAct().finish());
        }
        String url = args.getString("webUrl");
        String html = args.getString("html");
        // An html string wins over the url: it is loaded with the url as the base for relative
        // links, and with neither, nothing is loaded.
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        afterInitView();
        return webView;
    }

    @Override
    protected void setListener() {
    }

    /** 网页能后退时后退并返回 true */
    public boolean webviewCanGoBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed with each view; a later initView builds a new one through
        // createWebView.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
