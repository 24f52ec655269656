/*
 * Stand-in for JCore's collection switch (cn.jiguang.api.utils.JCollectionAuth), the JPush core
 * SDK that no registry serves. The real SDK is not rebuilt: this only stores the switch that the
 * app sets, in the app's SharedPreferences, so it is kept across starts; nothing is collected or
 * sent.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static final String PREFS = "jcore_collection_auth";
    private static final String KEY_AUTH = "auth";

    /** Stores whether the SDK may collect device data (false: it may not). */
    public static void setAuth(Context context, boolean auth) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_AUTH, auth).apply();
    }
}
