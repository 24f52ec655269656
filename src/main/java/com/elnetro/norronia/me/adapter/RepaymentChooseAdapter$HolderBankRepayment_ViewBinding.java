/*
 * Binds the bank repayment holder's divider view by id when built and clears it on unbind, after
 * which the binding cannot be reused.
 */
package com.elnetro.norronia.me.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public final class RepaymentChooseAdapter$HolderBankRepayment_ViewBinding implements Unbinder {
  private RepaymentChooseAdapter$HolderBankRepayment target;

  public RepaymentChooseAdapter$HolderBankRepayment_ViewBinding(RepaymentChooseAdapter$HolderBankRepayment target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when the row layout lacks this view.
    target.mDivider = Utils.findRequiredView(source, R.id.divider_item_repayment, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    RepaymentChooseAdapter$HolderBankRepayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivider = null;
  }
}
