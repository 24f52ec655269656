/*
 * Shows a fixed notice about account cancellation in a padded TextView built in code; start opens
 * it, and setData is empty because nothing is loaded.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elnetro.norronia.base.BaseActivity;

/**
 * 注销账号须知：说明注销的后果和办理方式，不发起请求。
 */
public class CancelAccountActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CancelAccountActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView content = new TextView(this);
        // Converts 16 dp to pixels with the screen density, e.g. density 2.0 gives 32 px on each
        // side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setTextSize(15);
        content.setText("注销账号后，您的订单、优惠券、积分等信息将被清除且无法恢复。\n如需注销，请先确认没有未完成的订单，再联系在线客服办理。");
        setContentView(content);
        baseLayout.setTitle("注销账号");
    }

    @Override
    public void setData() {

    }
}
