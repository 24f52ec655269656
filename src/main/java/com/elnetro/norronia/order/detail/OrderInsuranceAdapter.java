/*
 * Lists insurance records in a RecyclerView, one row per InsuranceItem, inflated from
 * order_detail_service_list. setItems copies the caller's list into the adapter's own. The holder
 * turns insuredStatus into a status label, shows or hides the detail block, then writes the
 * record's text fields. No change notification is sent, so callers must refresh the view
 * themselves.
 */
package com.elnetro.norronia.order.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnetro.norronia.R;
import com.elnetro.norronia.shopping.data.ShoppingDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderInsuranceAdapter extends RecyclerView.Adapter {

    /**
     * Adapter-owned copy, changed only by setItems.
     */
    protected List<ShoppingDetailResponse.InsuranceItem> items = new ArrayList<>();

    /**
     * Clears first, so null or an empty list leaves no rows.
     */
    public void setItems(List<ShoppingDetailResponse.InsuranceItem> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe cast, since onCreateViewHolder only creates LocalViewHolder.
        LocalViewHolder viewHolder = (LocalViewHolder) holder;
        ShoppingDetailResponse.InsuranceItem item = items.get(position);
        viewHolder.bindInsuranceItem(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_service_list, parent, false);
        return new LocalViewHolder(view);
    }

    /**
     * Static because binding uses only the item passed in, never adapter state.
     */
    static class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_phone_no)
        TextView mTvPhoneNo;
        @BindView(R.id.tv_insurance_no)
        TextView mTvInsuranceNo;
        @BindView(R.id.tv_insurance_copy)
        TextView mTvInsuranceCopy;
        @BindView(R.id.tv_insurance_time)
        TextView mTvInsuranceTime;
        @BindView(R.id.tv_insurance_name)
        TextView mTvInsuranceName;
        @BindView(R.id.tv_insurance_start_time)
        TextView mTvInsuranceStartTime;
        @BindView(R.id.tv_insurance_end_time)
        TextView mTvInsuranceEndTime;
        @BindView(R.id.tv_insurance_status)
        TextView mTvInsuranceStatus;
        @BindView(R.id.ll_insurance_detail)
        LinearLayout mLlInsuranceDetail;

        LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindInsuranceItem(ShoppingDetailResponse.InsuranceItem item) {
            // Codes "0" and "2" hide the detail block, "1" and "3" show it. Any other value, null
            // included, matches no branch, so a recycled row keeps the label and visibility from
            // its previous item.
            if ("0".equals(item.insuredStatus)){
                mTvInsuranceStatus.setText("待投保");
                mLlInsuranceDetail.setVisibility(View.GONE);
            }else if ("1".equals(item.insuredStatus)){
                mTvInsuranceStatus.setText("已投保");
                mLlInsuranceDetail.setVisibility(View.VISIBLE);
            }else if ("2".equals(item.insuredStatus)){
                mTvInsuranceStatus.setText("已退保");
                mLlInsuranceDetail.setVisibility(View.GONE);
            }else if ("3".equals(item.insuredStatus)){
                mTvInsuranceStatus.setText("已换保");
                mLlInsuranceDetail.setVisibility(View.VISIBLE);
            }
            // The text fields are filled whatever the status, so hidden details are already set
            // when a later bind shows them.
            mTvPhoneNo.setText(item.imei);
            mTvInsuranceNo.setText(item.insuredNo);
            mTvInsuranceTime.setText(item.insuredTime);
            mTvInsuranceName.setText(item.serviceProviders);
            mTvInsuranceStartTime.setText(item.insuredStartTime);
            mTvInsuranceEndTime.setText(item.insuredEndTime);
        }
    }
}
