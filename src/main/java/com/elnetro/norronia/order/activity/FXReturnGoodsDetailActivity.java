/*
 * Launches the after-sale detail screen for an FX order; the subclass adds only this launcher and
 * inherits everything else.
 */
package com.elnetro.norronia.order.activity;

import android.content.Context;
import android.content.Intent;

import com.elnetro.norronia.model.bean.response.OrderDetailResponse;

/**
 * FX 供应商的售后详情：与 YYTReturnGoodsDetailActivity 同一页面（同一个 "orderDetail" 参数）。
 */
public class FXReturnGoodsDetailActivity extends YYTReturnGoodsDetailActivity {

    /**
     * putExtra compiles here only because OrderDetailResponse is Serializable or Parcelable.
     */
    public static void start(Context context, OrderDetailResponse orderDetail) {
        Intent intent = new Intent(context, FXReturnGoodsDetailActivity.class);
        intent.putExtra("orderDetail", orderDetail);
        context.startActivity(intent);
    }
}
