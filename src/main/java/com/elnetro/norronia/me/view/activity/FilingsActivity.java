/*
 * Shows the app name from resources and the package name in a padded TextView built in code; the
 * nested Companion offers a static start, and nothing is loaded.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;

/**
 * 备案信息：只显示应用名称和包名，不请求数据。
 */
public class FilingsActivity extends BaseActivity {

    public static final class Companion {

        public static void start(Activity activity) {
            activity.startActivity(new Intent(activity, FilingsActivity.class));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView content = new TextView(this);
        // 16 dp in pixels, truncated by the int cast.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setTextSize(15);
        content.setText("应用名称：" + getString(R.string.app_name) + "\n包名：" + getPackageName());
        setContentView(content);
        baseLayout.setTitle("备案信息");
    }

    @Override
    public void setData() {

    }
}
