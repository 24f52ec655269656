/*
 * Lists the repayment periods of an installment plan, each row showing the period number and its
 * repayment amount in yuan. The setters copy the given list into the adapter's own list, and a
 * fold flag caps the row count at three. None of the setters refresh the view, so the caller must
 * notify the adapter afterwards.
 */
package checkout.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.checkout.data.InstallmentDetailBean;

import java.util.ArrayList;
import java.util.List;

import app.common.StringUtils;

public class InstallmentDetailAdapter extends RecyclerView.Adapter {

    protected List<InstallmentDetailBean.installmentItem> installments = new ArrayList();

    /** 折叠时只显示前三期 */
    private boolean folded;

    /**
     * Clears first, so null or an empty list leaves the adapter with no rows; later changes to the
     * caller's list are not seen here.
     */
    public void setInstallments(List<InstallmentDetailBean.installmentItem> installments) {
        this.installments.clear();
        if (installments != null && installments.size() > 0) {
            this.installments.addAll(installments);
        }
    }

    /**
     * setData and setItems both delegate to setInstallments.
     */
    public void setData(List<InstallmentDetailBean.installmentItem> installments) {
        setInstallments(installments);
    }

    public void setItems(List<InstallmentDetailBean.installmentItem> installments) {
        setInstallments(installments);
    }

    /**
     * setFolded and setCollapsed write the same flag.
     */
    public void setFolded(boolean folded) {
        this.folded = folded;
    }

    public void setCollapsed(boolean collapsed) {
        this.folded = collapsed;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InstallmentDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_item_installment_detail, parent, false));
    }

    @Override
    public int getItemCount() {
        // Example: 12 periods folded give 3 rows, 2 periods folded give 2, and unfolded shows
        // every period.
        return folded ? Math.min(3, installments.size()) : installments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InstallmentDetailViewHolder vh = (InstallmentDetailViewHolder) holder;
        // position is always below getItemCount, which never exceeds the list size, so get stays
        // in range.
        InstallmentDetailBean.installmentItem item = installments.get(position);
        vh.bindItem(item, position);
    }

    public static class InstallmentDetailViewHolder extends RecyclerView.ViewHolder {


        TextView seqView;
        TextView repayView;

        public InstallmentDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            seqView = itemView.findViewById(R.id.tv_index);
            repayView = itemView.findViewById(R.id.tv_month_pay);

        }

        public void bindItem(InstallmentDetailBean.installmentItem item, int position) {
            // Example: seq 3 is shown as 第3期.
            seqView.setText("第" + item.seq + "期");
            repayView.setText(StringUtils.formatAmount(item.repayAmt) + "元");
        }
    }

}
