/*
 * Connects JfShoppingDetailFragment to its layout through Butter Knife. The constructor looks up
 * each required view in source, checks it against the field's type and assigns it onto the
 * fragment. It then attaches debounced listeners to eleven views, all forwarding to the fragment's
 * onClick. It keeps the fragment and each clicked view so that unbind can null every field and
 * detach every listener. The constructor needs the inflated view tree.
 */
package com.elnetro.norronia.shopping.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elnetro.norronia.ad.AdLayout;
import com.elnetro.norronia.widget.Banner;
import com.elnetro.norronia.widget.DetailView02;
import com.elnetro.norronia.widget.PullDetailLayout;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;
import com.elnetro.norronia.widget.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

/**
 * Binds JfShoppingDetailFragment's views (layout view_stub_commodity_info_jf) by id and wires its
 * clicks to onClick. unbind undoes this and may run only once.
 */
public class JfShoppingDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the binding as already released.
   */
  private JfShoppingDetailFragment target;

  /**
   * Each of these holds a view that got a click listener, kept only so unbind can remove it. Two
   * of them, container_choose_address and iv_rush_tips, have no matching field on the fragment.
   */
  private View viewLlChooseAttr;
  private View viewClPromotion;
  private View viewContainerChooseAddress;
  private View viewLlChooseAddress;
  private View viewContainerHandPrice;
  private View viewContainerActivityPrice;
  private View viewContainerVipGuide;
  private View viewLlPullUp;
  private View viewIvRushTips;
  private View viewLlService;
  private View viewClOpenVip;

  /**
   * source is the root searched for every id. A lookup throws IllegalStateException naming the
   * quoted field or method when the id is absent, and the typed lookups also throw when the view
   * has another class. So a layout change that drops or retypes one of these views fails here, not
   * later.
   */
  public JfShoppingDetailFragment_ViewBinding(final JfShoppingDetailFragment target, View source) {
    // Stored so unbind can reach the same fragment; the listeners below capture the final
    // parameter directly.
    this.target = target;

    // Reused for every click target in turn; only the per-target fields keep each one.
    View view;
    // Assignments go straight onto the fragment, so its fields must be accessible from this
    // package and declared with these types.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imageMark = Utils.findRequiredViewAsType(source, R.id.iv_commodity_mark, "field 'imageMark'", ImageView.class);
    target.rlSecKill = Utils.findRequiredViewAsType(source, R.id.rl_sec_kill, "field 'rlSecKill'", RelativeLayout.class);
    target.tvCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_countdown_title, "field 'tvCountTitle'", TextView.class);
    target.tvCountHour = Utils.findRequiredViewAsType(source, R.id.tv_countdown_hh, "field 'tvCountHour'", TextView.class);
    target.tvCountMinute = Utils.findRequiredViewAsType(source, R.id.tv_countdown_mm, "field 'tvCountMinute'", TextView.class);
    target.tvCountSecond = Utils.findRequiredViewAsType(source, R.id.tv_countdown_ss, "field 'tvCountSecond'", TextView.class);
    // Typed as plain View, so any widget class with this id passes the type check.
    target.containerNormalPrice = Utils.findRequiredViewAsType(source, R.id.container_normal_price, "field 'containerNormalPrice'", View.class);
    target.containerActivityPrice = Utils.findRequiredViewAsType(source, R.id.container_activity_price, "field 'containerActivityPrice'", View.class);
    target.tvPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_price_tips, "field 'tvPriceTips'", TextView.class);
    target.llCrushForecast = Utils.findRequiredViewAsType(source, R.id.ll_crush_forecast, "field 'llCrushForecast'", LinearLayout.class);
    target.tvCrushForecast = Utils.findRequiredViewAsType(source, R.id.tv_crush_forecast, "field 'tvCrushForecast'", TextView.class);
    target.tvBeforePriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_before_price_title, "field 'tvBeforePriceTitle'", TextView.class);
    target.tvBeforePrice = Utils.findRequiredViewAsType(source, R.id.tv_before_price, "field 'tvBeforePrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // ScrollView for the goods info; the next lookup is a separate PullDetailLayout.
    target.svGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", ScrollView.class);
    // The activity's onPullUpClicked calls smoothOpen on this PullDetailLayout, so that call
    // depends on this field being bound.
    target.svSwitch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'svSwitch'", PullDetailLayout.class);
    target.clPromotion = Utils.findRequiredViewAsType(source, R.id.cl_promotion, "field 'clPromotion'", ConstraintLayout.class);
    target.tvPromotionTips1 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_tips1, "field 'tvPromotionTips1'", TextView.class);
    target.tvPromotionTips2 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_tips2, "field 'tvPromotionTips2'", TextView.class);
    target.tvPromotionTips3 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_tips3, "field 'tvPromotionTips3'", TextView.class);
    // Typed as ViewGroup, so any container class with this id is accepted.
    target.containerCoupon = Utils.findRequiredViewAsType(source, R.id.container_coupon, "field 'containerCoupon'", ViewGroup.class);
    target.tvCoupon01 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_01, "field 'tvCoupon01'", TextView.class);
    target.tvCoupon02 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_02, "field 'tvCoupon02'", TextView.class);
    target.viewRecover = Utils.findRequiredViewAsType(source, R.id.view_recover, "field 'viewRecover'", View.class);
    target.tvCommoditName = Utils.findRequiredViewAsType(source, R.id.tv_commodit_name, "field 'tvCommoditName'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
    // Bound both as a DetailView02 field here and as a click target below; both lookups return the
    // same view.
    target.llChooseAttr = Utils.findRequiredViewAsType(source, R.id.ll_choose_attr, "field 'llChooseAttr'", DetailView02.class);
    // The layout must declare ll_choose_address as a TextView; the same view gets a listener
    // further down.
    target.llChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'llChooseAddress'", TextView.class);
    target.dvStock = Utils.findRequiredViewAsType(source, R.id.dv_stock, "field 'dvStock'", TextView.class);
    target.dvSupply = Utils.findRequiredViewAsType(source, R.id.dv_supply, "field 'dvSupply'", DetailView02.class);
    // TagFlowLayout here, while tagLayout below uses the plain FlowLayout type from the same
    // package.
    target.flServer = Utils.findRequiredViewAsType(source, R.id.fl_server, "field 'flServer'", TagFlowLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.tvSelectService = Utils.findRequiredViewAsType(source, R.id.tv_select_service, "field 'tvSelectService'", TextView.class);
    target.tvSelectServiceTips = Utils.findRequiredViewAsType(source, R.id.tv_select_service_tips, "field 'tvSelectServiceTips'", TextView.class);
    target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    // Required like every field here, so the layout must always include shop_ad_layout.
    target.shopAdLayout = Utils.findRequiredViewAsType(source, R.id.shop_ad_layout, "field 'shopAdLayout'", AdLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.item_tag_layout, "field 'tagLayout'", FlowLayout.class);
    target.llFlowAndVolume = Utils.findRequiredViewAsType(source, R.id.ll_flow_and_volume, "field 'llFlowAndVolume'", LinearLayout.class);
    target.tvHandPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_hand_price1, "field 'tvHandPrice1'", TextView.class);
    target.tvHandPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_hand_price2, "field 'tvHandPrice2'", TextView.class);
    target.tvHandPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_hand_price3, "field 'tvHandPrice3'", TextView.class);
    target.tvAppointmentTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time_tips, "field 'tvAppointmentTimeTips'", TextView.class);
    target.tvRushStep1 = Utils.findRequiredViewAsType(source, R.id.tv_rush_step1, "field 'tvRushStep1'", TextView.class);
    target.tvRushStep2 = Utils.findRequiredViewAsType(source, R.id.tv_rush_step2, "field 'tvRushStep2'", TextView.class);
    target.tvRushStep3 = Utils.findRequiredViewAsType(source, R.id.tv_rush_step3, "field 'tvRushStep3'", TextView.class);
    // The four progress views are typed View, so their layout classes can change without breaking
    // the cast.
    target.viewRushProgress1 = Utils.findRequiredViewAsType(source, R.id.view_rush_progress1, "field 'viewRushProgress1'", View.class);
    target.viewRushProgress2 = Utils.findRequiredViewAsType(source, R.id.view_rush_progress2, "field 'viewRushProgress2'", View.class);
    target.viewRushProgress3 = Utils.findRequiredViewAsType(source, R.id.view_rush_progress3, "field 'viewRushProgress3'", View.class);
    target.viewRushProgress4 = Utils.findRequiredViewAsType(source, R.id.view_rush_progress4, "field 'viewRushProgress4'", View.class);
    target.tvRushTime = Utils.findRequiredViewAsType(source, R.id.tv_rush_time, "field 'tvRushTime'", TextView.class);
    target.tvRushTime2 = Utils.findRequiredViewAsType(source, R.id.tv_rush_time2, "field 'tvRushTime2'", TextView.class);
    target.tvRushState = Utils.findRequiredViewAsType(source, R.id.tv_rush_state, "field 'tvRushState'", TextView.class);
    target.tvRushTips = Utils.findRequiredViewAsType(source, R.id.tv_rush_tips, "field 'tvRushTips'", TextView.class);
    // Hours, minutes and seconds of this countdown each get their own TextView; the sec-kill block
    // above has a separate set split the same way.
    target.tvAppointmentCountdownHH = Utils.findRequiredViewAsType(source, R.id.tv_appointment_countdown_hh, "field 'tvAppointmentCountdownHH'", TextView.class);
    target.tvAppointmentCountdownMM = Utils.findRequiredViewAsType(source, R.id.tv_appointment_countdown_mm, "field 'tvAppointmentCountdownMM'", TextView.class);
    target.tvAppointmentCountdownSS = Utils.findRequiredViewAsType(source, R.id.tv_appointment_countdown_ss, "field 'tvAppointmentCountdownSS'", TextView.class);
    target.clRushToPurchase = Utils.findRequiredViewAsType(source, R.id.cl_rush_to_purchase, "field 'clRushToPurchase'", ConstraintLayout.class);
    target.tvAppointmentPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_appointment_people_num, "field 'tvAppointmentPeopleNum'", TextView.class);
    target.containerHandPrice = Utils.findRequiredViewAsType(source, R.id.container_hand_price, "field 'containerHandPrice'", ConstraintLayout.class);
    target.containerVipGuide = Utils.findRequiredViewAsType(source, R.id.container_vip_guide, "field 'containerVipGuide'", View.class);
    // The id is container_appointment_price while the field is clAppointmentPrice; renaming either
    // side must keep this pairing.
    target.clAppointmentPrice = Utils.findRequiredViewAsType(source, R.id.container_appointment_price, "field 'clAppointmentPrice'", ConstraintLayout.class);
    target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_price, "field 'tvNormalPrice'", TextView.class);
    target.tvAppointmentPrice = Utils.findRequiredViewAsType(source, R.id.tv_appointment_price, "field 'tvAppointmentPrice'", TextView.class);
    target.tvVipGuideTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_guide_tips, "field 'tvVipGuideTips'", TextView.class);
    target.btnVipGuide = Utils.findRequiredViewAsType(source, R.id.btn_vip_guide, "field 'btnVipGuide'", TextView.class);
    target.llCountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llCountdown'", LinearLayout.class);
    // Also a click target below; both references name the one view.
    target.llPullUp = Utils.findRequiredViewAsType(source, R.id.ll_pull_up, "field 'llPullUp'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvPull = Utils.findRequiredViewAsType(source, R.id.tv_pull, "field 'tvPull'", TextView.class);
    // Like llPullUp, clOpenVip is both a field and a click target.
    target.clOpenVip = Utils.findRequiredViewAsType(source, R.id.cl_open_vip, "field 'clOpenVip'", ConstraintLayout.class);
    target.tvOpenVipContent = Utils.findRequiredViewAsType(source, R.id.tv_open_vip_content, "field 'tvOpenVipContent'", TextView.class);
    // The description names a method rather than a field, so a missing id reports that onClick
    // could not be bound.
    view = Utils.findRequiredView(source, R.id.ll_choose_attr, "method 'onClick'");
    viewLlChooseAttr = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread. A second tap on any of these views before that post runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so onClick has to tell the targets apart
        // by that view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_promotion, "method 'onClick'");
    viewClPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No fragment field uses this id; the view is looked up only for its listener.
    view = Utils.findRequiredView(source, R.id.container_choose_address, "method 'onClick'");
    viewContainerChooseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same id as the llChooseAddress field above, so this listener lands on that TextView.
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "method 'onClick'");
    viewLlChooseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same view as containerHandPrice; both lookups return one instance.
    view = Utils.findRequiredView(source, R.id.container_hand_price, "method 'onClick'");
    viewContainerHandPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clicks on the activity price block go through the same onClick as the other targets.
    view = Utils.findRequiredView(source, R.id.container_activity_price, "method 'onClick'");
    viewContainerActivityPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_vip_guide, "method 'onClick'");
    viewContainerVipGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The clicked view here is also the one held in llPullUp.
    view = Utils.findRequiredView(source, R.id.ll_pull_up, "method 'onClick'");
    viewLlPullUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_rush_tips has no fragment field either; only its click is wired.
    view = Utils.findRequiredView(source, R.id.iv_rush_tips, "method 'onClick'");
    viewIvRushTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onClick'");
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last of the eleven listeners; unbind removes them in the same order.
    view = Utils.findRequiredView(source, R.id.cl_open_vip, "method 'onClick'");
    viewClOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local first, so the rest of unbind can still use it after this.target is
    // cleared.
    JfShoppingDetailFragment target = this.target;
    // A second call finds the field already null and throws rather than clearing listeners that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other clearing, so a failure further down still leaves the binding marked
    // as released.
    this.target = null;

    // Nulling these stops the fragment holding its views, so they can be garbage collected while
    // the fragment object itself remains.
    target.banner = null;
    target.imageMark = null;
    target.rlSecKill = null;
    target.tvCountTitle = null;
    target.tvCountHour = null;
    target.tvCountMinute = null;
    target.tvCountSecond = null;
    target.containerNormalPrice = null;
    target.containerActivityPrice = null;
    target.tvPriceTips = null;
    target.llCrushForecast = null;
    target.tvCrushForecast = null;
    target.tvBeforePriceTitle = null;
    target.tvBeforePrice = null;
    target.tvPrice = null;
    target.svGoodsInfo = null;
    // After this point the activity's onPullUpClicked would find svSwitch null.
    target.svSwitch = null;
    target.clPromotion = null;
    target.tvPromotionTips1 = null;
    target.tvPromotionTips2 = null;
    target.tvPromotionTips3 = null;
    target.containerCoupon = null;
    target.tvCoupon01 = null;
    target.tvCoupon02 = null;
    target.viewRecover = null;
    target.tvCommoditName = null;
    target.tvIntroduction = null;
    target.tvSalesVolume = null;
    target.tvJf = null;
    target.llChooseAttr = null;
    target.llChooseAddress = null;
    target.dvStock = null;
    target.dvSupply = null;
    target.flServer = null;
    target.llService = null;
    target.tvSelectService = null;
    target.tvSelectServiceTips = null;
    target.llServer = null;
    target.shopAdLayout = null;
    target.tagLayout = null;
    target.llFlowAndVolume = null;
    target.tvHandPrice1 = null;
    target.tvHandPrice2 = null;
    target.tvHandPrice3 = null;
    target.tvAppointmentTimeTips = null;
    target.tvRushStep1 = null;
    target.tvRushStep2 = null;
    target.tvRushStep3 = null;
    target.viewRushProgress1 = null;
    target.viewRushProgress2 = null;
    target.viewRushProgress3 = null;
    target.viewRushProgress4 = null;
    target.tvRushTime = null;
    target.tvRushTime2 = null;
    target.tvRushState = null;
    target.tvRushTips = null;
    target.tvAppointmentCountdownHH = null;
    target.tvAppointmentCountdownMM = null;
    target.tvAppointmentCountdownSS = null;
    target.clRushToPurchase = null;
    target.tvAppointmentPeopleNum = null;
    target.containerHandPrice = null;
    target.containerVipGuide = null;
    target.clAppointmentPrice = null;
    target.tvNormalPrice = null;
    target.tvAppointmentPrice = null;
    target.tvVipGuideTips = null;
    target.btnVipGuide = null;
    target.llCountdown = null;
    target.llPullUp = null;
    target.ivArrow = null;
    target.tvPull = null;
    target.clOpenVip = null;
    target.tvOpenVipContent = null;

    // Each anonymous listener holds the fragment. Detaching them stops these views from calling
    // onClick, or keeping the fragment reachable, after its fields have been nulled.
    viewLlChooseAttr.setOnClickListener(null);
    viewLlChooseAttr = null;
    viewClPromotion.setOnClickListener(null);
    viewClPromotion = null;
    viewContainerChooseAddress.setOnClickListener(null);
    viewContainerChooseAddress = null;
    viewLlChooseAddress.setOnClickListener(null);
    viewLlChooseAddress = null;
    viewContainerHandPrice.setOnClickListener(null);
    viewContainerHandPrice = null;
    viewContainerActivityPrice.setOnClickListener(null);
    viewContainerActivityPrice = null;
    viewContainerVipGuide.setOnClickListener(null);
    viewContainerVipGuide = null;
    viewLlPullUp.setOnClickListener(null);
    viewLlPullUp = null;
    viewIvRushTips.setOnClickListener(null);
    viewIvRushTips = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
    viewClOpenVip.setOnClickListener(null);
    viewClOpenVip = null;
  }
}
