/*
 * Web view fragment that keeps its settings in the arguments bundle, adding a translateStatusBar
 * flag to the base fields. It can be pointed at a new URL after it has been created.
 */
package app.goods.detail;

import android.os.Bundle;

import com.elnetro.norronia.base.web.BaseWebViewFragment;

/**
 * 商品详情里嵌入的网页（图文详情），由页面用 reloadUrl 切换到当前商品的地址。
 */
public class WebFragment extends BaseWebViewFragment {

    /**
     * @param translateStatusBar 为 true 时不显示状态栏占位
     */
    public static WebFragment newInstance(String url, String title, boolean hiddenTransParent, boolean needCloseImage, boolean translateStatusBar) {
        WebFragment fragment = new WebFragment();
        Bundle args = getArgumentsBundle(url, title, hiddenTransParent, needCloseImage, null, null);
        // Kept in the arguments so the flag survives re-creation of the fragment, which restores
        // the bundle.
        args.putBoolean("translateStatusBar", translateStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean translateStatusBar() {
        return getArguments().getBoolean("translateStatusBar");
    }

    @Override
    protected void afterInitView() {
    }

    /** 加载新地址；视图还没创建时记下地址，创建时加载 */
    public void reloadUrl(String url) {
        // Updates the stored arguments first, so they match the address being loaded even when
        // webView is still null.
        getArguments().putString("webUrl", url);
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
