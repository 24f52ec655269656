/*
 * Opens the parent refund form under this class, passing the order in the same "orderDetail" extra
 * that the parent reads.
 */
package com.elnetro.norronia.order.activity;

import android.content.Context;
import android.content.Intent;

import com.elnetro.norronia.model.bean.response.OrderDetailResponse;

/**
 * FX/YYT 供应商的退款申请：与 ApplyRefundActivity 同一表单（同一个 "orderDetail" 参数）。
 */
public class ApplyRefundFXActivity extends ApplyRefundActivity {

    public static void start(Context context, OrderDetailResponse orderDetail) {
        Intent intent = new Intent(context, ApplyRefundFXActivity.class);
        // The key must match the one the parent form reads, or the screen opens without an order.
        intent.putExtra("orderDetail", orderDetail);
        context.startActivity(intent);
    }
}
