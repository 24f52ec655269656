/*
 * Shows short or long toasts with the application context. Empty text, or a call before the
 * application exists, does nothing. Calls from a background thread are posted to the main looper
 * and run again there.
 */
package toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.elnetro.norronia.base.BaseApplication;

/**
 * 弹出提示；空文本不弹，可在任意线程调用。
 */
public class ToastUtils {

    private static void toast(final CharSequence text, final int duration) {
        // A null or empty text, or a missing application instance, returns quietly instead of
        // showing an empty toast or crashing.
        if (TextUtils.isEmpty(text) || BaseApplication.getInstance() == null) {
            return;
        }
        // Toast needs the main thread, so another thread posts the same call to the main looper;
        // the rerun passes both checks again.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> toast(text, duration));
            return;
        }
        Toast.makeText(BaseApplication.getInstance(), text, duration).show();
    }

    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    /**
     * The string resource is looked up here, and an unknown id makes getString throw
     * Resources.NotFoundException.
     */
    public static void showToast(int resId) {
        show(BaseApplication.getInstance().getString(resId));
    }

    public static void showLong(CharSequence text) {
        toast(text, Toast.LENGTH_LONG);
    }

    /**
     * The error and success variants show the same short toast as show(), with no distinct style.
     */
    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showSuccess(CharSequence text) {
        show(text);
    }
}
