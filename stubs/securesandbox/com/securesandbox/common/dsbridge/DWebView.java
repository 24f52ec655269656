/*
 * Stand-in for the VDI secure-sandbox SDK's bridged WebView (a private SDK, not served and not
 * rebuilt): a plain WebView with JavaScript on.
 */
package com.securesandbox.common.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {
    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
