/*
 * Downloads an APK update into the app's external files directory and hands it to the system
 * package installer. startUpdate stores the activity, URL and title, then requestStoragePermission
 * shows an explanation dialog and asks for storage permission. Only a grant creates the progress
 * dialog and notification manager and calls startDownload. The xUtils download callback updates
 * the progress dialog (through updateProgress) and a status-bar notification with id 0 on every
 * tick, and launches the installer once the file is complete. Failures cancel that notification
 * and show a retry dialog, which restarts the whole permission flow.
 */
package app.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.ActivityLifecycleTracker;
import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.base.BaseDialog;
import com.elnetro.norronia.widget.dialog.CustomDialogUtil;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import permission.PermissionRequest;
import toast.ToastUtils;
import io.reactivex.functions.Consumer;

public class ApkDownloader {
    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Set once in the constructor; every apkPath is built inside this directory.
     */
    String downloadDir;
    private String downloadUrl;
    private String title;
    private Notification notification;
    private NotificationManager notificationManager;
    private String apkPath;

    /**
     * Sizes from the latest progress tick, in megabytes; onSuccess reads totalMb to tell whether
     * the server reported a length.
     */
    float downloadedMb, totalMb;

    public ApkDownloader() {
        this.downloadDir = BaseApplication.getInstance().getExternalFilesDir(null).getAbsolutePath(); // 下载目录为应用专属的外部存储目录
    }

