/*
 * Wires OrderDetailActivity's layout to the activity with ButterKnife. The constructor assigns 59
 * view fields by id, covering the address block, amount containers, the lists, the order text
 * views and the deposit and balance rows, then gives 10 views a debouncing click listener that
 * forwards to onViewClicked. unbind sets every one of those fields back to null, detaches the
 * listeners and may be called only once, so the activity must not touch these fields after
 * unbinding.
 */
package com.elnetro.norronia.order.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the views of OrderDetailActivity's layout to its @BindView fields, and its @OnClick
 * buttons to onViewClicked.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;
  /**
   * Records each view given a click listener, which lets unbind detach listeners even from views
   * such as btn_copy that have no field of their own.
   */
  private final List<View> clickViews = new ArrayList<>();

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException naming the field when its id is missing from the
    // layout or its view has a different type, so renaming an id, a field or a view class needs
    // the matching change here and in the layout.
    target.mAddressLogo = Utils.findRequiredViewAsType(source, R.id.address_logo, "field 'mAddressLogo'", ImageView.class);
    target.mConfirmOrderAddAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_add_address, "field 'mConfirmOrderAddAddress'", LinearLayout.class);
    target.mConfirmOrderAddressContent = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_content, "field 'mConfirmOrderAddressContent'", TextView.class);
    target.mConfirmOrderAddressIcRight = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_ic_right, "field 'mConfirmOrderAddressIcRight'", ImageView.class);
    target.mConfirmOrderAddressLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_layout, "field 'mConfirmOrderAddressLayout'", RelativeLayout.class);
    target.mConfirmOrderAddressName = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_name, "field 'mConfirmOrderAddressName'", TextView.class);
    target.mConfirmOrderAddressPhone = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_phone, "field 'mConfirmOrderAddressPhone'", TextView.class);
    // mContainerActivityDiscount and mContainerFreightReduce are typed as ViewGroup and View, so
    // the layout may use any container or view for them, while the other containers need the exact
    // RelativeLayout or LinearLayout types named.
    target.mContainerActivityDiscount = Utils.findRequiredViewAsType(source, R.id.container_activity_discount, "field 'mContainerActivityDiscount'", ViewGroup.class);
    target.mContainerAihua = Utils.findRequiredViewAsType(source, R.id.container_aihua, "field 'mContainerAihua'", LinearLayout.class);
    target.mContainerCreditRealPay = Utils.findRequiredViewAsType(source, R.id.container_credit_real_pay, "field 'mContainerCreditRealPay'", RelativeLayout.class);
    target.mContainerFreight = Utils.findRequiredViewAsType(source, R.id.container_freight, "field 'mContainerFreight'", LinearLayout.class);
    target.mContainerFreightReduce = Utils.findRequiredViewAsType(source, R.id.container_freight_reduce, "field 'mContainerFreightReduce'", View.class);
    target.mContainerFullRealPay = Utils.findRequiredViewAsType(source, R.id.container_full_real_pay, "field 'mContainerFullRealPay'", RelativeLayout.class);
    target.mContainerIntegral = Utils.findRequiredViewAsType(source, R.id.container_integral, "field 'mContainerIntegral'", RelativeLayout.class);
    target.mContainerService = Utils.findRequiredViewAsType(source, R.id.container_service, "field 'mContainerService'", LinearLayout.class);
    target.mLlRepaymentDetailMore = Utils.findRequiredViewAsType(source, R.id.ll_repayment_detail_more, "field 'mLlRepaymentDetailMore'", LinearLayout.class);
    target.mRlApplicationContainer = Utils.findRequiredViewAsType(source, R.id.rl_application_container, "field 'mRlApplicationContainer'", RelativeLayout.class);
    target.mRlReceivingAddress = Utils.findRequiredViewAsType(source, R.id.rl_receiving_address, "field 'mRlReceivingAddress'", RelativeLayout.class);
    // Six RecyclerView fields are bound here; the binding sets up no layout managers or adapters
    // for them, so the activity must do that before they show anything.
    target.mRvInstallmentList = Utils.findRequiredViewAsType(source, R.id.rv_installment_list, "field 'mRvInstallmentList'", RecyclerView.class);
    target.mRvScreenInsurance = Utils.findRequiredViewAsType(source, R.id.rv_screen_insurance, "field 'mRvScreenInsurance'", RecyclerView.class);
    target.mRvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'mRvService'", RecyclerView.class);
    target.mRvShoppingCarViewInfo = Utils.findRequiredViewAsType(source, R.id.rv_shopping_car_view_info, "field 'mRvShoppingCarViewInfo'", RecyclerView.class);
    target.mRvShoppingChildOrder = Utils.findRequiredViewAsType(source, R.id.rv_shopping_child_order, "field 'mRvShoppingChildOrder'", RecyclerView.class);
    target.mRvShoppingViewInfo = Utils.findRequiredViewAsType(source, R.id.rv_shopping_view_info, "field 'mRvShoppingViewInfo'", RecyclerView.class);
    // The order text views follow; several of them, such as tv_cancel_order and tv_go_pay, are
    // also click targets in the loop below.
    target.mTvActivityDiscount = Utils.findRequiredViewAsType(source, R.id.tv_activity_discount, "field 'mTvActivityDiscount'", TextView.class);
    target.mTvActivityDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_discount_title, "field 'mTvActivityDiscountTitle'", TextView.class);
    target.mTvApplicationInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_application_install_time, "field 'mTvApplicationInstallTime'", TextView.class);
    target.mTvApplicationSendTime = Utils.findRequiredViewAsType(source, R.id.tv_application_send_time, "field 'mTvApplicationSendTime'", TextView.class);
    target.mTvApplySell = Utils.findRequiredViewAsType(source, R.id.tv_apply_sell, "field 'mTvApplySell'", TextView.class);
    target.mTvAuditProgress = Utils.findRequiredViewAsType(source, R.id.tv_audit_progress, "field 'mTvAuditProgress'", TextView.class);
    target.mTvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
    target.mTvConfirmOrder = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order, "field 'mTvConfirmOrder'", TextView.class);
    target.mTvCreditRealPay = Utils.findRequiredViewAsType(source, R.id.tv_credit_real_pay, "field 'mTvCreditRealPay'", TextView.class);
    target.mTvDownPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_down_payment_amount, "field 'mTvDownPaymentAmount'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mTvFreightReduce = Utils.findRequiredViewAsType(source, R.id.tv_freight_reduce, "field 'mTvFreightReduce'", TextView.class);
    target.mTvFullRealPay = Utils.findRequiredViewAsType(source, R.id.tv_full_real_pay, "field 'mTvFullRealPay'", TextView.class);
    target.mTvGoDownPayment = Utils.findRequiredViewAsType(source, R.id.tv_go_down_payment, "field 'mTvGoDownPayment'", TextView.class);
    target.mTvGoPay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'mTvGoPay'", TextView.class);
    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
    target.mTvOrderPickUpPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_pickup_phone, "field 'mTvOrderPickUpPhone'", TextView.class);
    target.mTvOrderPickUpTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pickup_time, "field 'mTvOrderPickUpTime'", TextView.class);
    target.mTvOrderRemaining = Utils.findRequiredViewAsType(source, R.id.tv_order_remaining, "field 'mTvOrderRemaining'", TextView.class);
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvShoppingOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order_amount, "field 'mTvShoppingOrderAmount'", TextView.class);
    target.mTvShoppingOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order_no, "field 'mTvShoppingOrderNo'", TextView.class);
    target.mTvTraceOrder = Utils.findRequiredViewAsType(source, R.id.tv_trace_order, "field 'mTvTraceOrder'", TextView.class);
    target.mTvTraceSell = Utils.findRequiredViewAsType(source, R.id.tv_trace_sell, "field 'mTvTraceSell'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tvOrderTips'", TextView.class);
    target.tvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pay_discount, "field 'tvPayDiscount'", TextView.class);
    target.tvPayRealPaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_realPaidAmount, "field 'tvPayRealPaidAmount'", TextView.class);
    // The extra payment views split into a tips line plus a deposit row and a balance row, each
    // with a text view and its enclosing RelativeLayout.
    target.tvExtPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_ext_payinfo, "field 'tvExtPayInfo'", TextView.class);
    target.tvExtPayInfoTips = Utils.findRequiredViewAsType(source, R.id.tv_ext_payinfo_tips, "field 'tvExtPayInfoTips'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_ext_payinfo_balance, "field 'tvBalance'", TextView.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.rl_ext_payinfo_balance, "field 'balanceLayout'", RelativeLayout.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_ext_payinfo_deposit, "field 'tvDeposit'", TextView.class);
    target.depositLayout = Utils.findRequiredViewAsType(source, R.id.rl_ext_payinfo_deposit, "field 'depositLayout'", RelativeLayout.class);
    // The ten ids are wired in this order, and all of them go to the single onViewClicked, which
    // must tell them apart by the view it receives; btn_copy is a click target only, with no
    // field.
    for (int id : new int[]{R.id.btn_copy, R.id.tv_audit_progress, R.id.ll_repayment_detail_more, R.id.tv_trace_order, R.id.tv_cancel_order, R.id.tv_trace_sell, R.id.tv_apply_sell, R.id.tv_go_pay, R.id.tv_confirm_order, R.id.tv_go_down_payment}) {
      View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
      clickViews.add(view);
      // ButterKnife's debouncing listener drops a second click that arrives before the first is
      // handled, so a quick double tap on pay or cancel calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Fails on a second unbind because the first one nulled target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind reaches the check above and throws
    // instead of running again.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added to one list must be
    // added to the other.
    target.mAddressLogo = null;
    target.mConfirmOrderAddAddress = null;
    target.mConfirmOrderAddressContent = null;
    target.mConfirmOrderAddressIcRight = null;
    target.mConfirmOrderAddressLayout = null;
    target.mConfirmOrderAddressName = null;
    target.mConfirmOrderAddressPhone = null;
    target.mContainerActivityDiscount = null;
    target.mContainerAihua = null;
    target.mContainerCreditRealPay = null;
    target.mContainerFreight = null;
    target.mContainerFreightReduce = null;
    target.mContainerFullRealPay = null;
    target.mContainerIntegral = null;
    target.mContainerService = null;
    target.mLlRepaymentDetailMore = null;
    target.mRlApplicationContainer = null;
    target.mRlReceivingAddress = null;
    target.mRvInstallmentList = null;
    target.mRvScreenInsurance = null;
    target.mRvService = null;
    target.mRvShoppingCarViewInfo = null;
    target.mRvShoppingChildOrder = null;
    target.mRvShoppingViewInfo = null;
    target.mTvActivityDiscount = null;
    target.mTvActivityDiscountTitle = null;
    target.mTvApplicationInstallTime = null;
    target.mTvApplicationSendTime = null;
    target.mTvApplySell = null;
    target.mTvAuditProgress = null;
    target.mTvCancelOrder = null;
    target.mTvConfirmOrder = null;
    target.mTvCreditRealPay = null;
    target.mTvDownPaymentAmount = null;
    target.mTvFreight = null;
    target.mTvFreightReduce = null;
    target.mTvFullRealPay = null;
    target.mTvGoDownPayment = null;
    target.mTvGoPay = null;
    target.mTvOrderCreateTime = null;
    target.mTvOrderPickUpPhone = null;
    target.mTvOrderPickUpTime = null;
    target.mTvOrderRemaining = null;
    target.mTvOrderState = null;
    target.mTvPayType = null;
    target.mTvShoppingOrderAmount = null;
    target.mTvShoppingOrderNo = null;
    target.mTvTraceOrder = null;
    target.mTvTraceSell = null;
    target.tvIntegral = null;
    target.tvOrderTips = null;
    target.tvPayDiscount = null;
    target.tvPayRealPaidAmount = null;
    target.tvExtPayInfo = null;
    target.tvExtPayInfoTips = null;
    target.tvBalance = null;
    target.balanceLayout = null;
    target.tvDeposit = null;
    target.depositLayout = null;
    // Detaching the listeners drops each view's reference to this binding and, through it, to the
    // activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Emptying the list drops the binding's own references to the views.
    clickViews.clear();
  }
}
