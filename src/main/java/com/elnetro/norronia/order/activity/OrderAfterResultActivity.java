/*
 * Shows the result of an after-sale request: showResult passes a message and a result code, and
 * initView turns the code into a success or failure line with its own colour plus the message
 * text.
 */
package com.elnetro.norronia.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;

/**
 * 售后申请结果：1 成功，2 失败，显示服务器返回的信息。
 */
public class OrderAfterResultActivity extends BaseActivity {

    public static void showResult(Context context, String message, int result) {
        Intent intent = new Intent(context, OrderAfterResultActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_after_result);
        baseLayout.setTitle("售后申请");
        // Only a result of exactly 1 counts as success; a missing extra defaults to 2, and any
        // other value also shows failure.
        boolean success = getIntent().getIntExtra("result", 2) == 1;
        TextView resultText = findViewById(R.id.tv_after_result);
        resultText.setText(success ? R.string.order_after_result_success : R.string.order_after_result_failure);
        // The colour follows the same flag as the text, so success and failure never mix text and
        // colour.
        resultText.setTextColor(getResources().getColor(success ? R.color.order_after_success : R.color.red));
        ((TextView) findViewById(R.id.tv_after_result_message)).setText(getIntent().getStringExtra("message"));
    }

    @Override
    public void setData() {
    }

    @Override
    public void setListener() {
        // The back button only closes this screen; it starts no other page.
        findViewById(R.id.btn_after_result_back).setOnClickListener(v -> finish());
    }
}
