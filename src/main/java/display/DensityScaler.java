/*
 * Rewrites the display metrics' xdpi in proportion to screen width against a 750-unit design
 * width: a 1080 px wide screen gives 1080 / 750 × 254 = 365.76.
 */
package display;

import android.content.Context;

public class DensityScaler {

    /**
     * 缩放dpi(xdpi)来调整显示密度，设计稿宽度为750
     *
     * @param context context
     */
    public static void applyScale(Context context) {
        float iPhoneDesignWidth = 750.0f;

        int physicalWidth = context.getResources().getDisplayMetrics().widthPixels;
        float scaleRate = physicalWidth / iPhoneDesignWidth;
        float targetXdpi = toXdpi(scaleRate);

        context.getResources().getDisplayMetrics().xdpi = targetXdpi;
    }

    private static float toXdpi(float scaleRate) {
        return 254 * scaleRate;
    }

}
