/*
 * Lets the user choose the after-sale service and the pickup method for an order, then hands off
 * to OrderAfterInfoActivity. Each radio group maps to a numeric code: exchange gives 20 and
 * anything else 10, send-back gives 40 and anything else 4. The chosen codes, order number and
 * goods code go to the next screen, and this screen then closes.
 */
package com.elnetro.norronia.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;

/**
 * 京东商品申请售后的入口：选择服务类型（退货 10 / 换货 20）和取件方式（上门取件 4 / 自行寄回 40），
 * 再进入 OrderAfterInfoActivity 填写申请。
 */
public class OrderAfterActivity extends BaseActivity {

    private OrderDetailResponse orderDetail;
    private RadioGroup rgService;
    private RadioGroup rgPickup;

    public static void start(Context context, OrderDetailResponse orderDetail) {
        Intent intent = new Intent(context, OrderAfterActivity.class);
        intent.putExtra("orderDetail", orderDetail);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_after);
        baseLayout.setTitle("申请售后");
        // Reads the order Serializable put in by start; the next-button listener dereferences it,
        // so the screen needs that extra.
        orderDetail = (OrderDetailResponse) getIntent().getSerializableExtra("orderDetail");
        rgService = findViewById(R.id.rg_service);
        rgPickup = findViewById(R.id.rg_pickup);
    }

    @Override
    public void setData() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            // Anything other than the exchange button, including no selection (id -1), yields 10,
            // so return is the default.
            int customerExpect = rgService.getCheckedRadioButtonId() == R.id.rb_exchange ? 20 : 10;
            // Likewise, only the send-back button yields 40; any other choice or none gives the
            // pickup code 4.
            int pickwareType = rgPickup.getCheckedRadioButtonId() == R.id.rb_send ? 40 : 4;
            // Passes null as the goods code when the order has no skuInfo, rather than failing
            // here.
            String skuCode = orderDetail.skuInfo == null ? null : orderDetail.skuInfo.skuCode;
            OrderAfterInfoActivity.start(this, orderDetail.orderNo, customerExpect, pickwareType, skuCode);
            // Finishing means back from the next screen skips this chooser.
            finish();
        });
    }
}
