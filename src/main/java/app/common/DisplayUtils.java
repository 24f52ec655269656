/*
 * Converts dp and sp to whole pixels and reports the screen size from the application's display
 * metrics. Falls back to system metrics when the application instance is null.
 */
package app.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.elnetro.norronia.base.BaseApplication;

/**
 * 尺寸换算与屏幕尺寸（按应用当前的显示参数）。
 */
public class DisplayUtils {

    private static DisplayMetrics metrics() {
        BaseApplication app = BaseApplication.getInstance();
        return (app != null ? app.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 1.5, 1 dp is 1.5 px and becomes 2; at density 3,
        // 16 dp becomes 48.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int spToPx(float sp) {
        // Unlike dp, sp also applies the user's font scale.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    public static int spToPx(int sp) {
        return spToPx((float) sp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // The height comes from the platform's own dimen resource, or 0 when that resource is not
        // found.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
