/*
 * Connects the four views of a bank payment row to the holder's fields and releases them on
 * unbind. The holder's ButterKnife.bind call leads here. Every lookup is required, so a row layout
 * lacking any of these ids fails at construction instead of leaving a null field.
 */
package com.elnetro.norronia.checkout.mall.entrance;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class CheckoutPayTypeAdapter$BankPayViewHolder_ViewBinding implements Unbinder {
  private CheckoutPayTypeAdapter.BankPayViewHolder target;

  public CheckoutPayTypeAdapter$BankPayViewHolder_ViewBinding(
      CheckoutPayTypeAdapter.BankPayViewHolder target, View source) {
    this.target = target;

    target.clNewCard = Utils.findRequiredViewAsType(source, R.id.cl_new_card, "field 'clNewCard'",
        ConstraintLayout.class);
    target.clPayTypeTitle = Utils.findRequiredViewAsType(source, R.id.cl_paytype_title, "field 'clPayTypeTitle'",
        ConstraintLayout.class);
    target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tv_add_bank, "field 'tvAddBank'", TextView.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckoutPayTypeAdapter.BankPayViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clNewCard = null;
    target.clPayTypeTitle = null;
    target.tvAddBank = null;
    target.rlBank = null;
  }
}
