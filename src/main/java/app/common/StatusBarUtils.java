/*
 * Chooses the status bar icon colour through the AndroidX insets controller of the activity's
 * window. Passing true to setAppearanceLightStatusBars draws dark icons and false draws light
 * ones. Every public method ends in setLightIcons, which does nothing for a null activity, and
 * both apply methods choose dark icons.
 */
package app.common;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * 状态栏图标颜色：浅色页面用深色图标（LightMode），深色页面用白色图标（DarkMode）。
 */
public class StatusBarUtils {

    private static void setLightIcons(FragmentActivity activity, boolean lightStatusBar) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
    }

    public static void setLightMode(FragmentActivity activity) {
        setLightIcons(activity, true);
    }

    public static void setDarkMode(FragmentActivity activity) {
        setLightIcons(activity, false);
    }

    /** 白底页面的默认样式 */
    public static void applyStatusBar(FragmentActivity activity) {
        setLightMode(activity);
    }

    public static void applyStatusBarStyle(FragmentActivity activity) {
        setLightMode(activity);
    }
}
