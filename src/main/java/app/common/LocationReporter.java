/*
 * Sends device details to MallApi.uploadDeviceInfo. When fine location permission is granted, it
 * also sends the newest last-known location across the enabled providers. The scene value appears
 * only in the debug log, and the request is sent whether or not a location was found.
 */
package app.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import app.api.MallApi;
import common.DeviceUtils;
import prefs.UserPrefs;

/**
 * 登录后上报设备信息，有定位权限时带上最近一次的位置。
 */
public class LocationReporter {
    private final Context context;
    /** 上报的场景：1 登录 */
    private final int scene;

    public LocationReporter(Context context, int scene) {
        this.context = context;
        this.scene = scene;
    }

    public void requestLocation() {
        Location location = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                // No new fix is requested; only cached locations are compared, and the one with
                // the latest timestamp wins.
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
            }
        }
        Logger.log("report device, scene " + scene + ", location " + location);
        // Latitude and longitude are passed as null when no location was found.
        MallApi.uploadDeviceInfo(context, UserPrefs.getToken(), AppUtils.getVersionCode(), UserPrefs.getChannel(),
                UserPrefs.getAppVersion(), "Android", DeviceUtils.getModel(), DeviceUtils.getImei(),
                DeviceUtils.getMacAddress(), DeviceUtils.getAndroidId(), "android", UserPrefs.getDeviceId(),
                location == null ? null : location.getLatitude(), location == null ? null : location.getLongitude(),
                null, null, null, null);
    }
}
