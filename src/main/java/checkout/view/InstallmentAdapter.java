/*
 * Shows installment plans in a RecyclerView and reports a tap on any plan other than the current
 * one. Each row highlights itself when its term matches selectedInstallment's term. Its title is
 * the monthly payment times the term, and optional marketing and monthly notes are shown below it.
 * The selection is not changed here; onInstallmentSelected hands the tapped item to the listener,
 * which decides what happens.
 */
package checkout.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.checkout.data.CheckOutBean;

import java.util.ArrayList;
import java.util.List;

import app.common.StringUtils;

public class InstallmentAdapter extends RecyclerView.Adapter {

    public interface InstallmentSelectListener {
        void onInstallmentSelected(CheckOutBean.InstallmentItem item);
    }

    /**
     * Package-private, so code in checkout.view fills it; both the row count and the bound rows
     * come from this list.
     */
    List<CheckOutBean.InstallmentItem> installments = new ArrayList<>();
    private InstallmentSelectListener listener;
    private CheckOutBean.InstallmentItem selectedInstallment;


    @Override
    public int getItemCount() {
        return installments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates InstallmentViewHolder.
        InstallmentViewHolder vh = (InstallmentViewHolder) holder;
        CheckOutBean.InstallmentItem item = installments.get(position);
        vh.bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_item_installment, parent, false);
        return new InstallmentViewHolder(view);
    }

    private class InstallmentViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView marketingView;
        private final TextView priceTitleView;
        private LinearLayout itemLayout;

        public InstallmentViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_installment_title);
            marketingView = itemView.findViewById(R.id.tv_item_installment_marketing);
            priceTitleView = itemView.findViewById(R.id.tv_item_peePrice_title);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }

        public void bind(CheckOutBean.InstallmentItem item) {
            // Both branches set the background and both colors, because a recycled row may still
            // carry the other state.
            if (item.term == selectedInstallment.term) {
                itemLayout.setBackgroundResource(R.drawable.checkout_bg_installment_item_selelct);
                titleView.setTextColor(Color.parseColor("#FF0077"));
                priceTitleView.setTextColor(Color.parseColor("#FF0077"));
            } else {
                itemLayout.setBackgroundResource(R.drawable.checkout_bg_installment_item_nor);
                titleView.setTextColor(Color.parseColor("#363636"));
                priceTitleView.setTextColor(Color.parseColor("#363636"));
            }

            // Title is the yuan sign, the formatted monthly payment, " x ", the term and the
            // period suffix; for example, term 6 ends in "x 6期".
            titleView.setText("¥" + StringUtils.formatAmount(item.monthlyPayment) + " x " + item.term + "期");
            // 手续费说明

            if (StringUtils.parseDouble(item.feePrice) == 0) {
                // Reached only when the fee parses to 0, and the term message shows only if it is
                // non-empty; any nonzero fee hides the marketing text in the else branch.
                if (TextUtils.isEmpty(item.termMsg)) {
                    marketingView.setVisibility(View.GONE);
                } else {
                    marketingView.setVisibility(View.VISIBLE);
                    marketingView.setText(item.termMsg);
                }
            } else {
                marketingView.setVisibility(View.GONE);
            }

            // The monthly note is hidden when empty so a recycled row does not keep showing an old
            // text.
            if (TextUtils.isEmpty(item.monthlyMsg)) {
                priceTitleView.setVisibility(View.GONE);
            } else {
                priceTitleView.setVisibility(View.VISIBLE);
                priceTitleView.setText(item.monthlyMsg);
            }

            // A new click listener is attached on each bind, capturing this row's item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the term that is already selected does nothing; without a listener
                    // the tap is ignored as well.
                    if (selectedInstallment.term == item.term) {
                        return;
                    }

                    if (listener != null) {
                        listener.onInstallmentSelected(item);
                    }
                }
            });
        }
    }
}
