package com.elnetro.norronia.me.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public final class RepaymentChooseAdapter$HolderJdPay_ViewBinding implements Unbinder {
  public RepaymentChooseAdapter$HolderJdPay_ViewBinding(RepaymentChooseAdapter$HolderJdPay target, View source) {
    // Butterknife's findRequiredView throws when the item layout lacks divider_item_repayment, and
    // the quoted field name appears in that error.
    Utils.findRequiredView(source, R.id.divider_item_repayment, "field 'mDivider'");
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
