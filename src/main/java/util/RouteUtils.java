package util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import jump.JumpUtils;

/**
 * Opens the page a launch asked for (a notification or a link that started the app), once the
 * main screen is up. The bundle carries jumpType, jumpParam and an optional title.
 */
public class RouteUtils {
    public static void routeNextPage(Activity activity, Bundle bundle) {
        if (activity == null || bundle == null) {
            return;
        }
        String jumpType = bundle.getString("jumpType");
        if (TextUtils.isEmpty(jumpType)) {
            return;
        }
        JumpUtils.jump(activity, jumpType, bundle.getString("jumpParam"), bundle.getString("title"));
    }
}
