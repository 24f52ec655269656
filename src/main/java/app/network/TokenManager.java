/*
 * Coordinates refreshing the access token when requests report it expired, so that concurrent
 * callers share one network exchange. fetchToken queues the caller's callback and, under the class
 * lock, does one of three things: starts a request, finds that the expired token was already
 * refreshed, or leaves the callback waiting for the fetch in flight. requestTokenAsync posts the
 * device id on an IO thread and saves the returned token. notifyCallbacks drains every queued
 * callback with the outcome. buildHeaders and signRequest supply the common headers and the body
 * signature used for that call.
 */
package app.network;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import app.common.AppUtils;
import app.common.BoundedSet;
import app.common.ChannelUtils;
import app.common.Logger;
import app.common.PasswordEncoder;
import app.common.UserManager;

import app.debug.DebugLog;

import prefs.UserPrefs;

import app.util.ActivityStack;

import com.android.volley.mynet.MyJsonRequest;
import com.android.volley.mynet.MyRequest;
import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.model.bean.response.TokenBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * token兑换管理
 */
public class TokenManager {

    /**
     * True while a network refresh is running; it is set and cleared only under the class lock.
     */
    private static boolean isFetching;
    /**
     * Expired tokens that have already triggered a refresh, created with a bound of 10. A hit
     * means the stored token has changed since the failing request was sent.
     */
    private static BoundedSet<String> tokenCache = new BoundedSet<>(10);
    /**
     * Callbacks waiting for the current refresh; guarded by the class lock and emptied on each
     * notification.
     */
    private static ArrayList<TokenCallback> callbacks;

    static {
        callbacks = new ArrayList<>();
    }

    public interface TokenCallback {
        void afterRequest(boolean successful);
    }

    static void onTokenExpired() {
        //清除登陆信息，并且关闭MainActivity
        clearSessionAndReturnHome();
    }

    @SuppressLint("CheckResult")
    private static void notifyCallbacks(boolean successful, String invalidToken) {
        ArrayList<TokenCallback> temp = new ArrayList<>();
        synchronized (TokenManager.class) {
            temp.addAll(callbacks);
            callbacks.clear();
            if (!successful && !TextUtils.isEmpty(invalidToken) && tokenCache.getSet().contains(invalidToken)) {
                tokenCache.getSet().remove(invalidToken);
            }

            // Cleared before any callback runs, so a retry started inside a callback can begin a
            // new fetch.
            isFetching = false;
        }

        for (TokenCallback callback : temp) {
            callback.afterRequest(successful);
        }
    }

    /**
     * Logs the user out first; MainActivity is finished only when ActivityStack reports it open.
     */
    private static void clearSessionAndReturnHome() {
        //清除登陆信息，并且关闭MainActivity
        UserManager.getInstance().logout();
        if (ActivityStack.isOpen(MainActivity.class)) {
            ActivityStack.finishActivity(MainActivity.class);
        }
    }

