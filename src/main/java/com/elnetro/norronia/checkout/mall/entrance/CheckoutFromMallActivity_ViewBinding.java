/*
 * Links the checkout screen's fields to the views in its layout, failing early when a required
 * view is missing or has the wrong type. It wires the pay button's click through a debouncing
 * listener to onViewClicked. unbind then clears every field and the listener.
 */
package com.elnetro.norronia.checkout.mall.entrance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class CheckoutFromMallActivity_ViewBinding implements Unbinder {
  private CheckoutFromMallActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnGoPayView;

  /**
   * The constructor fills each view field of the target from the source view by resource id, and
   * the error text passed along names the field whose view could not be found.
   */
  public CheckoutFromMallActivity_ViewBinding(final CheckoutFromMallActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCheckoutOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_checkout_order_amount, "field 'mTvCheckoutOrderAmount'", TextView.class);
    target.mTvCheckoutOrderDayPay = Utils.findRequiredViewAsType(source, R.id.tv_checkout_order_daypay, "field 'mTvCheckoutOrderDayPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'mBtnGoPay' and method 'onViewClicked'");
    target.mBtnGoPay = Utils.castView(view, R.id.btn_go_pay, "field 'mBtnGoPay'", LinearLayout.class);
    btnGoPayView = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlButtonContainer = Utils.findRequiredViewAsType(source, R.id.ll_button_container, "field 'mLlButtonContainer'", ViewGroup.class);
    target.mTvMallOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_mall_order_amount, "field 'mTvMallOrderAmount'", TextView.class);
    target.mContainerService = Utils.findRequiredViewAsType(source, R.id.container_service, "field 'mContainerService'", LinearLayout.class);
    target.rvSettlementType = Utils.findRequiredViewAsType(source, R.id.rv_settlement_type, "field 'rvSettlementType'", RecyclerView.class);
    target.mContainerLoading = Utils.findRequiredView(source, R.id.container_loading, "field 'mContainerLoading'");
    target.tvButtonTips = Utils.findRequiredViewAsType(source, R.id.tv_button_tips, "field 'tvButtonTips'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckoutFromMallActivity target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCheckoutOrderAmount = null;
    target.mTvCheckoutOrderDayPay = null;
    target.mBtnGoPay = null;
    target.mLlButtonContainer = null;
    target.mTvMallOrderAmount = null;
    target.mContainerService = null;
    target.rvSettlementType = null;
    target.mContainerLoading = null;
    target.tvButtonTips = null;

    // The listener is removed so the view no longer calls into the screen after unbinding.
    btnGoPayView.setOnClickListener(null);
    btnGoPayView = null;
  }
}
