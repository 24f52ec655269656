/*
 * Keeps the logged-in user as one JSON string in SharedPreferences, held in memory both as a
 * JsonObject and as a Gson-mapped LoginResponse. Every getInstance call rereads the stored string,
 * and load returns early when the string is unchanged, so values written under the same key are
 * picked up on the next access. saveLoginInfo and clearLoginInfo write the preferences first and
 * then call load with the new value, so memory matches storage. Getters read keys from the raw
 * JSON and try fallback keys in order. One action can wait for login; the EventBus login callback
 * runs it, and closing the login screen unfinished drops it.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.model.bean.response.LoginResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.ClickCallback;
import event.LoginSuccessEvent;
import prefs.UserPrefs;

/**
 * 登录状态：登录返回的用户信息以JSON保存在SharedPreferences里，应用重启后仍在，退出登录时清除。
 * 需要登录的操作在未登录时先打开登录页，登录成功（LoginSuccessEvent）后再执行。
 */
public class UserManager {
    private static final String KEY_LOGIN_INFO = "login_info";
    /** 登录页按类名打开，各页面不必等登录页编译 */
    private static final String LOGIN_ACTIVITY = "com.elnetro.norronia.me.view.activity.LoginActivity";

    /**
     * volatile, together with the double check in getInstance, lets other threads see only a fully
     * constructed instance.
     */
    private static volatile UserManager instance;