    /**
     * Checks only that a regular file exists at apkPath, not what it contains. Anything else at
     * that path is deleted on a best-effort basis, with failures ignored, and false is returned.
     * onSuccess and the completion branch of onLoading both gate installing on this check.
     */
    private boolean isApkFileValid() {
        File file = new File(apkPath);
        if (!file.exists() || !file.isFile()) {
            try {
                file.delete();
            } catch (Exception e) {
            }
            return false;
        }
        return true;
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // The activity given to startUpdate must be a FragmentActivity, as it is cast here for
        // RxPermissions.
        RxPermissions mRxPermissions = new RxPermissions((FragmentActivity) activity);
        new PermissionRequest(activity, 6, new PermissionRequest.ConfirmListener() {
            @Override
            public void onConfirm() {
                mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                // A denial ends the flow here with no message, and no download
                                // starts.
                                if (granted) {
                                    // These two are created before startDownload because
                                    // updateProgress and onLoading use them on every tick; a retry
                                    // makes a fresh progress dialog.
                                    progressDialog = new ProgressDialog(activity);
                                    notificationManager = (NotificationManager) activity.getSystemService(activity.NOTIFICATION_SERVICE);
                                    ToastUtils.show(activity.getResources().getString(R.string.download_notification));
                                    startDownload(downloadUrl, title);
                                }
                            }
                        });
            }
        }).show();
    }

    private void startDownload(String url, final String title) {
        // Wrapping title in a File and taking getName keeps only its last path segment, so a title
        // of "a/b" saves to "b.apk" inside downloadDir.
        apkPath = new File(downloadDir, new File(title + ".apk").getName()).getAbsolutePath();
        RequestParams requestParams = new RequestParams(url);
        requestParams.setSaveFilePath(apkPath);
        // With renaming off, the file is written at exactly apkPath, which the validity check and
        // the install intent then read.
        requestParams.setAutoRename(false);
        Callback.ProgressCallback<File> callback = new Callback.ProgressCallback<File>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onSuccess(File file) {
                if (activity != null && !activity.isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                if (isApkFileValid()) {
                    ToastUtils.showSuccess("下载成功");
                    // Without a content length no tick reaches the total, so the installer opens here.
                    if (totalMb < 0) {
                        activity.startActivity(createInstallIntent(apkPath));
                    }
                } else {
                    // notification is non-null only after at least one progress tick has posted id
                    // 0, so there is something to cancel.
                    if (notification != null) { // 取消显示下载状态的通知
                        notificationManager.cancel(0);
                    }
                    showRetryDialog();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (activity != null && !activity.isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                if (notification != null) { // 取消显示下载状态的通知
                    notificationManager.cancel(0);
                }
                showRetryDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                updateProgress(total, current);

                // 更新状态栏中的下载进度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android O and later a notification needs a channel; the id "download"
                    // must match the one passed to the builder below.
                    NotificationChannel channel = new NotificationChannel(
                            "download", "下载通知栏",
                            NotificationManager.IMPORTANCE_LOW
                    );
                    notificationManager.createNotificationChannel(channel);
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "download")
                        .setSmallIcon(R.mipmap.ic_launcher) // 小图标
                        .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher)) // 大图标
                        .setContentTitle(title); // 标题
                // The bar only shows between the first byte and the last. At 0, at total, or with
                // an unknown total, setProgress(0, 0, false) removes it.
                if (current > 0 && current < total) {
                    builder.setProgress((int) total, (int) current, false);
                } else {
                    builder.setProgress(0, 0, false);
                }
                builder.setAutoCancel(true); // 设置此通知是否自动清除
                builder.setWhen(System.currentTimeMillis()); // 设置时间
                builder.setContentText("正在下载...");

                // Completion is detected here when the reported total is positive and has been
                // reached. The installer starts right away, and the same intent is attached to the
                // notification so that tapping it reopens the installer. When total is not
                // positive this branch never runs, and onSuccess opens the installer instead.
                if (total > 0 && current >= total) {
                    if (isApkFileValid()) {
                        builder.setContentText("下载完成");
                        Intent intent = createInstallIntent(apkPath); // 安装intent
                        activity.startActivity(intent);
                        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0); // 安装intent
                        builder.setContentIntent(pendingIntent);
                    } else {
                        builder.setContentText("下载失败");
                    }
                }

                notification = builder.build(); // 获取通知
                // Reusing id 0 replaces the previous notification on each tick rather than
                // stacking new ones.
                notificationManager.notify(0, notification);
            }
        };
        x.http().get(requestParams, callback);
    }

    private Intent createInstallIntent(String filePath) {
        // Clears this flag on ActivityLifecycleTracker each time an install intent is built.
        ActivityLifecycleTracker.enabled = false;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(filePath);
            uri = FileProvider.getUriForFile(activity, "com.elnetro.norronia.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.parse("file://" + filePath);
        }
        // This MIME type routes ACTION_VIEW to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    // 展示重试对话框（用户点否便不再下载，用户点是便重新下载）
    private void showRetryDialog() {
        if (activity == null) return;
        // The cancel button's listener does nothing, so choosing it starts no further download.
        BaseDialog dialog = new CustomDialogUtil(activity).getDialogModeOneHint("下载过程中出错了，请检查:\n1.网络畅通\n2.开启手机存储访问权限", "取消", "重新下载", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying goes back through the permission request rather than straight to
                // startDownload, so the progress dialog and notification manager are rebuilt.
                requestStoragePermission(); // 重新下载
            }
        });
        // Neither back nor a touch outside closes the dialog, so one of its two buttons must be
        // chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The activity is kept for dialogs, notifications and starting the installer, so it must stay
     * valid while the download runs.
     */
    public void startUpdate(Activity activity, String downloadUrl, String title) { // 开始下载APK更新
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.title = title;
        requestStoragePermission();
    }

    /**
     * Called from onLoading on every tick, so it needs the progress dialog created in
     * requestStoragePermission.
     */
    protected void updateProgress(long total, long current) {
        progressDialog.setTitle(title);
        progressDialog.setMessage("正在下载，请稍后");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        {
            // Bytes become megabytes by dividing by 1024 twice: 5,242,880 of 10,485,760 bytes
            // gives 5.00 and 10.00, shown as "5.00M/10.00M".
            downloadedMb = Float.parseFloat(current + "") / 1024 / 1024;
            totalMb = total / 1024f / 1024;
        }
        progressDialog.setMax((int) total);
        progressDialog.setProgress((int) current);
        progressDialog.setProgressNumberFormat(String.format("%.2fM/%.2fM", downloadedMb, totalMb));

        if (activity != null && !activity.isFinishing()) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }
}
