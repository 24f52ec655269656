package com.elnetro.norronia.me.adapter;

import app.order.adapter.BaseViewHolder2;

/**
 * View holder for the bank repayment row. It declares nothing of its own, so all behaviour comes
 * from BaseViewHolder2.
 */
public final class RepaymentChooseAdapter$HolderBankRepayment extends BaseViewHolder2 {
  }
