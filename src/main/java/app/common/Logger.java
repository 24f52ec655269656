/*
 * Writes logcat entries only while the static debug flag is true. Every overload ends in either
 * log at debug level or info at info level.
 */
package app.common;

import android.util.Log;

/**
 * 调试日志，debug为true时输出（InitializeService按ServerConfig.debug设置）。
 */
public class Logger {
    private static final String TAG = "norronia";
    /**
     * Global and mutable: one assignment switches logging for every caller.
     */
    public static boolean debug = false;

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) {
            // String.valueOf turns a null message into "null" instead of failing.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        log(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String msg) {
        if (debug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void logJson(String json) {
        log(TAG + "-json", json);
    }

    public static void printAppInfo(String appInfo) {
        info("appInfo: " + appInfo);
    }
}
