/*
 * Shows an order's number, image, status and logistics entries, and leaves the loading to
 * OrderTracePresenter. initView fills the header from the "orderNo" and "imgUrl" extras and
 * creates the presenter. setData asks the presenter to load, and it reports back through showTrace
 * or onTraceError. The traces list is shared with the list adapter and refilled in place on each
 * result.
 */
package com.elnetro.norronia.me.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.OrderTraceResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.BaseListAdapter;
import app.common.ImageLoader;
import app.logistics.OrderTracePresenter;
import app.logistics.OrderTraceView;
import app.order.status.OrderStatusFormatter;
import baseadapter.ItemViewHolder;
import butterknife.BindView;

/**
 * 订单追踪：订单号、状态和物流轨迹（新的在上），没有轨迹时显示空页。
 * 参数与 OrderTraceFxActivity 相同："orderNo"、"imgUrl"。
 */
public class OrderTraceActivity extends BaseActivity implements OrderTraceView {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.lv_trace)
    ListView lvTrace;
    @BindView(R.id.clv_empty)
    CommonLoadingView clvEmpty;
    @BindView(R.id.ll_listView)
    LinearLayout llListView;

    private OrderTracePresenter presenter;
    private final List<OrderTraceResponse.LogisticsInfoBean> traces = new ArrayList<>();

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_trace);
        baseLayout.setTitle("订单追踪");
        // imgUrl and orderNo are read from the launching intent here and again in setData.
        ImageLoader.loadImageSimple(mBaseContext, getIntent().getStringExtra("imgUrl"), ivIcon);
        tvOrderNo.setText(getIntent().getStringExtra("orderNo"));
        lvTrace.setAdapter(new BaseListAdapter<OrderTraceResponse.LogisticsInfoBean>(mBaseContext, R.layout.lv_trace_item, traces) {
            @Override
            protected void convert(ItemViewHolder holder, OrderTraceResponse.LogisticsInfoBean item, int position) {
                holder.setText(R.id.tv_content, item.content);
                holder.setText(R.id.tv_time, item.msgTime);
            }
        });
        // The presenter is created here; setData depends on it.
        presenter = new OrderTracePresenter(this);
    }

    @Override
    public void setData() {
        presenter.loadTrace(getIntent().getStringExtra("orderNo"), getIntent().getStringExtra("imgUrl"));
    }

    @Override
    public void showTrace(OrderTraceResponse data) {
        // OrderStatusFormatter turns the status into display text.
        tvStatus.setText(OrderStatusFormatter.format(data.status));
        traces.clear();
        if (data.logisticsInfo != null) {
            // Reversing puts the last entry of the reply first, e.g. entries A, B, C show as C, B,
            // A.
            traces.addAll(data.logisticsInfo);
            Collections.reverse(traces);
        }
        ((BaseListAdapter) lvTrace.getAdapter()).notifyDataSetChanged();
        // With no entries the list area is hidden and the empty page is shown; a null
        // logisticsInfo counts as empty.
        llListView.setVisibility(traces.isEmpty() ? View.GONE : View.VISIBLE);
        if (traces.isEmpty()) {
            clvEmpty.showEmpty(R.drawable.ic_defalut_empty, "暂无物流信息", null, null);
        } else {
            clvEmpty.hideEmpty();
        }
    }

    @Override
    public void onTraceError(BaseBean bean) {
        // An error hides the list and lets the loading view show the error, whatever was listed
        // before.
        llListView.setVisibility(View.GONE);
        clvEmpty.showError(bean);
    }
}
