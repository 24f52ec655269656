/*
 * Shows an order's after-sale progress: the goods image, a status line, the audit remark and a
 * progress timeline. start passes the order number and image URL as extras. initView reads them
 * and builds the timeline list, and setData requests the trace with MallApi.getOrderTraceAfter
 * and, on success, fills the status, remark and adapter from the response's data.
 */
package com.elnetro.norronia.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.model.bean.response.OrderTraceAfterResponse;
import com.elnetro.norronia.order.adapter.ReturnGoodsProgressAdapter;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.common.ImageLoader;

/**
 * 京东商品的售后进度：申请状态、审核备注和进度时间线。
 */
public class OrderTraceAfterActivity extends BaseActivity {

    private String orderNo;
    private TextView tvStatus;
    private TextView tvAuditRemark;
    private ReturnGoodsProgressAdapter progressAdapter;

    public static void start(Context context, String orderNo, String imgUrl) {
        Intent intent = new Intent(context, OrderTraceAfterActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_trace_after);
        baseLayout.setTitle("售后进度");
        // setData sends this value, so it must be read here before the request is made.
        orderNo = getIntent().getStringExtra("orderNo");
        ImageLoader.loadDefaultImage(this, getIntent().getStringExtra("imgUrl"), (ImageView) findViewById(R.id.iv_goods));
        tvStatus = findViewById(R.id.tv_status);
        tvAuditRemark = findViewById(R.id.tv_audit_remark);
        RecyclerView rvProgress = findViewById(R.id.rv_progress);
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        progressAdapter = new ReturnGoodsProgressAdapter();
        // The adapter exists before setData's request so the success callback can always hand it
        // data.
        rvProgress.setAdapter(progressAdapter);
    }

    @Override
    public void setData() {
        MallApi.getOrderTraceAfter(this, orderNo, new BaseRequestAgent.ResponseListener<OrderTraceAfterResponse>() {
            @Override
            public void onSuccess(OrderTraceAfterResponse r) {
                // A null response or null data leaves the views as the layout defines them, with
                // no message shown.
                if (r == null || r.data == null) {
                    return;
                }
                // Status 1 shows the applying text and 6 the cancelled text; any other code, for
                // example 0 or 3, shows that there is no after-sale request.
                tvStatus.setText(r.data.status == 1 ? "售后申请中" : r.data.status == 6 ? "售后已取消" : "暂无售后申请");
                tvAuditRemark.setText(r.data.auditRemark);
                // The same audit remark is given to the adapter as well as shown in its own
                // TextView.
                progressAdapter.setProgressData(r.data.afterSaleInfo, r.data.auditRemark);
            }

            @Override
            public void onError(BaseBean error) {
                // Only a toast is shown on error; the status and timeline stay empty.
                CommonLoadingView.showErrorToast(error);
            }
        });
    }
}
