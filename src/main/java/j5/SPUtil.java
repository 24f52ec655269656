/*
 * Stores and reads strings in one private SharedPreferences file, and logs at info level through
 * i.
 */
package j5;

import android.content.Context;
import android.util.Log;

/**
 * 首页数据缓存：键值保存在SharedPreferences里。
 */
public class SPUtil {
    private static final String FILE_NAME = "sp_cache";

    public static String getString(Context context, String key) {
        // A key that was never written returns an empty string.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background and reports no failure.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