    private static String buildAppInfo() {
        String baseAppInfo = "";

        try {
            JSONObject obj = new JSONObject();
            obj.put("platform", "android");
            obj.put("os", "android");
            obj.put("appName", "示例商城");
            obj.put("appVersion", AppUtils.getVersionCode());
            // Base64 without line breaks keeps the JSON on a single header line; any exception
            // leaves the result as an empty string.
            baseAppInfo = new String(Base64.encode(obj.toString().getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseAppInfo;
    }

    public static String getTokenOrEmpty() {
        // Never returns null: a missing stored token becomes an empty string.
        String currentToken = UserPrefs.getToken();
        if (currentToken == null) {
            currentToken = "";
        }

        return currentToken;
    }

    public static Headers buildHeaders(String sign) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("deviceId", UserPrefs.getDeviceId());
        builder.add("platform", "Android");
        builder.add("idPerson", UserManager.getInstance().getIdPerson());
        builder.add("userId", UserManager.getInstance().getUserId());
        builder.add("ucAccountId", UserManager.getInstance().getUcAccountId() + "");
        builder.add("androidChannel", ChannelUtils.getChannel());
        builder.add("version", AppUtils.getVersionCode());
        builder.add("appinfo", buildAppInfo());

        //params sign
        if (sign != null) {
            builder.add("sign", sign);
        }
        return builder.build();
    }

    static String signRequest(String jsonData) {
        if (jsonData == null) {
            jsonData = "";
        }
        // A null body is signed as an empty string. The fixed suffix is appended before encoding,
        // and an empty encoder result gives null, which buildHeaders then leaves out.
        String unEncodeStr = jsonData + "SIGN_SALT_PLACEHOLDER";
        String encodeStr = PasswordEncoder.encode(unEncodeStr);
        return !TextUtils.isEmpty(encodeStr) ? encodeStr.toLowerCase() : null;
    }

    public static String extractToken(MyRequest request) {
        String currentToken = null;
        // Only a MyJsonRequest carries the token it was sent with; any other request type yields
        // null.
        if (request instanceof MyJsonRequest) {
            currentToken = ((MyJsonRequest) request).getQkCurrentToken();
        }

        return currentToken;
    }

    private static Observable<Boolean> requestTokenAsync() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Stays null unless the response parses, has data, and carries code sc0 (in any
                // case) or exactly 0. Only then is TRUE emitted, and an accepted response whose
                // accessToken is null is still saved but emits FALSE.
                String newToken = null;
                Request.Builder builder = new Request.Builder();
                builder.url(AppUrls.tokenUrl);
                Map<String, Object> jsonParams = new HashMap<>();
                jsonParams.put("deviceId", UserPrefs.getDeviceId());
                jsonParams.put("platform", "Android");
                String postContent = GsonHolder.getGson().toJson(jsonParams);
                byte[] data = null;
                try {
                    data = postContent.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
                builder.headers(buildHeaders(TokenManager.signRequest(postContent)));
                builder.post(body);
                Request request = builder.build();
                try {
                    // Runs synchronously on the subscribing thread, which fetchToken places on the
                    // IO scheduler.
                    Response response = HttpClientProvider.getClient(BaseApplication.getInstance()).newCall(request).execute();
                    if (response.body() != null) {
                        String result = response.body().string();
                        Logger.log("http_qk", "请求url = " + request.url());
                        if (result != null) {
                            DebugLog.log("首页优化token", "请求结果长度：" + result.length());
                            TokenBean tokenBean = GsonHolder.getGson().fromJson(result, TokenBean.class);
                            if (tokenBean != null && tokenBean.data != null) {
                                if (!TextUtils.isEmpty(tokenBean.code)) {
                                    if ("sc0".equalsIgnoreCase(tokenBean.code) || "0".equals(tokenBean.code)) {
                                        newToken = tokenBean.data.accessToken;
                                        TokenManager.saveToken(newToken);
                                        // A tokenStatus of 1 logs the user out and closes
                                        // MainActivity, after the new token has been saved.
                                        if (tokenBean.data.tokenStatus == 1) {
                                            TokenManager.onTokenExpired();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (newToken == null) {
                    emitter.onNext(Boolean.FALSE);
                } else {
                    emitter.onNext(Boolean.TRUE);
                }
            }
        });
    }

    public static void saveToken(String newToken) {
        UserPrefs.setToken(newToken);
    }

    @SuppressLint("CheckResult")
    public static void fetchToken(final TokenCallback callback, final String tokenBeforeRequest) {
        boolean requestByMe = false;
        boolean hasSameTokenInCache = false;
        synchronized (TokenManager.class) {
            if (callback != null) {
                callbacks.add(callback);
            }

            if (!isFetching) {
                if (!TextUtils.isEmpty(tokenBeforeRequest) && tokenCache.getSet().contains(tokenBeforeRequest)) {
                    hasSameTokenInCache = true;
                } else {
                    //加入缓存
                    if (!TextUtils.isEmpty(tokenBeforeRequest)) {
                        tokenCache.add(tokenBeforeRequest);
                    }
                }

                if (!hasSameTokenInCache) {
                    requestByMe = true;
                    isFetching = true;
                }
            }
        }

        // A non-empty token leaves tokenDesc null, so the token's value never appears in the log
        // text.
        String tokenDesc = null;
        if (tokenBeforeRequest == null) {
            tokenDesc = "'null'";
        } else if ("".equals(tokenBeforeRequest)) {
            tokenDesc = "空字符串";
        }
        final String desc = "##过期token为：" + tokenDesc;

        if (requestByMe) {
            DebugLog.log("首页优化token", "token 失效，而且没有正在请求，在再次请求之前" + desc);

            requestTokenAsync().
                    subscribeOn(Schedulers.io()). //执行在哪个线程中
                    subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean successful) throws Exception {
                            DebugLog.log("首页优化token", "已经结束获取token，网络请求结束：状态为" + successful + desc);
                            // Passes the expired token so that a failed refresh removes it from
                            // the cache.
                            notifyCallbacks(successful, tokenBeforeRequest);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            DebugLog.log("首页优化token", "已经结束获取token，网络异常结束" + desc);
                            notifyCallbacks(false, tokenBeforeRequest);
                        }
                    });
        } else {
            // While a fetch is in flight nothing more happens here; the queued callback waits for
            // that fetch's notification.
            if (hasSameTokenInCache) {
                DebugLog.log("首页优化token", "本地的token已经更新了，没需要进行网络请求，直接二次请求" + desc);
                // Also drains callbacks queued by other callers, and all of them are reported as
                // successful.
                notifyCallbacks(true, tokenBeforeRequest);
            }
        }
    }
}
