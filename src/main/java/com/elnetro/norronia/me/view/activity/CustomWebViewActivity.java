/*
 * Opens a web page or HTML snippet inside a JsWebViewFragment that is configured entirely through
 * intent extras. The static launch overloads all end in launch, which writes the extras; the
 * getters read them back when the base activity asks for the title, URL, close-image flag and
 * fragment. It also replaces back navigation for one from-type and asks the page to run
 * backToCenter on later resumes. It shows a toast for request code 10023 and finishes itself on a
 * member-purchase event when opened for that purpose.
 */
package com.elnetro.norronia.me.view.activity;

import event.MemberOpenedEvent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.common.Logger;
import app.common.StringUtils;

import com.securesandbox.VDIResult;
import com.elnetro.norronia.base.web.BaseWebViewActivity;
import com.elnetro.norronia.base.web.BaseWebViewFragment;
import com.elnetro.norronia.base.web.JsWebViewFragment;

import org.greenrobot.eventbus.Subscribe;

import helper.WebPageHelper;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 活动通用
 */
public class CustomWebViewActivity extends BaseWebViewActivity {
    public static String adTargetParam = "adTarget=dafy";
    static private final String logTag = CustomWebViewActivity.class.getSimpleName();

    public JsWebViewFragment webViewFragment;
    public boolean backToCenterPending;
    /**
     * Cleared on the first onResume, so the backToCenter call happens only when returning to this
     * screen, never on first display.
     */
    public boolean firstResume = true;

    @Override
    public String getActivityTitle() {
        return getIntent().getStringExtra("customWebTitleKey");
    }

    @Override
    public String getWebviewUrl() {
        return getIntent().getStringExtra("customWebUrlKey");
    }

    public String getHtml() {
        return getIntent().getStringExtra("html");
    }


    /**
     * The close image is forced on when the URL yields a non-empty close flag. For example,
     * needCloseImage false with such a URL still stores true, while a URL without the flag keeps
     * the caller's value. The title extra is written only when non-empty, so getActivityTitle
     * returns null otherwise.
     */
    public static void launch(Context context, String url, String title, boolean needCloseImage, String html, String fromType, Bundle fromBundle) {
        Logger.log("url-startIt-->" + html + "url---" + url);
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra("customWebUrlKey", url);
        boolean haveIcon = !TextUtils.isEmpty(url) && !TextUtils.isEmpty(StringUtils.getCloseFlag(url));
        intent.putExtra("needCloseImage", haveIcon ? true : needCloseImage);
        intent.putExtra("html", html);
        intent.putExtra("From_Type", fromType);
        intent.putExtra("From_EXTRA", fromBundle);
        // NEW_TASK lets callers start the screen from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (StringUtils.isNotEmpty(title)) {
            intent.putExtra("customWebTitleKey", title);
        }
        context.startActivity(intent);
    }

    /**
     * Applies the defaults: no forced close image, empty html, and null from-type and bundle.
     */
    public static void launchWithTitle(Context context, String url, String title) {
        launchWithCloseImage(context, url, title, false);
    }

    public static void launchWithCloseImage(Context context, String url, String title, boolean needCloseImage) {
        launchWithHtml(context, url, title, needCloseImage, "");
    }

    public static void launchWithHtml(Context context, String url, String title, boolean needCloseImage, String html) {
        launch(context, url, title, needCloseImage, html, null, null);
    }

    @Override
    protected boolean needCloseImage() {
        return getIntent().getBooleanExtra("needCloseImage", false);
    }

    @Override
    public void afterInitView() {
        WebPageHelper.afterInit();
    }

    @Override
    public BaseWebViewFragment createWebViewFragment() {
        // The fragment is created once and reused, so later calls return the same instance built
        // from the extras read at first creation.
        if (webViewFragment == null) {
            webViewFragment = JsWebViewFragment.newInstance(getWebviewUrl(), getActivityTitle(), true, needCloseImage(), getHtml(),
                    getIntent().getBundleExtra("From_EXTRA"));
        }
        return webViewFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10023 && resultCode == Activity.RESULT_OK) {
            VDIResult vdiResult = data.getParcelableExtra("vdiResult");
            if (!vdiResult.b()) {
                Toast.makeText(CustomWebViewActivity.this, vdiResult.a(), Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When opened with from-type TYPE_H5_AMF_BACK, back opens the order screen with flag "0"
        // instead of doing the normal back handling.
        if ("TYPE_H5_AMF_BACK".equals(getIntent().getStringExtra("From_Type"))) {
            MyOrderActivity.startWithFlag(mBaseContext, "0");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The JavaScript guard makes this a no-op on pages without window.backToCenter. The flag
        // is not cleared here, so every later resume repeats the call while it stays true.
        if (!firstResume && backToCenterPending) {
            webViewFragment.bridgeWebView.loadUrl("javascript:if(window.backToCenter) {window.backToCenter();}");
        }
        if (firstResume) {
            firstResume = false;
        }
    }

    /**
     * Runs on the main thread for each MemberOpenedEvent delivered to it, but finishes only when
     * this screen was launched with from-type TYPE_BUY_MEMBER_BACK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openMemberSucc(MemberOpenedEvent event) {
        Log.i(logTag, "会员购买成功");
        if ("TYPE_BUY_MEMBER_BACK".equals(getIntent().getStringExtra("From_Type"))) {
            Log.i(logTag, "购买成功后返回");
            finish();
        }
    }

}
