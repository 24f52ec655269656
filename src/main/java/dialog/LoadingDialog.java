/*
 * The public constructor builds a dialog that shows PermissionRequest.describe's text for the
 * given type. The static pair keeps at most one shared dialog in sharedLoading.
 */
package dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;

import permission.PermissionRequest;

/**
 * 等待框：申请权限时显示该权限的用途说明，其他等待（如上传）显示“加载中”。
 * setLoading / dismissLoading 管理一个全局共用的等待框。
 */
public class LoadingDialog extends BaseDialog {

    /**
     * Set by setLoading and cleared by dismissLoading.
     */
    private static LoadingDialog sharedLoading;

    /**
     * @param permissionType 正在申请的权限类型，与 PermissionRequest 的类型相同
     */
    public LoadingDialog(Activity activity, int permissionType) {
        this(activity, PermissionRequest.describe(permissionType));
    }

    private LoadingDialog(Activity activity, String message) {
        super(activity, LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null),
                R.style.LoadingDialogStyle, Gravity.CENTER, false);
        ((TextView) mContentView.findViewById(R.id.tv_loading_msg)).setText(message);
        // By default, neither back nor an outside touch closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean isWrapContent() {
        return true;
    }

    /** 显示共用的等待框，cancelable 为能否按返回键关闭 */
    public static void setLoading(Activity activity, boolean cancelable) {
        // Closes any earlier shared dialog first, so a second call replaces it rather than
        // stacking another.
        dismissLoading();
        sharedLoading = new LoadingDialog(activity, "加载中...");
        // Overrides the constructor's setCancelable(false); outside touches still don't close it.
        sharedLoading.setCancelable(cancelable);
        sharedLoading.show();
    }

    public static void dismissLoading() {
        if (sharedLoading != null) {
            sharedLoading.dismiss();
            // Cleared so that a repeated dismissLoading does nothing.
            sharedLoading = null;
        }
    }
}
