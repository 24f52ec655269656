/*
 * Immutable holder grouping a web view, its containing frame and a button bar, all assigned once
 * in the constructor.
 */
package app.ui.holder;

import android.widget.FrameLayout;

import com.securesandbox.common.dsbridge.DWebView;

public final class WebViewHolder {
    public final FrameLayout container;
    public final ButtonBarViews bottomBar;
    public final DWebView webView;
    public WebViewHolder(FrameLayout webContainer, ButtonBarViews bottomBar, DWebView webView) {
        this.container = webContainer;
        this.bottomBar = bottomBar;
        this.webView = webView;
    }
}
