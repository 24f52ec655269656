/*
 * Stand-in for JVerification (the carrier one-click login SDK, not served and not rebuilt). No
 * carrier can be asked here, so the SDK is never initialised, holds no pre-login number, and every
 * pre-login and login answers a failure code on the main thread: the app then signs in with an SMS
 * code (LoginActivity). The login-page look that the app sets is kept.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** The failure code answered to every pre-login and login (6000 is the app's success code). */
    public static final int CODE_UNAVAILABLE = 6001;
    private static final String MESSAGE_UNAVAILABLE = "one-click login is not available";

    private static JVerifyUIConfig uiConfig;

    public static boolean isInitSuccess() {
        return false;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE, null);
            }
        });
    }

    public static boolean isValidePreloginCache(Context context) {
        return false;
    }

    /** Nothing is cached, so there is nothing to clear. */
    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE, null, null);
            }
        });
    }

    /** No login page is ever shown, so the callback hears that none was open. */
    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_UNAVAILABLE, "no login page is open");
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
