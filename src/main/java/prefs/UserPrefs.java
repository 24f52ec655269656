/*
 * Keeps this install's local settings in the private SharedPreferences file "user_prefs": the
 * login token, a generated device id, the privacy-agreement state, user switches and values the
 * server sends down. Every accessor reopens the file through prefs(), so calls need
 * BaseApplication's instance to exist. Writes use apply(), which updates the in-memory copy at
 * once and writes to disk in the background. Several getters and setters are alternate names that
 * delegate to another accessor, so callers using either name share one key. A few methods only
 * forward to app-level helpers for version, channel and login state.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnetro.norronia.base.BaseApplication;

import java.util.UUID;

import app.common.AppUtils;
import app.common.ChannelUtils;
import app.common.UserManager;

/**
 * 本地设置：设备token、设备号、隐私协议状态、开关和服务端下发的配置，保存在SharedPreferences里。
 */
public class UserPrefs {
    /** 与UserManager共用的文件 */
    public static final String FILE_NAME = "user_prefs";
    /**
     * Only read in this class, with no setter here; UserManagerTest shows that the phone number is
     * still under this key after logout.
     */
    public static final String KEY_LAST_ACCOUNT = "last_account";

    /**
     * Android caches one SharedPreferences object per file name, so reopening the file on every
     * call returns the same instance and stays cheap.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        // An empty string means no token is stored, so callers cannot tell an unset token from one
        // saved as "".
        return prefs().getString("token", "");
    }

    public static void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    /** 首次读取时生成并保存，之后不变 */
    public static synchronized String getDeviceId() {
        String deviceId = prefs().getString("device_id", null);
        // The method is synchronized on the class, so the check and the creation happen as one
        // step within this process and two first calls cannot mint different ids. apply() updates
        // memory before it returns, so the next read sees the new id even before it reaches disk.
        if (deviceId == null) {
            // A UUID string is 36 characters with 4 hyphens, so the stored id is 32 hex
            // characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    public static String getAppVersion() {
        return AppUtils.getVersionName();
    }

    public static String getChannel() {
        return ChannelUtils.getChannel();
    }

    /** 隐私协议：1 已同意 */
    public static int getPrivacyAgreeState() {
        // The default 0 means not yet agreed; this class only ever writes 1 and offers no way to
        // reset it.
        return prefs().getInt("privacy_agree_state", 0);
    }

    public static int getPrivacyState() {
        return getPrivacyAgreeState();
    }

    public static void setPrivacyAgreed() {
        prefs().edit().putInt("privacy_agree_state", 1).apply();
    }

    public static boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    public static String getLastAccount() {
        return prefs().getString(KEY_LAST_ACCOUNT, "");
    }

    public static String getCustomerServiceUrl() {
        return prefs().getString("customer_service_url", "");
    }

    public static void setCustomServiceUrl(String url) {
        prefs().edit().putString("customer_service_url", url).apply();
    }

    public static void setOpenFlag(boolean open) {
        prefs().edit().putBoolean("open_flag", open).apply();
    }

    public static void setOverrideUrl(String url) {
        prefs().edit().putString("override_url", url).apply();
    }

    public static void setOneKeyOpen(boolean open) {
        prefs().edit().putBoolean("one_key_open", open).apply();
    }

    /** 一键登录是否开启（getControl下发） */
    public static boolean isSytaRexEnabled() {
        // Reads the key that setOneKeyOpen writes; until the server has sent it down, the value is
        // false.
        return prefs().getBoolean("one_key_open", false);
    }

    public static int getLocationSwitch() {
        return prefs().getInt("location_switch", 0);
    }

    public static String getModelCode() {
        return prefs().getString("model_code", "");
    }

    public static void saveModelCode(String modelCode) {
        prefs().edit().putString("model_code", modelCode).apply();
    }

    public static int getPoints() {
        return prefs().getInt("points", 0);
    }

    public static int getIntegral() {
        return getPoints();
    }

    public static void setPoints(int points) {
        prefs().edit().putInt("points", points).apply();
    }

    /** 服务端提示过的版本比本机新时显示新版本红点 */
    public static boolean hasNewVersion() {
        // For example, with a stored 120 and a local version code "118" the red dot shows. With
        // nothing stored (0) it never shows for a positive version code. A version code that is
        // not numeric makes parseInt throw NumberFormatException.
        return prefs().getInt("new_version_code", 0) > Integer.parseInt(AppUtils.getVersionCode());
    }

    public static void setNewVersionCode(int versionCode) {
        prefs().edit().putInt("new_version_code", versionCode).apply();
    }

    /** 消息通知开关 */
    public static boolean isNoticeOn() {
        // The default is true, so notices count as on until the user turns them off.
        return prefs().getBoolean("push_notify", true);
    }

    public static void setNotice(boolean on) {
        prefs().edit().putBoolean("push_notify", on).apply();
    }

    public static void setPushNotify(boolean on) {
        setNotice(on);
    }

    /** 个性化推荐开关 */
    public static boolean isGoodsRecommend() {
        // The default is true, matching the notice switch: recommendations count as on until
        // turned off.
        return prefs().getBoolean("individuation_notify", true);
    }

    public static boolean isRecommendEnabled() {
        return isGoodsRecommend();
    }

    public static void setGoodsRecommend(boolean on) {
        prefs().edit().putBoolean("individuation_notify", on).apply();
    }

    public static void setIndividuationNotify(boolean on) {
        setGoodsRecommend(on);
    }

    /** 登录后是否已从服务端取过开关 */
    public static boolean isNotifySwitchLoaded() {
        // The default is false, so after a fresh install or a reset the switches are fetched from
        // the server again.
        return prefs().getBoolean("notify_switch_loaded", false);
    }

    public static void setNotifySwitchLoaded(boolean loaded) {
        prefs().edit().putBoolean("notify_switch_loaded", loaded).apply();
    }
}
