/*
 * Checks whether this app may post notifications and opens its notification settings page.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限：是否允许通知，打开本应用的通知设置页。
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Activity activity) {
        // NotificationManagerCompat reports whether the user has blocked this app's notifications
        // as a whole.
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /** 打开了设置页返回true */
    public static boolean openNotificationSettings(Activity activity) {
        // The settings page is chosen for this app through the package name extra.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // If no activity on the device handles the intent, the method returns false so the caller
        // can fall back.
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
