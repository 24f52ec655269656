/*
 * Stores one UserBasisInfo as Gson JSON under KEY_USER_BASIS, in the same preferences file
 * UserManager uses; that is why clearing the login also removes this key. Each getter deserializes
 * the stored JSON again, so reads follow the latest save and nothing is cached in memory. getPhone
 * reads the login info instead of this record.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.model.bean.response.UserBasisInfo;
import com.google.gson.Gson;

import prefs.UserPrefs;

/**
 * 登录用户的基本信息（getUserBasisInfo）：昵称、头像、会员身份，保存在SharedPreferences里，退出登录时随登录信息清除。
 */
public class UserManager2 {
    public static final String KEY_USER_BASIS = "user_basis";
    private static final UserManager2 instance = new UserManager2();

    public static UserManager2 getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(UserPrefs.FILE_NAME, Context.MODE_PRIVATE);
    }

    private UserBasisInfo basis() {
        String json = prefs().getString(KEY_USER_BASIS, null);
        UserBasisInfo info = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserBasisInfo.class);
        // With nothing stored, a new empty UserBasisInfo is returned, so getters give its default
        // field values instead of failing on null.
        return info != null ? info : new UserBasisInfo();
    }

    public void saveUserInfo(UserBasisInfo info) {
        if (info != null) {
            prefs().edit().putString(KEY_USER_BASIS, new Gson().toJson(info)).apply();
            // Points are copied only when present; a null integral leaves the previously stored
            // points unchanged.
            if (info.integral != null) {
                UserPrefs.setPoints(info.integral); // 积分商品兑换前核对的积分
            }
        }
    }

    public void setUserBasis(UserBasisInfo info) {
        saveUserInfo(info);
    }

    public void saveUserBasisInfo(UserBasisInfo info) {
        saveUserInfo(info);
    }

    /** 头像更新后保存新地址 */
    public void setAvatarUrl(String url) {
        // Reads, changes and saves the whole record, so every other field keeps its last saved
        // value.
        UserBasisInfo info = basis();
        info.userPic = url;
        saveUserInfo(info);
    }

    public String getAvatar() {
        return basis().userPic;
    }

    public String getUserName() {
        return basis().userName;
    }

    public String getName() {
        return basis().realName;
    }

    public String getPhone() {
        return UserManager.getInstance().getPhone();
    }

    public String getVipLevel() {
        return basis().vipName;
    }

    /** 会员身份：0 普通用户，1 会员有效期内，2 会员过期未续费，3 临时会员 */
    public int getStatus() {
        return basis().isVip;
    }
}
