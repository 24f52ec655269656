/*
 * ConfirmDialog with a fixed title, whose content is the permission text passed to
 * setPermissionStr.
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Activity;

/**
 * 权限被拒绝后引导去设置页打开的对话框，内容是需要的权限说明。
 */
public class PermissionDialog extends ConfirmDialog {

    public PermissionDialog(Activity activity) {
        super(activity);
        setTitle("权限申请");
    }

    public void setPermissionStr(String permissionStr) {
        setContent(permissionStr);
    }
}
