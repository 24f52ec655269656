/*
 * Listener with one method per permission outcome. The List overload of onPermissionReallyDeclined
 * takes several names at once, and the array methods take a request's granted or declined names
 * together.
 */
package callback;

import java.util.List;

/**
 * PermissionHelper 报告权限状态的回调。
 */
public interface PermissionCallback {

    /** 权限被拒绝过一次，需要向用户解释 */
    void onPermissionNeedExplanation(String permissionName);

    /** 权限被拒绝且不再询问，只能去设置页打开 */
    void onPermissionReallyDeclined(String permissionName);

    void onPermissionReallyDeclined(List<String> permissionNames);

    /** 系统版本不需要运行时权限 */
    void onNoPermissionNeeded();

    /** 请求之前就已经有这个权限 */
    void onPermissionPreGranted(String permissionName);

    void onPermissionGranted(String[] permissionNames);

    void onPermissionDeclined(String[] permissionNames);
}
