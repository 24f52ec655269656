/*
 * Shows the order's extra services in a RecyclerView, one row per service with its fee name and
 * tips. Tapping a row that has a url opens that url in CustomWebViewActivity, titled with the fee
 * name. setData fills the adapter's own list, which getItemCount and onBindViewHolder both read.
 */
package com.elnetro.norronia.order.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.checkout.data.CheckOutBean;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.StringUtils;

/**
 * 订单详情的增值服务列表：服务名和说明，点击打开服务说明页。
 */
public class OrderExtraServiceAdapter extends RecyclerView.Adapter<OrderExtraServiceAdapter.ServiceHolder> {

    /**
     * Owned copy of the rows: setData copies the caller's items in, so later changes to the
     * caller's list do not show here.
     */
    private final List<CheckOutBean.ExtraService> extraServices = new ArrayList<>();

    /**
     * Replaces the rows rather than appending to them. A null list makes addAll throw after the
     * old rows are already gone.
     */
    public void setData(List<CheckOutBean.ExtraService> services) {
        extraServices.clear();
        extraServices.addAll(services);
    }

    public void setExtraServices(List<CheckOutBean.ExtraService> services) {
        setData(services);
    }

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_extra_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, int position) {
        CheckOutBean.ExtraService service = extraServices.get(position);
        holder.tvFeeName.setText(service.feeName);
        holder.tvFeeTips.setText(service.tips);
        // The listener is set again on every bind, so a recycled row never keeps the previous
        // service's url. A row whose feeUrl StringUtils reports as empty ignores taps.
        holder.itemView.setOnClickListener(v -> {
            if (StringUtils.isNotEmpty(service.feeUrl)) {
                CustomWebViewActivity.launchWithTitle(v.getContext(), service.feeUrl, service.feeName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return extraServices.size();
    }

    /**
     * Looks up both TextViews once per inflated row, so rebinding only sets text.
     */
    static class ServiceHolder extends RecyclerView.ViewHolder {
        final TextView tvFeeName;
        final TextView tvFeeTips;

        ServiceHolder(@NonNull View itemView) {
            super(itemView);
            tvFeeName = itemView.findViewById(R.id.tv_fee_name);
            tvFeeTips = itemView.findViewById(R.id.tv_fee_tips);
        }
    }
}
