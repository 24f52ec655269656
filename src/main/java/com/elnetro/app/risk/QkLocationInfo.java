/*
 * Supplies the device's last known location as an Rx stream of DataWrapper results, each pairing a
 * simplified QkLocationInfo (rounded accuracy, latitude, longitude, type label) with the
 * LocationInfo it came from. getLocationUnnecessary asks for both location permissions through a
 * fragment, then flatMaps the answer into either a last-location lookup or an empty wrapper.
 * getObserver makes the same choice by checking current grants without prompting. A denial, a null
 * fragment or context, or no stored fix all reach subscribers as a wrapper whose two fields are
 * null, not as an error.
 */
package com.elnetro.app.risk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elnetro.norronia.base.BaseFragment;
import com.elnetro.norronia.model.bean.local.LocationInfo;

import location.LocationUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

public class QkLocationInfo {
    //定位类型
    public String type = "gcj02";
    //当前定位精度
    public int accuracy;
    //当前定位经纬度
    public double latitude;
    public double longitude;

    /**
     * Result of one location lookup; both fields stay null when permission or a fix was missing,
     * so subscribers must check data before reading coordinates.
     */
    public static class DataWrapper {
        public QkLocationInfo data;
        public LocationInfo originalData;

        public DataWrapper() {
        }

        public DataWrapper(QkLocationInfo data, LocationInfo originalData) {
            this.data = data;
            this.originalData = originalData;
        }
    }

    public static class Helper {
        /**
         * Fine and coarse location are treated as one all-or-nothing set, both by
         * checkAllPermissions and by the RxPermissions request.
         */
        public static final String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        private static Observable<DataWrapper> EmptyHolder() {
            return Observable.create(new ObservableOnSubscribe<DataWrapper>() {
                @Override
                public void subscribe(ObservableEmitter<DataWrapper> emitter) throws Exception {
                    DataWrapper wrapper = new DataWrapper();
                    emitter.onNext(wrapper);
                    emitter.onComplete();
                }
            });
        }

        /**
         * Returns false at the first permission that is not granted, so true means every entry is
         * granted. Above API 23 it uses ContextCompat, otherwise PermissionChecker.
         */
        private static boolean checkAllPermissions(Context context) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    int check = ContextCompat.checkSelfPermission(context, permission);
                    if(check != PackageManager.PERMISSION_GRANTED){
                        return false;
                    }
                } else {
                    int check = PermissionChecker.checkSelfPermission(context, permission);
                    if(check != PackageManager.PERMISSION_GRANTED){
                        return false;
                    }
                }
            }
            return true;
        }

        private static Observable<DataWrapper> requestLocationUnnecessary(final Context context) {
            return Observable.create(new ObservableOnSubscribe<DataWrapper>() {
                @Override
                public void subscribe(ObservableEmitter<DataWrapper> emitter) throws Exception {
                    DataWrapper wrapper;
                    QkLocationInfo data = new QkLocationInfo();
                    LocationInfo location = LocationUtils.getLastLocation(context);
                    // A null last location falls through to the empty wrapper below.
                    if (location != null) {
                        // Accuracy is rounded to the nearest whole number; for example, 12.6
                        // becomes 13.
                        data.accuracy = Math.round(location.accuracy);
                        data.latitude = location.latitude;
                        data.longitude = location.longitude;
                        data.type = "gcj02";
                        wrapper = new DataWrapper(data, location);
                        emitter.onNext(wrapper);
                        emitter.onComplete();
                    } else {
                        wrapper = new DataWrapper();
                        emitter.onNext(wrapper);
                        emitter.onComplete();
                    }

                }
            });
        }

        /**
         * Maps the RxPermissions answer: true (all requested permissions granted) reads the last
         * location, and false yields the empty wrapper.
         */
        private static Function<Boolean, ObservableSource<DataWrapper>> getFlatMap(final Context context) {
            return new Function<Boolean, ObservableSource<DataWrapper>>() {
                @Override
                public ObservableSource<DataWrapper> apply(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        return requestLocationUnnecessary(context);
                    } else {
                        return EmptyHolder();
                    }
                }
            };
        }

        public static final Observable<DataWrapper> getLocationUnnecessary(BaseFragment baseFragment) {
            // Without a fragment or its context, neither the prompt nor the lookup can run, so an
            // empty wrapper is returned at once.
            if (baseFragment == null || baseFragment.mBaseContext == null) {
                return EmptyHolder();
            }
            RxPermissions rxPermissions = new RxPermissions(baseFragment);
            // The lookup uses the fragment's mBaseContext as it is at the time of this call.
            return rxPermissions.request(permissions).flatMap(getFlatMap(baseFragment.mBaseContext));
        }

        /**
         * For callers without a fragment: it never prompts, and reads the location only when all
         * permissions are already granted.
         */
        public static final Observable<DataWrapper> getObserver(Context context) {
            if (checkAllPermissions(context)) {
                return requestLocationUnnecessary(context);
            }
            return EmptyHolder();
        }
    }
}
