package app.logistics;

import com.elnetro.norronia.checkout.data.InstallmentDetailBean;

import java.util.List;

import checkout.view.InstallmentDetailAdapter;

/**
 * 订单详情的还款计划：InstallmentDetailAdapter 的行，折叠时只显示前三期。
 */
public class InstallmentAdapter extends InstallmentDetailAdapter {

    private static final int FOLDED_COUNT = 3;

    private boolean folded;

    public void setData(List<InstallmentDetailBean.installmentItem> installmentList) {
        setInstallments(installmentList);
    }

    public void setItems(List<InstallmentDetailBean.installmentItem> installmentList) {
        setInstallments(installmentList);
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
    }

    public void setCollapsed(boolean collapsed) {
        setFolded(collapsed);
    }

    @Override
    public int getItemCount() {
        return folded ? Math.min(FOLDED_COUNT, super.getItemCount()) : super.getItemCount();
    }
}