    /** 当前登录用户，未登录为null */
    public LoginResponse userInfo;
    /**
     * Parsed form of json; every getter reads keys from this object, not from userInfo.
     */
    private JsonObject info;
    /**
     * The last string loaded, compared in load to skip reparsing.
     */
    private String json;
    /** 等待登录完成后执行的操作 */
    private ClickCallback pendingAction;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        // Runs on every call and outside the class lock, so each access costs a preferences read,
        // and an unchanged value returns early in load.
        instance.load(prefs().getString(KEY_LOGIN_INFO, null));
        return instance;
    }

    private UserManager() {
        // Registration lets onLoginSuccess receive LoginSuccessEvent on the main thread.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(UserPrefs.FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 按SharedPreferences里保存的内容更新 */
    private synchronized void load(String json) {
        // Equal strings, including both being null, mean nothing changed.
        if (TextUtils.equals(json, this.json)) {
            return;
        }
        this.json = json;
        if (TextUtils.isEmpty(json)) {
            userInfo = null;
            info = null;
            return;
        }
        // Malformed JSON, or JSON that is not an object, throws here, and the exception passes out
        // of getInstance.
        info = JsonParser.parseString(json).getAsJsonObject();
        userInfo = new Gson().fromJson(info, LoginResponse.class);
    }

    /**
     * 保存登录信息。newLogin为true（刚登录）时，登录返回的token成为请求用的token，账号记为上次登录账号。
     */
    public synchronized void saveLoginInfo(LoginResponse data, boolean newLogin) {
        if (data == null) {
            return;
        }
        String json = new Gson().toJson(data);
        // The login JSON and the last account go into one editor, so a single apply writes both.
        SharedPreferences.Editor editor = prefs().edit().putString(KEY_LOGIN_INFO, json);
        if (newLogin) {
            // An empty token is skipped, so the previous request token stays in place.
            if (!TextUtils.isEmpty(data.accessToken)) {
                UserPrefs.setToken(data.accessToken);
            }
            // Falls back to phone: an empty account with phone 13812345678 stores the phone.
            String account = !TextUtils.isEmpty(data.account) ? data.account : data.phone;
            if (!TextUtils.isEmpty(account)) {
                editor.putString(UserPrefs.KEY_LAST_ACCOUNT, account);
            }
        }
        editor.apply();
        // Loading the string just written updates memory at once, even before apply has reached
        // the disk.
        load(json);
    }

    public void saveUser(LoginResponse data, boolean newLogin) {
        saveLoginInfo(data, newLogin);
    }

    /** 清除登录信息（连同用户基本信息） */
    public synchronized void clearLoginInfo() {
        // getToken reads the old login info, so this check has to come before load(null) below.
        if (!TextUtils.isEmpty(getToken()) && getToken().equals(UserPrefs.getToken())) {
            // 登录时换上的token随登录信息作废，下次请求重新取设备token
            UserPrefs.setToken("");
        }
        // Also removes the key that UserManager2 writes to the same file, so one apply clears
        // both.
        prefs().edit().remove(KEY_LOGIN_INFO).remove(UserManager2.KEY_USER_BASIS).apply();
        load(null);
    }

    public void clearLogin() {
        clearLoginInfo();
    }

    public void clear() {
        clearLoginInfo();
    }

    public void logout() {
        clearLoginInfo();
    }

    public boolean isLogin() {
        // Needs both a parsed user object and a non-empty userId key in the JSON.
        return userInfo != null && !TextUtils.isEmpty(getUserId());
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean hasUserId() {
        return !TextUtils.isEmpty(getUserId());
    }

    /**
     * Returns the first key with a non-null, non-empty value: getAccount with account "" and phone
     * "13812345678" returns the phone, and no match gives "".
     */
    private String str(String... keys) {
        if (info != null) {
            for (String key : keys) {
                JsonElement e = info.get(key);
                if (e != null && !e.isJsonNull() && !TextUtils.isEmpty(e.getAsString())) {
                    return e.getAsString();
                }
            }
        }
        return "";
    }

    private boolean bool(String key) {
        JsonElement e = info == null ? null : info.get(key);
        // Only JSON primitives count; a missing or null key gives false, and the string "true"
        // also reads as true through getAsBoolean.
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    public String getUserId() {
        return str("userId");
    }

    public String getToken() {
        return str("accessToken");
    }

    public String getUserToken() {
        return getToken();
    }

    public String getAccount() {
        return str("account", "phone", "mobile");
    }

    public String getPassword() {
        return str("password");
    }

    public String getPhone() {
        return str("phone", "mobile");
    }

    public String getPhoneNumber() {
        return getPhone();
    }

    public String getMobile() {
        return getPhone();
    }

    public String getNickName() {
        return str("nickName");
    }

    public String getIdPerson() {
        // Uses the same keys as getPersonId in the opposite order, so the two differ only when
        // both keys hold different values.
        return str("idPerson", "personId");
    }

    public String getPersonId() {
        return str("personId", "idPerson");
    }

    public String getUcAccountId() {
        return str("ucAccountId");
    }

    public String getProvince() {
        return str("province");
    }

    public String getCity() {
        return str("city");
    }

    public String getRegion() {
        return str("region");
    }

    public boolean isActive() {
        return bool("isActive");
    }

    public boolean isPwdVerified() {
        return bool("pwdVerified");
    }

    public boolean isStepVerify() {
        return bool("stepVerify");
    }

    public boolean isPhoneBound(Activity activity) {
        return !TextUtils.isEmpty(getPhone());
    }

    /** 已登录返回true；未登录打开登录页并返回false */
    public boolean checkLogin(Activity activity) {
        if (isLogin()) {
            return true;
        }
        openLogin(activity);
        return false;
    }

    public boolean isLoginOrGo(Activity activity) {
        return checkLogin(activity);
    }

    public boolean login(Activity activity, String sourceType) {
        return checkLogin(activity);
    }

    /** 已登录立即执行，否则登录成功后执行 */
    public void runAfterLogin(Context context, ClickCallback action) {
        if (isLogin()) {
            // Runs at once on the caller's thread.
            action.call();
            return;
        }
        // Only one action waits at a time; a second call before login replaces the first.
        pendingAction = action;
        openLogin(context);
    }

    public void runAfterLogin(Context context, final Runnable action) {
        // Wrapping the Runnable makes both overloads share the single pending slot.
        runAfterLogin(context, new ClickCallback() {
            @Override
            public void call() {
                action.run();
            }
        });
    }

    public void requireLogin(Activity activity, ClickCallback action) {
        runAfterLogin(activity, action);
    }

    public void requireLogin(Activity activity, Runnable action) {
        runAfterLogin(activity, action);
    }

    public void checkAndRun(Activity activity, Runnable action) {
        runAfterLogin(activity, action);
    }

    public void runIfLogin(Activity activity, Runnable action) {
        runAfterLogin(activity, action);
    }

    public void runIfLoggedIn(Context context, Runnable action) {
        runAfterLogin(context, action);
    }

    private void openLogin(Context context) {
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 登录页未登录就关闭时，放弃等待登录的操作（ActivityLifecycleTracker在页面销毁时调用） */
    public void onActivityDestroyed(Activity activity) {
        // Drops the action only when the finishing activity is the login screen and nobody is
        // logged in; a destroy that is not finishing, or one after a successful login, keeps it.
        if (activity.isFinishing() && LOGIN_ACTIVITY.equals(activity.getClass().getName()) && !isLogin()) {
            pendingAction = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        // The slot is taken and cleared before running, so each action runs at most once; if
        // isLogin is false, the action is dropped rather than kept.
        ClickCallback action = pendingAction;
        pendingAction = null;
        if (action != null && isLogin()) {
            action.call();
        }
    }
}
