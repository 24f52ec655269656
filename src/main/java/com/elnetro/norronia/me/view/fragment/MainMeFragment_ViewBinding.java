/*
 * Wires MainMeFragment to its inflated layout. The constructor finds each view by id and stores
 * the typed ones in the fragment's fields. It also gives fourteen views a debounced click
 * listener, and every one of these listeners forwards to the fragment's single onClick. The
 * clickable views are kept in private fields as well, so that unbind can take their listeners off
 * after it has nulled the fragment's fields. The binding is single-use: once unbind clears target,
 * any further unbind throws.
 */
package com.elnetro.norronia.me.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elnetro.norronia.R;
import com.elnetro.norronia.ad.AdLayout;
import com.elnetro.norronia.widget.AdsCommonView;
import com.elnetro.norronia.widget.NonSwipeableWrapContentViewPager;

public class MainMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  private MainMeFragment target;

  /**
   * Kept apart from target.tvLogin because unbind nulls the fragment field first but still needs
   * this view to remove its listener.
   */
  private View loginView;

  private View avatarView;

  private View checkEnrView;

  private View customerServiceView;

  private View settingView;

  private View vipCardView;

  private View couponView;

  /**
   * This view and the ones after it have no field on the fragment, so this private field is the
   * binding's only reference to them.
   */
  private View lookAllView;

  private View benefitCenterView;

  private View pointView;

  private View settingItem1View;

  private View settingItem2View;

  private View settingItem3View;

  private View settingItem4View;

  /**
   * source must contain every id used below; findRequiredView fails with an exception carrying the
   * given description as soon as an id is missing.
   */
  public MainMeFragment_ViewBinding(final MainMeFragment target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable view in turn.
    View view;
    // The lookup and the cast are separate steps because the same view is needed both as the typed
    // field and as the click target; castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before clicks are enabled
    // again after the previous one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, so the fragment has to tell them apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and need no private field, because
    // unbind only has to null them on the fragment.
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_enr, "field 'tvCheckEnr' and method 'onClick'");
    target.tvCheckEnr = Utils.castView(view, R.id.tv_check_enr, "field 'tvCheckEnr'", TextView.class);
    checkEnrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineAdLayoutB = Utils.findRequiredViewAsType(source, R.id.mine_ad_layout_b, "field 'mineAdLayoutB'", AdLayout.class);
    target.mineAdLayoutC = Utils.findRequiredViewAsType(source, R.id.mine_ad_layout_c, "field 'mineAdLayoutC'", AdLayout.class);
    target.llTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'llTitleLayout'", ViewGroup.class);
    target.adsCommonView = Utils.findRequiredViewAsType(source, R.id.ads_view, "field 'adsCommonView'", AdsCommonView.class);
    target.clMyQuota = Utils.findRequiredViewAsType(source, R.id.cl_my_quota, "field 'clMyQuota'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_customer_service, "field 'btnCustomerService' and method 'onClick'");
    target.btnCustomerService = Utils.castView(view, R.id.btn_customer_service, "field 'btnCustomerService'", ImageView.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabOrder'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", NonSwipeableWrapContentViewPager.class);
    view = Utils.findRequiredView(source, R.id.cl_vip_card, "field 'clVipCard' and method 'onClick'");
    target.clVipCard = Utils.castView(view, R.id.cl_vip_card, "field 'clVipCard'", ConstraintLayout.class);
    vipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVipDeadline = Utils.findRequiredViewAsType(source, R.id.tv_vip_deadline, "field 'tvVipDeadline'", TextView.class);
    // viewBgTop is stored as a plain View, so no cast is needed.
    target.viewBgTop = Utils.findRequiredView(source, R.id.view_bg_top, "field 'viewBgTop'");
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.tvPointValue = Utils.findRequiredViewAsType(source, R.id.tv_point_value, "field 'tvPointValue'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, because this view has no fragment field and is never
    // cast to a type.
    view = Utils.findRequiredView(source, R.id.btn_look_all, "method 'onClick'");
    lookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_benefit_center, "method 'onClick'");
    benefitCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point, "method 'onClick'");
    pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_item1, "method 'onClick'");
    settingItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_item2, "method 'onClick'");
    settingItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_item3, "method 'onClick'");
    settingItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_item4, "method 'onClick'");
    settingItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Meant to be called once per binding; clearing target before anything else makes a second call
   * fail at once.
   */
  @Override
  public void unbind() {
    MainMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field that the constructor set keeps the fragment from holding views after they
    // are unbound.
    target.tvLogin = null;
    target.ivAvatar = null;
    target.ptrsv = null;
    target.tvCheckEnr = null;
    target.mineAdLayoutB = null;
    target.mineAdLayoutC = null;
    target.llTitleLayout = null;
    target.adsCommonView = null;
    target.clMyQuota = null;
    target.btnCustomerService = null;
    target.btnSetting = null;
    target.tabOrder = null;
    target.vpOrder = null;
    target.clVipCard = null;
    target.tvVipDeadline = null;
    target.viewBgTop = null;
    target.rvRecommend = null;
    target.tvRecommendTitle = null;
    target.tvPointValue = null;
    target.tvCouponCount = null;
    target.llCoupon = null;

    // Each listener captured target, so removing it stops the views from keeping the fragment
    // reachable; the private view field is then dropped too.
    loginView.setOnClickListener(null);
    loginView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    checkEnrView.setOnClickListener(null);
    checkEnrView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    vipCardView.setOnClickListener(null);
    vipCardView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    lookAllView.setOnClickListener(null);
    lookAllView = null;
    benefitCenterView.setOnClickListener(null);
    benefitCenterView = null;
    pointView.setOnClickListener(null);
    pointView = null;
    settingItem1View.setOnClickListener(null);
    settingItem1View = null;
    settingItem2View.setOnClickListener(null);
    settingItem2View = null;
    settingItem3View.setOnClickListener(null);
    settingItem3View = null;
    settingItem4View.setOnClickListener(null);
    settingItem4View = null;
  }
}
