/*
 * Opens a web page or HTML snippet through intent extras like the other custom web activity, but
 * without result, back or resume handling, and with an empty afterInitView. launch stores the URL,
 * close-image flag, HTML, from-type and bundle in the intent. The getters read them back when the
 * base activity builds the cached JsWebViewFragment. A MemberOpenedEvent finishes the screen only
 * for the TYPE_BUY_MEMBER_BACK from-type.
 */
package com.elnetro.norronia.me.view.activity;

import event.MemberOpenedEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.common.Logger;
import app.common.StringUtils;

import com.elnetro.norronia.base.web.BaseWebViewActivity;
import com.elnetro.norronia.base.web.BaseWebViewFragment;
import com.elnetro.norronia.base.web.JsWebViewFragment;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 活动通用
 */
public class CustomWebViewActivity2 extends BaseWebViewActivity {

    public JsWebViewFragment webViewFragment;

    public static String adTargetParam = "adTarget=dafy";
    static private final String logTag = CustomWebViewActivity2.class.getSimpleName();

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

    @Override
    protected boolean needCloseImage() {
        return getIntent().getBooleanExtra("needCloseImage", false);
    }

    public static void launch(Context context, String url, String title, boolean needCloseImage, String html, String fromType, Bundle fromBundle) {
        Logger.log("url-startIt-->" + html);
        Intent intent = new Intent(context, CustomWebViewActivity2.class);
        intent.putExtra("customWebUrlKey", url);
        // A non-empty close flag in the URL overrides the caller's needCloseImage to true;
        // otherwise the caller's value is kept.
        boolean haveIcon = !TextUtils.isEmpty(url) && !TextUtils.isEmpty(StringUtils.getCloseFlag(url));

        intent.putExtra("needCloseImage", haveIcon ? true : needCloseImage);
        intent.putExtra("html", html);
        intent.putExtra("From_Type", fromType);
        intent.putExtra("From_EXTRA", fromBundle);
        // NEW_TASK allows starting from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a non-empty title no title extra is set, so getActivityTitle yields null.
        if (StringUtils.isNotEmpty(title)) {
            intent.putExtra("customWebTitleKey", title);
        }
        context.startActivity(intent);
    }

    @Override
    public void afterInitView() {
    }

    @Override
    public BaseWebViewFragment createWebViewFragment() {
        // Built on the first request and reused after that.
        if (webViewFragment == null) {
            webViewFragment = JsWebViewFragment.newInstance(getWebviewUrl(), getActivityTitle(), true, needCloseImage(), getHtml(),getIntent().getBundleExtra("From_EXTRA"));
        }
        return webViewFragment;
    }

    /**
     * Delivered on the main thread; every other from-type ignores the event.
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
