/*
 * Carries the result of a version check: version details, the text to show and where the package
 * can be downloaded.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

/**
 * 版本检查结果：needUpdate 为 1 时有新版本，downloadUrl 为安装包地址。
 */
public class ApkUgradeResponse extends BaseBean<ApkUgradeResponse> {

    public int needUpdate;
    public String versionName;
    public int versionCode;
    public String title;
    public String content;
    public String downloadUrl;

    /**
     * Only exactly 1 counts as an update; 0 or any other value returns false.
     */
    public boolean isNeedUpdate() {
        return needUpdate == 1;
    }
}
