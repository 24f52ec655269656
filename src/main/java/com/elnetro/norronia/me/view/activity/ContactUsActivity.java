/*
 * Shows an about screen with the app version and a new-version marker, and lets the user check for
 * an update. Tapping the version row shows a loading dialog and requests write-storage permission.
 * When the answer arrives, the dialog is dismissed, and only a granted permission leads to the
 * server upgrade query. That query either opens the updater dialog or shows a toast. initView sets
 * the layout, title and marker, and setData fills in the version name.
 */
package com.elnetro.norronia.me.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;

import com.android.volley.mynet.BaseRequestAgent;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.model.bean.response.ApkUgradeResponse;

import dialog.LoadingDialog;

import toast.ToastUtils;

import java.util.List;

import app.common.AppUpdater;
import app.common.AppUtils;
import app.common.StringUtils;

import prefs.UserPrefs;

import app.api.MallApi;

public class ContactUsActivity extends BaseActivity {
    /**
     * This is the only permission this screen requests, and a denial ends the flow without any
     * update check.
     */
    public static String WRITE_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    @SuppressLint("CheckResult")
    private void requestWriteStoragePermission() {
        LoadingDialog loadingDialog = new LoadingDialog(ContactUsActivity.this, 6);
        loadingDialog.show();

        // requestEach emits one Permission per requested name, here just one. flatMap passes it
        // through unchanged, and buffer(1) wraps it in a one-item list, so the subscriber runs
        // once with a single-element list.
        RxPermissions mRxPermissions = new RxPermissions(mBaseContext);
        mRxPermissions
                .requestEach(WRITE_STORAGE_PERMISSION)
                .flatMap(ContactUsActivity::toPermissionStatus)
                .buffer(1)
                .subscribe(aBoolean -> onPermissionsGranted(loadingDialog, aBoolean));
    }

    private static Observable<Permission> toPermissionStatus(Permission permission) throws Exception {
        return Observable.just(permission);
    }

    /**
     * The dialog is dismissed whatever the outcome. The break makes sure at most one update check
     * starts, even if several entries were granted.
     */
    private void onPermissionsGranted(LoadingDialog loadingDialog, List aBoolean) throws Exception {
        loadingDialog.dismiss();
        List<Permission> permissions = (List<Permission>) aBoolean;
        for (Permission permission : permissions) {
            if (permission.granted) {
                checkAppUpdate();
                break;
            }
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ContactUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact_us);
        baseLayout.setTitle("关于星禾");

        // The marker comes from a stored flag, not a live check, and it is set only here.
        if (UserPrefs.hasNewVersion()) {
            ivUpdate.setVisibility(View.VISIBLE);
        } else {
            ivUpdate.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_version_update})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_version_update:
                requestWriteStoragePermission();                // 检查更新
                break;
            default:
                break;
        }
    }

    private void checkAppUpdate() {
        MallApi.checkAppUpgrade(mBaseContext, new BaseRequestAgent.ResponseListener<ApkUgradeResponse>() {
            @Override
            public void onSuccess(ApkUgradeResponse data) {
                updater = new AppUpdater();
                // A response without a data body is treated like "no update needed", so the user
                // sees the no-update toast.
                boolean isNeedUpdate = data.data != null && data.data.isNeedUpdate();
                if (isNeedUpdate) {
                    updater.showUpdate(mBaseContext, data.data);
                } else {
                    ToastUtils.show("暂无更新");
                }
            }

            @Override
            public void onError(BaseBean data) {
                // Request errors show their own toast, distinct from "no update".
                ToastUtils.show("检查更新失败，请稍后重试");
            }
        });
    }

    AppUpdater updater;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setData() {
        // When the version name is empty, the label keeps its text from the layout.
        String VN = AppUtils.getVersionName();
        if (StringUtils.isNotEmpty(VN))
            tvVersionName.setText(VN);
    }
}
