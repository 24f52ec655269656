/*
 * Writes error messages straight to Android's Log.e under the caller's tag.
 */
package result;

import android.util.Log;

/**
 * 错误日志（SingleLiveEvent 在多个观察者注册时输出）。
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
