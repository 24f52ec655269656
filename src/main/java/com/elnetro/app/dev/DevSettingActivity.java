/*
 * Shows one padded TextView with the app's version name and the server base URL, built in code
 * with no layout file.
 */
package com.elnetro.app.dev;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.common.AppUtils;
import config.ServerConfig;

/**
 * 开发者信息: the version and the server address this build talks to.
 */
public class DevSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(this);
        // 16 dp converted to pixels: at density 2.0 this gives 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        info.setPadding(padding, padding, padding, padding);
        info.setText("版本：" + AppUtils.getVersionName() + "\n服务器：" + ServerConfig.getBaseUrl());
        setContentView(info);
    }
}
