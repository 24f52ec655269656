package com.elnetro.norronia.me.adapter;

import android.view.View;

import app.order.adapter.BaseViewHolder2;

/**
 * View holder for the bank repayment row, built on its item view. Its binding fills mDivider; all
 * other behaviour comes from BaseViewHolder2.
 */
public final class RepaymentChooseAdapter$HolderBankRepayment extends BaseViewHolder2 {
  View mDivider;

  public RepaymentChooseAdapter$HolderBankRepayment(View itemView) {
    super(itemView);
  }
}
