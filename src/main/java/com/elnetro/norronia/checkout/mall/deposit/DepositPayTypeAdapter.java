/*
 * Holds its own copy of the pay-type list plus the selected entry and an optional listener. A tap
 * only reports the tapped bean; the marked row changes only after the owner calls updatePayType.
 * Neither setter notifies RecyclerView, so the owner must call a notify method after setPayTypes
 * or updatePayType for the rows to redraw.
 */
package com.elnetro.norronia.checkout.mall.deposit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.ExtPayInitResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay types of the deposit cashier, the chosen one marked; a tap reports the pay type.
 */
public class DepositPayTypeAdapter extends RecyclerView.Adapter<DepositPayTypeAdapter.PayTypeViewHolder> {

    public interface OnPayTypeSelectListener {
        void onPayTypeSelected(ExtPayInitResponse.PayTypeListBean bean);
    }

    private final List<ExtPayInitResponse.PayTypeListBean> payTypes = new ArrayList<>();
    private ExtPayInitResponse.PayTypeListBean selected;
    private OnPayTypeSelectListener listener;

    public void setPayTypes(List<ExtPayInitResponse.PayTypeListBean> payTypes) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; a
        // null list empties it.
        this.payTypes.clear();
        if (payTypes != null) {
            this.payTypes.addAll(payTypes);
        }
    }

    public void updatePayType(ExtPayInitResponse.PayTypeListBean payType) {
        selected = payType;
    }

    public void setOnPayTypeSelectListener(OnPayTypeSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PayTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_item_deposit_pay_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PayTypeViewHolder holder, int position) {
        final ExtPayInitResponse.PayTypeListBean payType = payTypes.get(position);
        holder.nameView.setText(payType.payTypeName);
        // A disabled type ("1") only greys out its name; the row still reports taps.
        holder.nameView.setEnabled(!"1".equals(payType.disable));
        // Selection is matched by the payType code, not by object, so a fresh bean from the server
        // still marks the right row; a row with a null code is never marked.
        holder.selectView.setSelected(selected != null && payType.payType != null && payType.payType.equals(selected.payType));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onPayTypeSelected(payType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return payTypes.size();
    }

    static class PayTypeViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final ImageView selectView;

        PayTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_pay_type_name);
            selectView = itemView.findViewById(R.id.iv_pay_type_select);
        }
    }
}
