/*
 * Shows tracking for one shipment. The header is filled from the Intent extras that start writes,
 * and the event list comes from OrderTracePresenter, which calls back showTrace or onTraceError.
 * setData uses the binding and presenter created in initView, so initView must run first. The two
 * copy buttons put the shown order number or tracking number on the clipboard.
 */
package com.elnetro.norronia.order.detail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ImageLoader;
import app.databinding.OrderTraceBinding;
import app.logistics.OrderTraceAdapter;
import app.logistics.OrderTracePresenter;
import app.logistics.OrderTraceView;

import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.OrderTraceResponse;

import app.order.status.OrderStatusFormatter;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTraceFxActivity extends BaseActivity implements OrderTraceView {


    /**
     * Created in initView; initPresenters returns whatever this field holds when it is called.
     */
    private OrderTracePresenter presenter;
    private OrderTraceAdapter traceAdapter;
    private OrderTraceBinding binding;

    @Override
    public void onTraceError(BaseBean baseBean) {
        baseLayout.showError(baseBean);
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // View binding inflated here; every later view access goes through this object.
        binding = OrderTraceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        baseLayout.setTitle("订单追踪");
        traceAdapter = new OrderTraceAdapter();
        // An extra that was never put reads as null.
        ImageLoader.loadImageSimple(mBaseContext, getIntent().getStringExtra("imgUrl"), binding.ivLogisticsLogo);
        binding.tvOrderNoValue.setText(getIntent().getStringExtra("orderNo"));
        binding.tvLogisticsCompanyValue.setText(getIntent().getStringExtra("expressName"));
        binding.tvLogisticsOrderNoValue.setText(getIntent().getStringExtra("expressNo"));
        binding.rlLogisticsDetail.setLayoutManager(new LinearLayoutManager(mBaseContext));
        binding.rlLogisticsDetail.setAdapter(traceAdapter);
        presenter = new OrderTracePresenter(this);
    }

    @Override
    public void setData() {
        // Starts the load; the result arrives through showTrace or onTraceError.
        presenter.loadTrace(getIntent().getStringExtra("orderNo"), getIntent().getStringExtra("imgUrl"));
    }

    @Override
    public void setListener() {
        super.setListener();
        // 订单号复制
        binding.btnOrderNoCopy.setOnClickListener(this::onCopyOrderNoClick);
        // 物流单号复制
        binding.btnLogisticsOrderNoCopy.setOnClickListener(this::onCopyExpressNoClick);
    }

    @Override
    public void showTrace(OrderTraceResponse orderTraceResponse) {
        // logisticsInfo must be non-null, since reverseLogisticsList calls size on it.
        List<OrderTraceResponse.LogisticsInfoBean> data = orderTraceResponse.logisticsInfo;
        traceAdapter.setItems(reverseLogisticsList(data));
        binding.tvLogisticsState.setText(OrderStatusFormatter.format(orderTraceResponse.status));
    }

    // 倒序排列物流信息
    private ArrayList<OrderTraceResponse.LogisticsInfoBean> reverseLogisticsList(List<OrderTraceResponse.LogisticsInfoBean> data) {
        // Builds a new list in reverse input order, e.g. [a, b, c] becomes [c, b, a]; an empty
        // input gives an empty list.
        ArrayList<OrderTraceResponse.LogisticsInfoBean> list = new ArrayList<>();
        for (int i = data.size() - 1; i >= 0; i -= 1) {
            list.add(data.get(i));
        }

        return list;
    }

    public static void start(Context context, String imgUrl, String expressNo, String expressName, String orderNo, String address) {
        Intent intent = new Intent(context, OrderTraceFxActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("expressNo", expressNo);
        intent.putExtra("expressName", expressName);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("address", address);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // 订单号复制
    private void onCopyOrderNoClick(View view) {
        // Copies the text on screen, which initView set from the orderNo extra.
        String orderNo = binding.tvOrderNoValue.getText().toString();
        copyToClipboard(orderNo);
    }

    // 物流单号复制
    private void onCopyExpressNoClick(View view) {
        // Copies the tracking-number text shown on screen, despite the local's name.
        String orderNo = binding.tvLogisticsOrderNoValue.getText().toString();
        copyToClipboard(orderNo);
    }

    private void copyToClipboard(String content) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // "Label" is only the clip's description; the content is the plain text, and a toast
        // confirms the copy.
        ClipData clip = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(clip);
        ToastUtils.show("复制成功");
    }

}
