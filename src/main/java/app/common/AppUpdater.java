/*
 * Shows a new-version dialog built from the upgrade response. The second button hands the download
 * URL and the same title to ApkDownloader.
 */
package app.common;

import android.app.Activity;

import com.elnetro.norronia.model.bean.response.ApkUgradeResponse;
import com.elnetro.norronia.widget.dialog.CustomTipsDialog;

import prefs.UserPrefs;

/**
 * 新版本提示：显示版本说明，点“立即更新”后交给 ApkDownloader 下载安装。
 */
public class AppUpdater {

    public void showUpdate(final Activity activity, final ApkUgradeResponse data) {
        // The server's version code is stored before the dialog appears, whichever button the user
        // then picks.
        UserPrefs.setNewVersionCode(data.versionCode);
        // When the response has no title, one is built from versionName.
        String title = StringUtils.isEmpty(data.title) ? "发现新版本 " + data.versionName : data.title;
        new CustomTipsDialog(activity, title, data.content, "以后再说", "立即更新", true)
                .setCallBack(new CustomTipsDialog.CallBack() {
                    @Override
                    public void btnOneClicked() {
                    }

                    @Override
                    public void btnTwoClicked() {
                        new ApkDownloader().startUpdate(activity, data.downloadUrl, title);
                    }
                }).show();
    }
}
