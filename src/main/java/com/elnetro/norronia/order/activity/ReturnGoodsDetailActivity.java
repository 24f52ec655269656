/*
 * Opens the shared after-sale detail page of its parent under this class, passing the order in the
 * same "orderDetail" extra.
 */
package com.elnetro.norronia.order.activity;

import android.content.Context;
import android.content.Intent;

import com.elnetro.norronia.model.bean.response.OrderDetailResponse;

/**
 * 售后详情（通用供应商）：与 YYTReturnGoodsDetailActivity 同一页面（同一个 "orderDetail" 参数）。
 */
public class ReturnGoodsDetailActivity extends YYTReturnGoodsDetailActivity {

    public static void start(Context context, OrderDetailResponse orderDetail) {
        Intent intent = new Intent(context, ReturnGoodsDetailActivity.class);
        intent.putExtra("orderDetail", orderDetail);
        context.startActivity(intent);
    }

    /** 退款申请提交后打开 */
    public static void launch(Context context, OrderDetailResponse orderDetail) {
        // Behaves exactly like start; it gives the refund flow a separately named entry point.
        start(context, orderDetail);
    }
}
