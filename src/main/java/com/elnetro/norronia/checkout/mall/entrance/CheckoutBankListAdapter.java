/*
 * setData replaces the card list together with the selected card id, whether this channel is the
 * selected one, and whether rows look enabled, then redraws all rows. Each row shows the bank name
 * followed by the masked card number. A tap reports the row's current position to the listener;
 * the marked row stays as it is until the owner calls setData again.
 */
package com.elnetro.norronia.checkout.mall.entrance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.BankCardListResponse;

import java.util.ArrayList;
import java.util.List;

import app.common.StringUtils;

/**
 * The bound bank cards inside the bank pay row of the cashier: one row per card, the chosen card
 * of the selected channel marked; a tap reports the card's position.
 */
public class CheckoutBankListAdapter extends RecyclerView.Adapter<CheckoutBankListAdapter.BankViewHolder> {

    public interface OnBankSelectedListener {
        void onBankSelected(int bankSelectedPosition);
    }

    private final List<BankCardListResponse.BankInfoListBean> banks = new ArrayList<>();
    private int selectedBankId;
    private boolean channelSelected;
    private boolean enable;
    private OnBankSelectedListener onBankSelectedListener;

    public void setData(List<BankCardListResponse.BankInfoListBean> banks, int selectedBankId, boolean channelSelected, boolean enable) {
        this.banks.clear();
        // Copies into the adapter's own list; a null list gives an empty one.
        if (banks != null) {
            this.banks.addAll(banks);
        }
        this.selectedBankId = selectedBankId;
        this.channelSelected = channelSelected;
        this.enable = enable;
        notifyDataSetChanged();
    }

    public void setOnBankSelectedListener(OnBankSelectedListener listener) {
        this.onBankSelectedListener = listener;
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_detail_checkout_banklist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BankViewHolder holder, int position) {
        BankCardListResponse.BankInfoListBean bank = banks.get(position);
        holder.titleView.setText(bank.bankName + StringUtils.maskBankNo(bank.bankNo));
        // enable only changes how the title looks; taps are still reported.
        holder.titleView.setEnabled(enable);
        // A card is marked only when this channel is selected and its id equals selectedBankId.
        // For example, ids 3 and 7 with selectedBankId 7 mark the second row, or no row if
        // channelSelected is false.
        holder.selectView.setSelected(channelSelected && bank.id == selectedBankId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBankSelectedListener != null) {
                    // The position is read at tap time, not captured at bind time, so it stays
                    // correct after rows move; it can be RecyclerView.NO_POSITION if the row is
                    // being removed.
                    onBankSelectedListener.onBankSelected(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    static class BankViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final ImageView selectView;

        BankViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_bankpay_item_title);
            selectView = itemView.findViewById(R.id.iv_bankpay_item_select);
        }
    }
}
