/*
 * Writes warnings to logcat under the tag SafeRunner, regardless of Logger.debug.
 */
package app.common;

import android.util.Log;

/**
 * 记录被捕获的异常和出错信息。
 */
public class SafeRunner {
    private static final String TAG = "SafeRunner";

    public static void logMessage(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void logThrowable(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
