/*
 * Lists five device permissions with their state and a link to this app's system settings page.
 * setData builds the items and adapter, and onResume re-reads every status so that returning from
 * settings updates the rows. The notification entry uses a marker string and is checked through
 * NotificationManagerCompat instead of a runtime-permission check. The adapter picks each row's
 * label and color from the stored status.
 */
package com.elnetro.norronia.me.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapters.BaseListAdapter;
import baseadapter.ItemViewHolder;

public class SysPermissionCompanyActivity extends BaseActivity {
    @BindView(R.id.permission_list)
    RecyclerView mRecyclerView;

    /**
     * Filled in setData; refreshStatuses iterates it, so setData must have run before it.
     */
    List<PermissionItem> permissions;

    /**
     * Null until setData builds it, and refreshStatuses only notifies it when set.
     */
    RecyclerView.Adapter adapter;

    private void refreshStatuses() {
        for (PermissionItem permission : permissions) {
            // The marker "通知" (notifications) is not a runtime permission, so the enabled state is
            // mapped to PERMISSION_GRANTED or -1, the same value as PERMISSION_DENIED.
            if ("通知".equals(permission.permission)) {
                boolean enabled = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
                permission.status = enabled ? PackageManager.PERMISSION_GRANTED : -1;

            } else {
                int status;
                try {
                    status = androidx.core.content.ContextCompat.checkSelfPermission(mBaseContext, permission.permission);

                } catch (RuntimeException e) {
                    // Any value other than 0 counts as not granted in the row, so a failing check
                    // shows the "go to settings" state.
                    status = 1;
                }

                permission.status = status;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds a permission name or the notification marker, the texts to show, and the last read
     * status. Status starts at 0, which equals PERMISSION_GRANTED, until refreshStatuses
     * overwrites it.
     */
    class PermissionItem {
        String permission;
        String title;
        String description;
        int status;

        PermissionItem(String permission, String title, String description) {
            this.permission = permission;
            this.title = title;
            this.description = description;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SysPermissionCompanyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_permission_layout);
        baseLayout.setTitle("系统权限");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume picks up changes the user made in system settings.
        refreshStatuses();
    }

    @Override
    public void setData() {
        // Array order is the display order.
        PermissionItem[] items = new PermissionItem[]{
                new PermissionItem(Manifest.permission.CAMERA,
                        getString(R.string.system_permission_camera_title),
                        getString(R.string.system_permission_camera_desc)),
                new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.system_permission_gallery_title),
                        getString(R.string.system_permission_gallery_desc)),
                new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION,
                        getString(R.string.system_permission_location_title),
                        getString(R.string.system_permission_location_desc)),
                new PermissionItem(Manifest.permission.WRITE_CALENDAR,
                        getString(R.string.system_permission_calendar_title),
                        getString(R.string.system_permission_calendar_desc)),
                new PermissionItem("通知",
                        getString(R.string.system_permission_notice_title),
                        getString(R.string.system_permission_notice_desc)),
        };
        // Copied into a java.util.ArrayList because the adapter's constructor takes an ArrayList
        // and the cast below would fail on the list from Arrays.asList.
        permissions = new ArrayList<>(Arrays.asList(items));

        adapter = new BaseListAdapter<PermissionItem>(mBaseContext, R.layout.item_sys_permisson_layout, (ArrayList<PermissionItem>) permissions) {
            @Override
            protected void convert(ItemViewHolder vh, final PermissionItem item, int position) {
                vh.setText(R.id.tv_permission_title, item.title);
                vh.setText(R.id.tv_permission_desc, item.description);
                // Status 0 shows "已允许" (allowed) in grey; any other value shows "去设置" (go to
                // settings) in an accent color.
                vh.setText(R.id.tv_permission_setting, item.status == PackageManager.PERMISSION_GRANTED? "已允许" : "去设置");
                vh.setTextColor(R.id.tv_permission_setting, Color.parseColor(item.status == PackageManager.PERMISSION_GRANTED? "#868686" : "#D09E55"));
                vh.setOnClickListener(R.id.tv_permission_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every row opens the same app-details settings page for this package,
                        // whichever permission it shows.
                        Intent newIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        newIntent.setData(Uri.fromParts("package",
                                mBaseContext.getPackageName(), null));
                        mBaseContext.startActivity(newIntent);
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseContext));
        mRecyclerView.setAdapter(adapter);

    }
}
