/*
 * Fills JfConfirmOrderAct's view fields from its inflated layout and routes taps on six ids to its
 * onViewClicked. All fields are assigned before any listener is set, so no listener exists while a
 * field is still unbound. A missing id, or a view of the wrong class, throws IllegalStateException
 * and ends binding at that point. One debouncing listener is shared by the six views kept in
 * clickViews, which unbind walks to detach it; unbind is allowed once, clears target, every field
 * and clickViews, and a repeat throws.
 */
package com.elnetro.norronia.shopping.confirm02;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

/**
 * Binds JfConfirmOrderAct's views by id (ButterKnife finds this class by its name) and sends
 * the clicks of its @OnClick ids to onViewClicked.
 */
public class JfConfirmOrderAct_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and unbind's own null check relies on that.
   */
  private JfConfirmOrderAct target;

  /**
   * Views given the click listener, index-matched to the ids array. It is null after unbind.
   */
  private View[] clickViews;

  /**
   * target is final so the shared listener can capture it. That reference lives until unbind
   * detaches the listener.
   */
  public JfConfirmOrderAct_ViewBinding(final JfConfirmOrderAct target, View source) {
    this.target = target;

    // Each typed lookup checks both that the id exists under source and that the view is an
    // instance of the given class. A failure carries the quoted field description in its message.
    target.mLlBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'mLlBottomContainer'", LinearLayout.class);
    target.mTvMarketingCopy = Utils.findRequiredViewAsType(source, R.id.tv_marketing_copy, "field 'mTvMarketingCopy'", TextView.class);
    target.mTvTruthPrice = Utils.findRequiredViewAsType(source, R.id.tv_truth_price, "field 'mTvTruthPrice'", TextView.class);
    target.mTvInitialPrice = Utils.findRequiredViewAsType(source, R.id.tv_initial_price, "field 'mTvInitialPrice'", TextView.class);
    // An untyped lookup for container_ok, so only its presence is checked and the field holds it
    // as a plain View. The same id is found again below for the click listener.
    target.mContainer_ok = Utils.findRequiredView(source, R.id.container_ok, "field 'mContainer_ok'");
    target.mTvOkTips = Utils.findRequiredViewAsType(source, R.id.tv_ok_tips, "field 'mTvOkTips'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    target.mConfirmOrderEmptyText = Utils.findRequiredViewAsType(source, R.id.confirm_order_empty_text, "field 'mConfirmOrderEmptyText'", TextView.class);
    target.mConfirmOrderEmpty = Utils.findRequiredViewAsType(source, R.id.confirm_order_empty, "field 'mConfirmOrderEmpty'", RelativeLayout.class);
    target.mAddressLogo = Utils.findRequiredViewAsType(source, R.id.address_logo, "field 'mAddressLogo'", ImageView.class);
    target.mConfirmOrderAddressName = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_name, "field 'mConfirmOrderAddressName'", TextView.class);
    target.mConfirmOrderAddressPhone = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_phone, "field 'mConfirmOrderAddressPhone'", TextView.class);
    target.mConfirmOrderAddressContent = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_content, "field 'mConfirmOrderAddressContent'", TextView.class);
    target.mConfirmOrderAddressIcRight = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_ic_right, "field 'mConfirmOrderAddressIcRight'", ImageView.class);
    target.mConfirmOrderAddAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_add_address, "field 'mConfirmOrderAddAddress'", LinearLayout.class);
    target.mConfirmOrderAddressLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_layout, "field 'mConfirmOrderAddressLayout'", RelativeLayout.class);
    target.mRlReceivingAddress = Utils.findRequiredViewAsType(source, R.id.rl_receiving_address, "field 'mRlReceivingAddress'", RelativeLayout.class);
    target.mTvShoppingOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order_amount, "field 'mTvShoppingOrderAmount'", TextView.class);
    target.mIvSkuInfoIcon = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_icon, "field 'mIvSkuInfoIcon'", ImageView.class);
    target.mConfirmOrderSkuinfoName = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_name, "field 'mConfirmOrderSkuinfoName'", TextView.class);
    target.mConfirmOrderSkuinfoSpecs = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_specs, "field 'mConfirmOrderSkuinfoSpecs'", FlowLayout.class);
    target.mConfirmOrderSkuinfoPrice = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_price, "field 'mConfirmOrderSkuinfoPrice'", TextView.class);
    target.mConfirmOrderSkuinfoQuantity = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_quantity, "field 'mConfirmOrderSkuinfoQuantity'", TextView.class);
    target.mTvFreightCost = Utils.findRequiredViewAsType(source, R.id.tv_freight_cost, "field 'mTvFreightCost'", TextView.class);
    target.mContainerFreightCost = Utils.findRequiredView(source, R.id.container_freight_cost, "field 'mContainerFreightCost'");
    target.mTvFreightReduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_freight_reduce_title, "field 'mTvFreightReduceTitle'", TextView.class);
    target.mTvFreightReduceAll = Utils.findRequiredViewAsType(source, R.id.tv_freight_reduce_all, "field 'mTvFreightReduceAll'", TextView.class);
    target.mContainerFreightReduce = Utils.findRequiredView(source, R.id.container_freight_reduce, "field 'mContainerFreightReduce'");
    target.mRvShoppingService = Utils.findRequiredViewAsType(source, R.id.rv_shopping_service, "field 'mRvShoppingService'", RecyclerView.class);
    target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
    target.mIvCouponMore = Utils.findRequiredViewAsType(source, R.id.iv_coupon_more, "field 'mIvCouponMore'", ImageView.class);
    target.mLineShoppingCoupon = Utils.findRequiredView(source, R.id.shopping_coupon_line, "field 'mLineShoppingCoupon'");
    target.mTvMsgLeft = Utils.findRequiredViewAsType(source, R.id.tv_msg_left, "field 'mTvMsgLeft'", TextView.class);
    // tv_msg_right must be an EditText or a subclass; a plain TextView there fails the type check.
    target.mTvMsgRight = Utils.findRequiredViewAsType(source, R.id.tv_msg_right, "field 'mTvMsgRight'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemark'", TextView.class);
    target.mOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'mOrderTips'", TextView.class);
    target.mCbAiCard = Utils.findRequiredViewAsType(source, R.id.cb_ai_card, "field 'mCbAiCard'", CheckBox.class);
    target.mTvAiCardTips = Utils.findRequiredViewAsType(source, R.id.tv_ai_card_tips, "field 'mTvAiCardTips'", TextView.class);
    target.mTvAiCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_ai_card_title, "field 'mTvAiCardTitle'", TextView.class);
    target.mRlMembershipReductionContainer = Utils.findRequiredViewAsType(source, R.id.rl_membership_reduction_container, "field 'mRlMembershipReductionContainer'", RelativeLayout.class);
    target.mTvMembershipReduction = Utils.findRequiredViewAsType(source, R.id.tv_membership_reduction, "field 'mTvMembershipReduction'", TextView.class);
    target.mRlApplicationContainer = Utils.findRequiredViewAsType(source, R.id.rl_application_container, "field 'mRlApplicationContainer'", RelativeLayout.class);
    target.mLineCoupon = Utils.findRequiredView(source, R.id.line_coupon, "field 'mLineCoupon'");
    target.mTvApplicationInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_application_install_time, "field 'mTvApplicationInstallTime'", TextView.class);
    target.mTvApplicationSendTime = Utils.findRequiredViewAsType(source, R.id.tv_application_send_time, "field 'mTvApplicationSendTime'", TextView.class);
    target.mIvAppliancesMore = Utils.findRequiredViewAsType(source, R.id.iv_appliances_more, "field 'mIvAppliancesMore'", ImageView.class);
    target.mClAiCard = Utils.findRequiredViewAsType(source, R.id.cl_ai_card, "field 'mClAiCard'", ConstraintLayout.class);
    target.mTaxReductionLine = Utils.findRequiredView(source, R.id.tax_reduction_line, "field 'mTaxReductionLine'");
    target.mClLimitedTimeOffer = Utils.findRequiredViewAsType(source, R.id.cl_limited_time_offer, "field 'mClLimitedTimeOffer'", ConstraintLayout.class);
    target.mTvLimitedTimeOffer = Utils.findRequiredViewAsType(source, R.id.tv_limited_time_offer_content, "field 'mTvLimitedTimeOffer'", TextView.class);
    // Both ids are required, so the layout must declare tv_jf_account and tv_jfAmount exactly as
    // spelled here.
    target.tvJfAccount = Utils.findRequiredViewAsType(source, R.id.tv_jf_account, "field 'tvJfAccount'", TextView.class);
    target.tvJfAmount = Utils.findRequiredViewAsType(source, R.id.tv_jfAmount, "field 'tvJfAmount'", TextView.class);

    // Shared by all six click views. The debouncing base class drops a click that arrives before
    // the main thread has run the re-enable posted by the previous accepted click, on any
    // debounced view.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // rl_coupon_container and iv_ai_card_tips are looked up only for clicks and have no field. The
    // other four ids also back fields bound above, so those views are found twice.
    int[] ids = {R.id.rl_receiving_address, R.id.rl_coupon_container, R.id.rl_application_container, R.id.container_freight_reduce, R.id.iv_ai_card_tips, R.id.container_ok};
    // Sized from ids, so adding an id to the list is enough to size the array.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Lookups run in the order of ids. A missing id throws here, with onViewClicked named in the
      // description.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    // Kept in a local so this.target can be cleared first.
    JfConfirmOrderAct target = this.target;
    // A repeat call stops here, before the loop that would otherwise dereference the
    // already-nulled clickViews.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity lives on. Later reads of
    // these fields return null.
    target.mLlBottomContainer = null;
    target.mTvMarketingCopy = null;
    target.mTvTruthPrice = null;
    target.mTvInitialPrice = null;
    target.mContainer_ok = null;
    target.mTvOkTips = null;
    target.mTvOk = null;
    target.mConfirmOrderEmptyText = null;
    target.mConfirmOrderEmpty = null;
    target.mAddressLogo = null;
    target.mConfirmOrderAddressName = null;
    target.mConfirmOrderAddressPhone = null;
    target.mConfirmOrderAddressContent = null;
    target.mConfirmOrderAddressIcRight = null;
    target.mConfirmOrderAddAddress = null;
    target.mConfirmOrderAddressLayout = null;
    target.mRlReceivingAddress = null;
    target.mTvShoppingOrderAmount = null;
    target.mIvSkuInfoIcon = null;
    target.mConfirmOrderSkuinfoName = null;
    target.mConfirmOrderSkuinfoSpecs = null;
    target.mConfirmOrderSkuinfoPrice = null;
    target.mConfirmOrderSkuinfoQuantity = null;
    target.mTvFreightCost = null;
    target.mContainerFreightCost = null;
    target.mTvFreightReduceTitle = null;
    target.mTvFreightReduceAll = null;
    target.mContainerFreightReduce = null;
    target.mRvShoppingService = null;
    target.mTvCouponTitle = null;
    target.mIvCouponMore = null;
    target.mLineShoppingCoupon = null;
    target.mTvMsgLeft = null;
    target.mTvMsgRight = null;
    target.mRemark = null;
    target.mOrderTips = null;
    target.mCbAiCard = null;
    target.mTvAiCardTips = null;
    target.mTvAiCardTitle = null;
    target.mRlMembershipReductionContainer = null;
    target.mTvMembershipReduction = null;
    target.mRlApplicationContainer = null;
    target.mLineCoupon = null;
    target.mTvApplicationInstallTime = null;
    target.mTvApplicationSendTime = null;
    target.mIvAppliancesMore = null;
    target.mClAiCard = null;
    target.mTaxReductionLine = null;
    target.mClLimitedTimeOffer = null;
    target.mTvLimitedTimeOffer = null;
    target.tvJfAccount = null;
    target.tvJfAmount = null;

    // Detaches the shared listener, dropping each view's link to the activity that listener
    // captured.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Releases the views the array was holding.
    clickViews = null;
  }
}
