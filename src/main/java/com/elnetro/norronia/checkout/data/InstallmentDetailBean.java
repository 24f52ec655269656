/*
 * Describes one installment plan: monthly payment, fees, amounts to repay, optional extra fee
 * services, and a per-period schedule in interestList.
 */
package com.elnetro.norronia.checkout.data;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class InstallmentDetailBean extends BaseBean<InstallmentDetailBean> {



    public double monthPay;
    public String serviceFee;
    public double realPayAmount;
    public String repayTotalAmount;
    public String subtractYearRate;
    public String monthlyMsg;
    public String payTypeAfterDesc;
    public String serviceFeeSubtract;

    public List<CheckOutBean.ExtraService> feeList;

    public List<installmentItem> interestList;

    /**
     * One row of the schedule: seq orders the periods, and repayAmt is the amount due in that
     * period next to its principal and service fee.
     */
    public static class installmentItem {
        public double itemServiceFee;
        public double principal;
        public double repayAmt;
        public int seq;

    }

}
