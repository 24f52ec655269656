/*
 * Static getters for the device fields used in reports: model, ANDROID_ID, and two fixed empty
 * values.
 */
package common;

import android.os.Build;
import android.provider.Settings;

import com.elnetro.norronia.base.BaseApplication;

/**
 * 上报用的设备信息。IMEI与MAC地址应用读不到（系统不再提供），为空串。
 */
public class DeviceUtils {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidId() {
        // Read through the application's content resolver. A null result becomes an empty string.
        String id = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getImei() {
        // Always the empty string.
        return "";
    }

    public static String getMacAddress() {
        // Always the empty string.
        return "";
    }
}
