/*
 * ButterKnife binding for the deposit screen. The constructor looks up each annotated view by id
 * in the source view and stores it in the activity's field. unbind clears those fields and
 * detaches the target so that a second call fails.
 */
package com.elnetro.norronia.checkout.mall.deposit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.CountDownTextView;

public class CheckoutDepositActivity_ViewBinding implements Unbinder {
  private CheckoutDepositActivity target;

  public CheckoutDepositActivity_ViewBinding(CheckoutDepositActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type. A layout change that drops an id therefore fails at
    // bind time rather than with a later null.
    target.mTvDownPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_down_payment_amount, "field 'mTvDownPaymentAmount'", TextView.class);
    target.mRvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'mRvPayType'", RecyclerView.class);
    target.mContainerConfirm = Utils.findRequiredView(source, R.id.container_confirm, "field 'mContainerConfirm'");
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", CountDownTextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvDepositTips = Utils.findRequiredViewAsType(source, R.id.tv_deposit_tips, "field 'tvDepositTips'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckoutDepositActivity target = this.target;
    // A second unbind throws instead of silently nulling again, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references stops the binding from holding views after unbind; the
    // activity's null check in onDestroy relies on this.
    target.mTvDownPaymentAmount = null;
    target.mRvPayType = null;
    target.mContainerConfirm = null;
    target.tvRemainTime = null;
    target.cbAgreement = null;
    target.tvDepositTips = null;
  }
}
