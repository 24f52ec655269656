/*
 * Builds a ConfirmDialog titled as a permission request, with describe(type) as its text and "去授权"
 * on the confirm button. Confirming dismisses the dialog and calls listener.onConfirm; cancelling
 * only dismisses it.
 */
package permission;

import android.app.Activity;

import com.elnetro.norronia.widget.dialog.ConfirmDialog;

/**
 * 向系统申请权限之前的说明框：告诉用户要申请的权限和用途，用户点“去授权”后才回调 onConfirm 发起申请。
 */
public class PermissionRequest extends ConfirmDialog {

    public PermissionRequest(Activity activity, int type, final ConfirmListener listener) {
        super(activity);
        setTitle("权限申请说明");
        setContent(describe(type));
        setConfirmStr("去授权");
        setOnChooseListener(new OnChooseListener() {
            @Override
            public void cancel() {
                dismiss();
            }

            @Override
            public void confirm() {
                // Dismissed before the callback, so the listener runs with the dialog already
                // closed.
                dismiss();
                listener.onConfirm();
            }
        });
    }

    /** 权限类型的用途说明，类型与 LoadingDialog 的相同 */
    public static String describe(int type) {
        // Types 3 and 5, and any other unlisted value, get the generic text.
        switch (type) {
            case 1: // 相机
                return "相机权限：用于拍摄照片并上传";
            case 2: // 读取存储
                return "存储权限：用于从相册选择图片并上传";
            case 4: // 日历
                return "日历权限：用于添加活动提醒";
            case 6: // 写入存储
                return "存储权限：用于下载并安装新版本";
            case 7: // 相机和存储
                return "相机和存储权限：用于拍照或从相册选择头像";
            default:
                return "需要相应权限才能使用此功能";
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
