/*
 * Gives the unread message count by reading the cached user basis info JSON from the shared
 * "user_prefs" file and parsing it on every call. A missing or empty entry counts as zero.
 */
package util;

import android.content.Context;
import android.text.TextUtils;

import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.model.bean.response.UserBasisInfo;
import com.google.gson.Gson;

import app.common.UserManager2;
import prefs.UserPrefs;

/**
 * 消息未读数: the count that came with the user's basis info on its last refresh
 * (BaseApplication.refreshUser keeps it).
 */
public class MessageManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final MessageManager instance = new MessageManager();

    public static MessageManager getInstance() {
        return instance;
    }

    public int getUnreadCount() {
        // The JSON sits in the same file as UserPrefs, under the key defined by UserManager2.
        String json = BaseApplication.getInstance().getSharedPreferences(UserPrefs.FILE_NAME, Context.MODE_PRIVATE)
                .getString(UserManager2.KEY_USER_BASIS, null);
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        // Gson parses the JSON again on each call. Malformed JSON makes Gson throw
        // JsonSyntaxException, and a null result counts as 0.
        UserBasisInfo info = new Gson().fromJson(json, UserBasisInfo.class);
        return info == null ? 0 : info.msgUnReadCount;
    }
}
