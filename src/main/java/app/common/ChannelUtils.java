/*
 * Reads the CHANNEL meta-data entry from the manifest. Returns "official" when the entry is absent
 * or the lookup fails.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elnetro.norronia.base.BaseApplication;

/**
 * 渠道号：清单里的meta-data CHANNEL，没有时为official。
 */
public class ChannelUtils {
    private static final String DEFAULT_CHANNEL = "official";

    public static String getChannel() {
        Context context = BaseApplication.getInstance();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // String.valueOf is used because a numeric manifest value arrives as an Integer,
                // so 1001 becomes "1001".
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (Exception e) {
            Logger.log("channel: " + e);
        }
        return DEFAULT_CHANNEL;
    }
}
