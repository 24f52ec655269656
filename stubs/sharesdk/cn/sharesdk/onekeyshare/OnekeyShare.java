/*
 * Stand-in for ShareSDK's one-step share (MobTech ShareSDK, not served and not rebuilt). It keeps
 * what the app sets, never posts anything, and answers each show() on the main thread through the
 * callback: cancelled, as a user who backs out of the platform's page, unless a test has set
 * shares to complete with setSharesComplete(true).
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
    private static volatile boolean sharesComplete;

    private final HashMap<String, Object> params = new HashMap<>();
    private String platform;
    private PlatformActionListener callback;

    /** For tests: whether a share is answered as completed (true) or cancelled (false, the default). */
    public static void setSharesComplete(boolean complete) {
        sharesComplete = complete;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setSilent(boolean silent) {
        params.put("silent", silent);
    }

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (callback == null) {
            return;
        }
        final Platform target = new Platform(platform);
        final PlatformActionListener listener = callback;
        final boolean complete = sharesComplete;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (complete) {
                    listener.onComplete(target, Platform.SHARE, new HashMap<>(params));
                } else {
                    listener.onCancel(target, Platform.SHARE);
                }
            }
        });
    }
}
