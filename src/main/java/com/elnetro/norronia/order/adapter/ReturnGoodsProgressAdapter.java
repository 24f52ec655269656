/*
 * Shows the after-sales return progress as a list of log entries, one row per entry. Callers pass
 * the entries and an optional rejection note through setProgressData, which replaces the whole
 * list and redraws it. Each row shows the entry's text and time, an avatar chosen by who acted,
 * and the note only under the entry whose text is the fixed rejection message.
 */
package com.elnetro.norronia.order.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.OrderTraceAfterResponse;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderTraceAfterResponse.LogisticsInfoBean> items = new ArrayList<>();
    /**
     * Shared by every row; it is read when a row binds, not when the data is set.
     */
    private String returnDetail;

    /**
     * A null or empty list leaves the adapter empty, and the note is still stored. The list is
     * copied into items, so later changes to the caller's list do not reach the adapter.
     */
    public void setProgressData(List<OrderTraceAfterResponse.LogisticsInfoBean> progressData, String retrunDetail) {
        this.returnDetail = retrunDetail;
        items.clear();
        if (progressData != null && progressData.size() > 0) {
            items.addAll(progressData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        ReturnGoodsProgressViewHolder returnGoodsProgressViewHolder = (ReturnGoodsProgressViewHolder) holder;
        returnGoodsProgressViewHolder.bindLogistics(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_goods_progress, parent, false);
        ReturnGoodsProgressViewHolder returnGoodsProgressViewHolder = new ReturnGoodsProgressViewHolder(rootView);
        return returnGoodsProgressViewHolder;
    }

    class ReturnGoodsProgressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_return_goods_detail)
        TextView tvReturnGoodsDetail;

        public ReturnGoodsProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindLogistics(OrderTraceAfterResponse.LogisticsInfoBean logisticsInfo) {
            tvTitle.setText(logisticsInfo.content);
            tvTime.setText(logisticsInfo.msgTime);
            // Exact string matches on the operator choose the avatar, one for the customer and one
            // for customer service.
            if ("客户".equals(logisticsInfo.operator)) {
                ivHead.setImageResource(R.drawable.icon_return_progress_consumer);
            } else if ("客服".equals(logisticsInfo.operator)) {
                ivHead.setImageResource(R.drawable.icon_return_progress_aiyong);
            } else {
                // Any other operator clears the image, so a recycled row does not keep the
                // previous entry's avatar.
                ivHead.setImageDrawable(null);
            }
            // The divider and note appear only when both hold: the entry text equals the rejection
            // message and the note is non-empty. For example, a rejection entry with an empty note
            // hides both.
            if ("售后申请未通过".equals(logisticsInfo.content)&&!TextUtils.isEmpty(returnDetail)){
                viewLine.setVisibility(View.VISIBLE);
                tvReturnGoodsDetail.setVisibility(View.VISIBLE);
                tvReturnGoodsDetail.setText(returnDetail);
            }else {
                // Hiding both in every other case resets rows that were recycled from a rejection
                // entry.
                viewLine.setVisibility(View.GONE);
                tvReturnGoodsDetail.setVisibility(View.GONE);
            }
        }
    }
}
