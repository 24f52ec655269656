/*
 * Fills the single title view of a group header row on construction and clears it on unbind, with
 * the same one-time release as the other row bindings.
 */
package com.elnetro.norronia.checkout.mall.entrance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class CheckoutPayTypeAdapter$SettlementTitleHolder_ViewBinding implements Unbinder {
  private CheckoutPayTypeAdapter.SettlementTitleHolder target;

  public CheckoutPayTypeAdapter$SettlementTitleHolder_ViewBinding(
      CheckoutPayTypeAdapter.SettlementTitleHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckoutPayTypeAdapter.SettlementTitleHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
