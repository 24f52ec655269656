/*
 * Binds the seven views of a third-party installment row and clears them again on unbind. These
 * include a remark text and a top divider kept as a plain View. Lookups are required, so every id
 * must exist in the inflated row layout.
 */
package com.elnetro.norronia.checkout.mall.entrance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class CheckoutPayTypeAdapter$ThirdPartyInstallmentPayViewHolder_ViewBinding implements Unbinder {
  private CheckoutPayTypeAdapter.ThirdPartyInstallmentPayViewHolder target;

  public CheckoutPayTypeAdapter$ThirdPartyInstallmentPayViewHolder_ViewBinding(
      CheckoutPayTypeAdapter.ThirdPartyInstallmentPayViewHolder target, View source) {
    this.target = target;

    target.clPayTypeLayout = Utils.findRequiredViewAsType(source, R.id.cl_paytype_layout, "field 'clPayTypeLayout'",
        ConstraintLayout.class);
    // No cast here because the holder field is a plain View; the adapter only toggles its
    // visibility.
    target.viewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    target.ivSettlementSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_settlement_select, "field 'ivSettlementSelect'",
        ImageView.class);
    target.tvSettlementTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_settlement_title, "field 'tvSettlementTitle'",
        TextView.class);
    target.tvSettlementAvaliaAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_settlement_avaliable_amount, "field 'tvSettlementAvaliaAmount'",
        TextView.class);
    target.tvSettlementRemark = Utils.findRequiredViewAsType(source, R.id.tv_item_settlement_remark, "field 'tvSettlementRemark'",
        TextView.class);
    target.ivItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'ivItemIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckoutPayTypeAdapter.ThirdPartyInstallmentPayViewHolder target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clPayTypeLayout = null;
    target.viewTopLine = null;
    target.ivSettlementSelect = null;
    target.tvSettlementTitle = null;
    target.tvSettlementAvaliaAmount = null;
    target.tvSettlementRemark = null;
    target.ivItemIcon = null;
  }
}
