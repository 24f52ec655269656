/*
 * Hosts one web fragment in a FrameLayout built in code and hides the activity's own title bar, so
 * the fragment's bar shows instead. Both static starters hand off to CustomWebViewActivity. A back
 * press goes to the fragment first, which moves the page back when it can; the activity handles
 * back only when the page cannot go back.
 */
package com.elnetro.norronia.base.web;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;

/**
 * 网页容器的基类：内容区放 createWebViewFragment() 给出的网页 Fragment，标题栏由 Fragment 自己显示；
 * 返回键先交给网页后退。页面收 EventBus 的事件。
 */
public abstract class BaseWebViewActivity extends BaseActivity {

    private BaseWebViewFragment webViewFragment;

    public abstract String getActivityTitle();

    public abstract String getWebviewUrl();

    protected abstract boolean needCloseImage();

    public abstract BaseWebViewFragment createWebViewFragment();

    public abstract void afterInitView();

    public static void start(Context context, String url, String title) {
        CustomWebViewActivity.launchWithTitle(context, url, title);
    }

    public static void startWithBackType(Context context, String url, String title, boolean needCloseImage, String html, String fromType, Bundle fromBundle) {
        CustomWebViewActivity.launch(context, url, title, needCloseImage, html, fromType, fromBundle);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        registerEventBus();
        baseLayout.setTitleBarVisible(false, false);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.web_container);
        setContentView(container);
        // After recreation the fragment manager restores the fragment into the container with the
        // same id, so it is looked up first. A new one is created and added only when none exists,
        // and commitNow attaches it before afterInitView runs.
        webViewFragment = (BaseWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_container);
        if (webViewFragment == null) {
            webViewFragment = createWebViewFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.web_container, webViewFragment).commitNow();
        }
        afterInitView();
    }

    @Override
    public void setData() {
    }

    @Override
    public void onBackPressed() {
        if (webViewFragment != null && webViewFragment.webviewCanGoBack()) {
            return;
        }
        super.onBackPressed();
    }
}
