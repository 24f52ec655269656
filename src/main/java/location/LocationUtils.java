/*
 * Picks the fix with the smallest accuracy radius from those the enabled location providers have
 * cached, and copies its latitude, longitude and accuracy into a LocationInfo.
 */
package location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.elnetro.norronia.model.bean.local.LocationInfo;

/**
 * The device's last known position, without starting a new fix: the most accurate of what the
 * location providers still hold. Null without location permission or when no provider has one.
 */
public class LocationUtils {

    @SuppressLint("MissingPermission")
    public static LocationInfo getLastLocation(Context context) {
        // Either fine or coarse permission is enough; it returns null only when both are missing.
        if (context == null
                || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // getProviders(true) lists only enabled providers, and any of them may have no cached fix
        // and return null.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Accuracy is a radius in metres, so smaller is better: a 20 m fix beats a 500 m one.
            // On equal accuracy, the earlier provider's fix is kept.
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        if (best == null) {
            return null;
        }
        LocationInfo info = new LocationInfo();
        info.latitude = best.getLatitude();
        info.longitude = best.getLongitude();
        info.accuracy = best.getAccuracy();
        return info;
    }
}
