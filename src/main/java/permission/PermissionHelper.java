/*
 * request sorts the asked permissions into already granted, needing an explanation and missing. It
 * reports the first two groups to the callback at once and asks the system for the missing ones
 * under REQUEST_CODE. The activity must forward its onRequestPermissionsResult here, where the
 * answers are split into granted, declined and declined with no rationale. checkPermission
 * rechecks a single permission afterwards.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import callback.PermissionCallback;
import com.elnetro.norronia.base.BasePermissionActivity;

/**
 * 运行时权限的申请：已有的权限直接报告，缺少的向系统申请，结果通过 PermissionCallback 报告。
 */
public class PermissionHelper {

    /**
     * onRequestPermissionsResult ignores results that carry any other request code.
     */
    private static final int REQUEST_CODE = 0x7001;

    private final Activity activity;
    private final PermissionCallback callback;
    /** 为 true 时，被拒绝过的权限先报告需要解释，不直接申请 */
    private boolean rationalCheck;

    private PermissionHelper(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static PermissionHelper create(BasePermissionActivity activity) {
        // The activity serves both as the Activity for the system calls and as the callback.
        return new PermissionHelper(activity, activity);
    }

    public PermissionHelper setRationalCheck(boolean rationalCheck) {
        this.rationalCheck = rationalCheck;
        return this;
    }

    /**
     * @param permissionRequest 一个权限名或权限名数组
     */
    public void request(Object permissionRequest) {
        String[] permissions = permissionRequest instanceof String
                ? new String[]{(String) permissionRequest} : (String[]) permissionRequest;
        // Below Android 6.0 permissions are granted at install, so nothing is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onNoPermissionNeeded();
            return;
        }
        List<String> missing = new ArrayList<>();
        int granted = 0;
        // Each permission lands in exactly one branch. Example: with camera granted and storage
        // missing, onPermissionPreGranted fires for camera and the system request covers storage
        // alone.
        for (String permission : permissions) {
            if (isGranted(permission)) {
                granted++;
                callback.onPermissionPreGranted(permission);
            } else if (rationalCheck && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                callback.onPermissionNeedExplanation(permission);
            } else {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        } else if (granted == permissions.length) {
            // 全部已有，不用弹系统框，直接按已授权继续
            callback.onPermissionGranted(permissions);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> declined = new ArrayList<>();
        List<String> reallyDeclined = new ArrayList<>();
        // The loop is bounded by both arrays because a cancelled request can return them empty.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                declined.add(permissions[i]);
                // No rationale after a denial means the user chose not to be asked again, so a
                // permission can appear in both declined and reallyDeclined.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    reallyDeclined.add(permissions[i]);
                }
            }
        }
        // The callbacks run in the order granted, declined, reallyDeclined, each only if its list
        // is non-empty.
        if (!granted.isEmpty()) {
            callback.onPermissionGranted(granted.toArray(new String[0]));
        }
        if (!declined.isEmpty()) {
            callback.onPermissionDeclined(declined.toArray(new String[0]));
        }
        if (!reallyDeclined.isEmpty()) {
            callback.onPermissionReallyDeclined(reallyDeclined);
        }
    }

    /**
     * 申请之后再检查一个权限：被拒绝且不再询问时报告 reallyDeclined，还能再问时报告需要解释
     */
    public void checkPermission(String permission) {
        if (isGranted(permission)) {
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.onPermissionNeedExplanation(permission);
        } else {
            callback.onPermissionReallyDeclined(permission);
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
