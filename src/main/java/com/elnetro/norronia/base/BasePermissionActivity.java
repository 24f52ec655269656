/*
 * Gives activities a base that requests permissions through PermissionHelper and turns the
 * system's result into one of two hooks, onAllPermissionsGranted or onPermissionsDenied. The
 * helper callbacks only log. checkPermissions should run first, since the result handler forwards
 * to the helper it creates.
 */
package com.elnetro.norronia.base;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

import app.common.Logger;
import callback.PermissionCallback;
import permission.PermissionHelper;

/**
 * 继承使用：
 * 1-->继承BasePermissionActivity;
 * 2-->重写
 * onAllPermissionsGranted()
 * onPermissionsDenied()
 * 两个方法
 * 3-->调用checkPermissions()
 */
public abstract class BasePermissionActivity extends BaseActivity implements PermissionCallback {


    /**
     * 用于授权的工具类
     */
    PermissionHelper permissionHelper = null;

    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        Logger.log("onPermissionNeedExplanation");
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        Logger.log("onPermissionReallyDeclined");
    }

    @Override
    public void onNoPermissionNeeded() {
        Logger.log("onNoPermissionNeeded");
    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {
        Logger.log("onPermissionPreGranted");
    }

    @Override
    public void onPermissionGranted(String[] permissionNames) {
        Logger.log("onPermissionGranted");
    }

    @Override
    public void onPermissionDeclined(String[] permissionsName) {
        Logger.log("onPermissionDeclined");
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.log("onRequestPermissionsResult");
        // The helper receives the raw result first, then each non-empty permission name is checked
        // again through it.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        for (int i = 0; i < permissions.length; i++) {
            if (TextUtils.isEmpty(permissions[i])) {
                continue;
            } else if (permissionHelper == null) {
                return;
            } else {
                permissionHelper.checkPermission(permissions[i]);
            }
        }
        boolean isAllGranted = true;
        // An empty grantResults array leaves isAllGranted true, so onAllPermissionsGranted runs; a
        // single denied entry sends the whole request to onPermissionsDenied.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            }
        }

        if (isAllGranted) {
            onAllPermissionsGranted();
        } else {
            onPermissionsDenied();
        }
    }

    @Override
    public void onPermissionReallyDeclined(List<String> list) {

    }

    /**
     * 创建授权工具并发起权限请求
     */
    public void checkPermissions(boolean withRationalCheck,
                                 Object permissionRequest) {
        // Each call replaces the previous helper, so later results go to the newest one.
        permissionHelper = PermissionHelper.create(this);
        permissionHelper.setRationalCheck(withRationalCheck)
                .request(permissionRequest);
    }


    protected void onAllPermissionsGranted() {

    }

    protected void onPermissionsDenied() {

    }
}
