/*
 * Wires the twelve views of a general settlement row into the holder: checkbox, icon, title,
 * amount text, and the installment sections (title block, grid list and monthly block). This
 * constructor runs inside the holder's ButterKnife.bind call, which comes before the holder
 * configures downpaymentListLayout, so that field is filled by then. unbind drops the target
 * reference first and then nulls every field, so the holder no longer points at any view
 * afterwards.
 */
package com.elnetro.norronia.checkout.mall.entrance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class CheckoutPayTypeAdapter$SettlementViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which makes a second unbind fail.
   */
  private CheckoutPayTypeAdapter.SettlementViewHolder target;

  public CheckoutPayTypeAdapter$SettlementViewHolder_ViewBinding(
      CheckoutPayTypeAdapter.SettlementViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the stated class; a missing id, or a view of another class under that
    // id, throws with the quoted field name in the message.
    target.clPayTypeLayout = Utils.findRequiredViewAsType(source, R.id.cl_paytype_layout, "field 'clPayTypeLayout'",
        ConstraintLayout.class);
    target.ivSettlementSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_settlement_select, "field 'ivSettlementSelect'",
        ImageView.class);
    target.tvSettlementTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_settlement_title, "field 'tvSettlementTitle'",
        TextView.class);
    target.tvSettlementAvaliaAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_settlement_avaliable_amount, "field 'tvSettlementAvaliaAmount'",
        TextView.class);
    target.downpaymentTitleLayout = Utils.findRequiredViewAsType(source, R.id.downpayment_title_layout, "field 'downpaymentTitleLayout'",
        ConstraintLayout.class);
    target.downpaymentTitleTv = Utils.findRequiredViewAsType(source, R.id.downpayment_title_tv, "field 'downpaymentTitleTv'",
        TextView.class);
    target.downpaymentTitleDesc = Utils.findRequiredViewAsType(source, R.id.downpayment_title_desc, "field 'downpaymentTitleDesc'",
        TextView.class);
    // The holder sets a two-column grid manager and the installment adapter on this list right
    // after binding, so it must be found here.
    target.downpaymentListLayout = Utils.findRequiredViewAsType(source, R.id.downpayment_list_layout, "field 'downpaymentListLayout'",
        RecyclerView.class);
    target.downpaymentMonthPayLayout = Utils.findRequiredViewAsType(source, R.id.downpayment_monthpay_layout, "field 'downpaymentMonthPayLayout'",
        ConstraintLayout.class);
    target.downpaymentMonthPayTitle = Utils.findRequiredViewAsType(source, R.id.downpayment_monthpay_title, "field 'downpaymentMonthPayTitle'",
        TextView.class);
    target.downpaymentMonthPayDesc = Utils.findRequiredViewAsType(source, R.id.downpayment_monthpay_desc, "field 'downpaymentMonthPayDesc'",
        TextView.class);
    target.ivItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'ivItemIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckoutPayTypeAdapter.SettlementViewHolder target = this.target;
    // Guards the one-time release: only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clPayTypeLayout = null;
    target.ivSettlementSelect = null;
    target.tvSettlementTitle = null;
    target.tvSettlementAvaliaAmount = null;
    target.downpaymentTitleLayout = null;
    target.downpaymentTitleTv = null;
    target.downpaymentTitleDesc = null;
    target.downpaymentListLayout = null;
    target.downpaymentMonthPayLayout = null;
    target.downpaymentMonthPayTitle = null;
    target.downpaymentMonthPayDesc = null;
    target.ivItemIcon = null;
  }
}
