/*
 * Binds the views of ConfirmOrderAct's layout into the activity's fields and routes taps on seven
 * ids to its onViewClicked. The constructor assigns every field first and attaches listeners last,
 * and any missing id or wrong view type throws and aborts binding. One shared debouncing listener
 * serves all seven views, and clickViews remembers them so unbind can detach it. unbind must
 * follow construction exactly once: it nulls the target, clears every field and releases
 * clickViews, and a second call throws.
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
 * Binds ConfirmOrderAct's views by id (ButterKnife finds this class by its name) and sends
 * the clicks of its @OnClick ids to onViewClicked.
 */
public class ConfirmOrderAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private ConfirmOrderAct target;

  /**
   * The views carrying the click listener, in the same order as the ids array. It is null after
   * unbind.
   */
  private View[] clickViews;

  /**
   * The target parameter is final because the anonymous listener below captures it. That listener
   * therefore holds the activity until unbind detaches it.
   */
  public ConfirmOrderAct_ViewBinding(final ConfirmOrderAct target, View source) {
    this.target = target;

    // A typed lookup finds the id under source and casts it. A missing view, or a view of another
    // class, throws IllegalStateException, and the message includes the quoted field description.
    target.mAddressLogo = Utils.findRequiredViewAsType(source, R.id.address_logo, "field 'mAddressLogo'", ImageView.class);
    target.mConfirmOrderAddressName = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_name, "field 'mConfirmOrderAddressName'", TextView.class);
    target.mConfirmOrderAddressPhone = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_phone, "field 'mConfirmOrderAddressPhone'", TextView.class);
    target.mConfirmOrderAddressContent = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_content, "field 'mConfirmOrderAddressContent'", TextView.class);
    target.mConfirmOrderAddressIcRight = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_ic_right, "field 'mConfirmOrderAddressIcRight'", ImageView.class);
    target.mConfirmOrderAddressLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_layout, "field 'mConfirmOrderAddressLayout'", RelativeLayout.class);
    target.mConfirmOrderAddAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_add_address, "field 'mConfirmOrderAddAddress'", LinearLayout.class);
    target.mConfirmOrderEmptyText = Utils.findRequiredViewAsType(source, R.id.confirm_order_empty_text, "field 'mConfirmOrderEmptyText'", TextView.class);
    target.mConfirmOrderEmpty = Utils.findRequiredViewAsType(source, R.id.confirm_order_empty, "field 'mConfirmOrderEmpty'", RelativeLayout.class);
    target.mClLimitedTimeOffer = Utils.findRequiredViewAsType(source, R.id.cl_limited_time_offer, "field 'mClLimitedTimeOffer'", ConstraintLayout.class);
    // The id looked up is tv_limited_time_offer_content, so renaming that id in the layout breaks
    // this line, whatever the field is called.
    target.mTvLimitedTimeOffer = Utils.findRequiredViewAsType(source, R.id.tv_limited_time_offer_content, "field 'mTvLimitedTimeOffer'", TextView.class);
    target.mIvSkuInfoIcon = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_icon, "field 'mIvSkuInfoIcon'", ImageView.class);
    target.mConfirmOrderSkuinfoName = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_name, "field 'mConfirmOrderSkuinfoName'", TextView.class);
    target.mConfirmOrderSkuinfoPrice = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_price, "field 'mConfirmOrderSkuinfoPrice'", TextView.class);
    target.mConfirmOrderSkuinfoQuantity = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_quantity, "field 'mConfirmOrderSkuinfoQuantity'", TextView.class);
    target.mConfirmOrderSkuinfoSpecs = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_specs, "field 'mConfirmOrderSkuinfoSpecs'", FlowLayout.class);
    target.mConfirmOrderMonthPrice = Utils.findRequiredViewAsType(source, R.id.confirm_order_month_price, "field 'mConfirmOrderMonthPrice'", TextView.class);
    target.mConfirmOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.confirm_order_total_price, "field 'mConfirmOrderTotalPrice'", TextView.class);
    target.mClAiCard = Utils.findRequiredViewAsType(source, R.id.cl_ai_card, "field 'mClAiCard'", ConstraintLayout.class);
    target.mRvShoppingService = Utils.findRequiredViewAsType(source, R.id.rv_shopping_service, "field 'mRvShoppingService'", RecyclerView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
    // An untyped lookup checks only that the view is present, so the layout may use any View
    // subclass for container_shopping_info. The field holds it as a plain View.
    target.mContainerShoppingInfo = Utils.findRequiredView(source, R.id.container_shopping_info, "field 'mContainerShoppingInfo'");
    target.mContainer_ok = Utils.findRequiredView(source, R.id.container_ok, "field 'mContainer_ok'");
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    target.mTvTruthPrice = Utils.findRequiredViewAsType(source, R.id.tv_truth_price, "field 'mTvTruthPrice'", TextView.class);
    target.mTvInitialPrice = Utils.findRequiredViewAsType(source, R.id.tv_initial_price, "field 'mTvInitialPrice'", TextView.class);
    target.mTvAiCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_ai_card_title, "field 'mTvAiCardTitle'", TextView.class);
    target.mTvMarketingCopy = Utils.findRequiredViewAsType(source, R.id.tv_marketing_copy, "field 'mTvMarketingCopy'", TextView.class);
    target.mTvAiCardTips = Utils.findRequiredViewAsType(source, R.id.tv_ai_card_tips, "field 'mTvAiCardTips'", TextView.class);
    // The cast check is against LinearLayout, so the view with id rl_coupon_container must be a
    // LinearLayout or a subclass. The same id also gets a click listener below.
    target.mRlCouponContainer = Utils.findRequiredViewAsType(source, R.id.rl_coupon_container, "field 'mRlCouponContainer'", LinearLayout.class);
    target.mTvFreightReduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_freight_reduce_title, "field 'mTvFreightReduceTitle'", TextView.class);
    target.mContainerFreightReduce = Utils.findRequiredView(source, R.id.container_freight_reduce, "field 'mContainerFreightReduce'");
    target.mRlMembershipReductionContainer = Utils.findRequiredViewAsType(source, R.id.rl_membership_reduction_container, "field 'mRlMembershipReductionContainer'", RelativeLayout.class);
    target.mRlReceivingAddress = Utils.findRequiredViewAsType(source, R.id.rl_receiving_address, "field 'mRlReceivingAddress'", RelativeLayout.class);
    target.mIvAppliancesMore = Utils.findRequiredViewAsType(source, R.id.iv_appliances_more, "field 'mIvAppliancesMore'", ImageView.class);
    target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
    target.mTvFreightCost = Utils.findRequiredViewAsType(source, R.id.tv_freight_cost, "field 'mTvFreightCost'", TextView.class);
    target.mContainerFreightCost = Utils.findRequiredView(source, R.id.container_freight_cost, "field 'mContainerFreightCost'");
    target.mIvCouponMore = Utils.findRequiredViewAsType(source, R.id.iv_coupon_more, "field 'mIvCouponMore'", ImageView.class);
    target.mCbAiCard = Utils.findRequiredViewAsType(source, R.id.cb_ai_card, "field 'mCbAiCard'", CheckBox.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemark'", TextView.class);
    target.mTvMembershipReduction = Utils.findRequiredViewAsType(source, R.id.tv_membership_reduction, "field 'mTvMembershipReduction'", TextView.class);
    target.mTvOkTips = Utils.findRequiredViewAsType(source, R.id.tv_ok_tips, "field 'mTvOkTips'", TextView.class);
    target.mTvFreightReduceAll = Utils.findRequiredViewAsType(source, R.id.tv_freight_reduce_all, "field 'mTvFreightReduceAll'", TextView.class);
    target.mTaxReductionLine = Utils.findRequiredView(source, R.id.tax_reduction_line, "field 'mTaxReductionLine'");
    target.mLineShoppingCoupon = Utils.findRequiredView(source, R.id.shopping_coupon_line, "field 'mLineShoppingCoupon'");
    target.mLineCoupon = Utils.findRequiredView(source, R.id.line_coupon, "field 'mLineCoupon'");
    target.mOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'mOrderTips'", TextView.class);
    target.mTvShoppingOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order_amount, "field 'mTvShoppingOrderAmount'", TextView.class);
    target.mTvMsgLeft = Utils.findRequiredViewAsType(source, R.id.tv_msg_left, "field 'mTvMsgLeft'", TextView.class);
    // tv_msg_right must be an EditText or a subclass; a plain TextView there fails the type check.
    target.mTvMsgRight = Utils.findRequiredViewAsType(source, R.id.tv_msg_right, "field 'mTvMsgRight'", EditText.class);
    target.mLlBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'mLlBottomContainer'", LinearLayout.class);
    target.mRlApplicationContainer = Utils.findRequiredViewAsType(source, R.id.rl_application_container, "field 'mRlApplicationContainer'", RelativeLayout.class);
    target.mTvApplicationSendTime = Utils.findRequiredViewAsType(source, R.id.tv_application_send_time, "field 'mTvApplicationSendTime'", TextView.class);
    target.mTvApplicationInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_application_install_time, "field 'mTvApplicationInstallTime'", TextView.class);
    target.cbNeedRecommendGoods = Utils.findRequiredViewAsType(source, R.id.cb_need_recommend_goods, "field 'cbNeedRecommendGoods'", CheckBox.class);
    target.clRecommendGoods = Utils.findRequiredViewAsType(source, R.id.cl_recommend_goods, "field 'clRecommendGoods'", ConstraintLayout.class);
    target.tvRecommendGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_goods_name, "field 'tvRecommendGoodsName'", TextView.class);
    target.ivRecommendGoods = Utils.findRequiredViewAsType(source, R.id.iv_recommend_goods, "field 'ivRecommendGoods'", ImageView.class);
    target.flRecommendGoodsSpec = Utils.findRequiredViewAsType(source, R.id.fl_recommend_goods_spec, "field 'flRecommendGoodsSpec'", FlowLayout.class);
    target.tvRecommendGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_goods_price, "field 'tvRecommendGoodsPrice'", TextView.class);
    target.lineRecommendGoods = Utils.findRequiredView(source, R.id.line_recommend_goods, "field 'lineRecommendGoods'");

    // One listener instance serves all seven views, and doClick hands over the clicked view so the
    // handler can tell which one fired. A click that arrives before the main thread runs the
    // re-enable posted by the previous accepted click is dropped, whichever debounced view it
    // hits.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // btn_refresh and iv_ai_card_tips are looked up only here and have no field, yet the layout
    // must still contain them. The other five ids are bound as fields above and are found a second
    // time here.
    int[] ids = {R.id.btn_refresh, R.id.container_freight_reduce, R.id.container_ok, R.id.rl_application_container, R.id.rl_coupon_container, R.id.rl_receiving_address, R.id.iv_ai_card_tips};
    // Sized from ids, so the array and the id list cannot drift apart when an id is added or
    // removed.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // An untyped lookup, since only setOnClickListener is needed. If the id is missing, the
      // error's description names onViewClicked.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be nulled before the fields are cleared.
    ConfirmOrderAct target = this.target;
    // A second unbind throws here, before reaching the loop over clickViews, so that loop never
    // meets the nulled array.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views while the activity may still be alive. Code that
    // touches them after unbind gets null.
    target.mAddressLogo = null;
    target.mConfirmOrderAddressName = null;
    target.mConfirmOrderAddressPhone = null;
    target.mConfirmOrderAddressContent = null;
    target.mConfirmOrderAddressIcRight = null;
    target.mConfirmOrderAddressLayout = null;
    target.mConfirmOrderAddAddress = null;
    target.mConfirmOrderEmptyText = null;
    target.mConfirmOrderEmpty = null;
    target.mClLimitedTimeOffer = null;
    target.mTvLimitedTimeOffer = null;
    target.mIvSkuInfoIcon = null;
    target.mConfirmOrderSkuinfoName = null;
    target.mConfirmOrderSkuinfoPrice = null;
    target.mConfirmOrderSkuinfoQuantity = null;
    target.mConfirmOrderSkuinfoSpecs = null;
    target.mConfirmOrderMonthPrice = null;
    target.mConfirmOrderTotalPrice = null;
    target.mClAiCard = null;
    target.mRvShoppingService = null;
    target.rlGoods = null;
    target.mContainerShoppingInfo = null;
    target.mContainer_ok = null;
    target.mTvOk = null;
    target.mTvTruthPrice = null;
    target.mTvInitialPrice = null;
    target.mTvAiCardTitle = null;
    target.mTvMarketingCopy = null;
    target.mTvAiCardTips = null;
    target.mRlCouponContainer = null;
    target.mTvFreightReduceTitle = null;
    target.mContainerFreightReduce = null;
    target.mRlMembershipReductionContainer = null;
    target.mRlReceivingAddress = null;
    target.mIvAppliancesMore = null;
    target.mTvCouponTitle = null;
    target.mTvFreightCost = null;
    target.mContainerFreightCost = null;
    target.mIvCouponMore = null;
    target.mCbAiCard = null;
    target.mRemark = null;
    target.mTvMembershipReduction = null;
    target.mTvOkTips = null;
    target.mTvFreightReduceAll = null;
    target.mTaxReductionLine = null;
    target.mLineShoppingCoupon = null;
    target.mLineCoupon = null;
    target.mOrderTips = null;
    target.mTvShoppingOrderAmount = null;
    target.mTvMsgLeft = null;
    target.mTvMsgRight = null;
    target.mLlBottomContainer = null;
    target.mRlApplicationContainer = null;
    target.mTvApplicationSendTime = null;
    target.mTvApplicationInstallTime = null;
    target.cbNeedRecommendGoods = null;
    target.clRecommendGoods = null;
    target.tvRecommendGoodsName = null;
    target.ivRecommendGoods = null;
    target.flRecommendGoodsSpec = null;
    target.tvRecommendGoodsPrice = null;
    target.lineRecommendGoods = null;

    // Detaching the shared listener removes each view's link to the activity captured in that
    // listener.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropping the array lets the views themselves be released as well.
    clickViews = null;
  }
}
