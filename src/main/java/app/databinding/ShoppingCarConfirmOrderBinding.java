/*
 * Binds the confirm-order screen to its views: the address block and its empty-address text, the
 * goods list, the price, fee, coupon and total rows, the submit button, and an embedded
 * recommended-goods section. inflate builds the tree from the activity layout and passes its root
 * to bind. bind resolves twenty-five children in a fixed order. It wraps the embedded section in
 * its own RecommendGoodsBinding as soon as that section's root is found. Three Group helpers are
 * also bound; in ConstraintLayout, setting a Group's visibility applies it to every view the Group
 * references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

public final class ShoppingCarConfirmOrderBinding {
  /**
   * Root of the whole screen. bind casts the passed view to ConstraintLayout only after all
   * lookups and the nested bind have succeeded.
   */
  private final ConstraintLayout rootView;

  public final TextView btnSubmitOrder;

  /**
   * A nested ConstraintLayout inside the root and a separate object from rootView, so the root
   * cast in bind says nothing about its type. It is checked only by the typed lookup.
   */
  public final ConstraintLayout clAddress;

  /**
   * A Group draws nothing itself. Toggling its visibility changes every view it references, which
   * keeps those views in step without touching each one.
   */
  public final Group groupDiscountCoupon;

  public final Group groupFeeCoupon;

  public final Group groupHasAddress;

  public final ImageView ivAddressArrow;

  /**
   * Holds the nested RecommendGoodsBinding rather than a View, so the section's child views are
   * reached through that object's fields.
   */
  public final RecommendGoodsBinding layoutRecommendGoods;

  /**
   * Found here but not configured; an adapter and a layout manager must be set on it before any
   * goods rows appear.
   */
  public final RecyclerView rlGoods;

  public final TextView tvAddressArea;

  public final TextView tvAddressDetail;

  public final TextView tvAddressPersonInfo;

  public final TextView tvAmountTitle;

  public final TextView tvAmountValue;

  public final TextView tvDiscountCouponTitle;

  public final TextView tvDiscountCouponValue;

  public final TextView tvEmptyAddress;

  public final TextView tvFeeCouponTitle;

  public final TextView tvFeeCouponValue;

  public final TextView tvFeeTitle;

  public final TextView tvFeeValue;

  public final TextView tvGoodsPriceTitle;

  public final TextView tvGoodsPriceValue;

  public final View viewBgAmount;

  public final View viewBgDiscount;

  public final View viewPlaceholderDiscount;

  /**
   * Private, so instances come only from bind, after every lookup and the nested bind have
   * succeeded.
   */
  private ShoppingCarConfirmOrderBinding(ConstraintLayout rootView, TextView btnSubmitOrder,
      ConstraintLayout clAddress, Group groupDiscountCoupon, Group groupFeeCoupon,
      Group groupHasAddress, ImageView ivAddressArrow, RecommendGoodsBinding layoutRecommendGoods,
      RecyclerView rlGoods, TextView tvAddressArea, TextView tvAddressDetail,
      TextView tvAddressPersonInfo, TextView tvAmountTitle, TextView tvAmountValue,
      TextView tvDiscountCouponTitle, TextView tvDiscountCouponValue, TextView tvEmptyAddress,
      TextView tvFeeCouponTitle, TextView tvFeeCouponValue, TextView tvFeeTitle,
      TextView tvFeeValue, TextView tvGoodsPriceTitle, TextView tvGoodsPriceValue, View viewBgAmount,
      View viewBgDiscount, View viewPlaceholderDiscount) {
    this.rootView = rootView;
    this.btnSubmitOrder = btnSubmitOrder;
    this.clAddress = clAddress;
    this.groupDiscountCoupon = groupDiscountCoupon;
    this.groupFeeCoupon = groupFeeCoupon;
    this.groupHasAddress = groupHasAddress;
    this.ivAddressArrow = ivAddressArrow;
    this.layoutRecommendGoods = layoutRecommendGoods;
    this.rlGoods = rlGoods;
    this.tvAddressArea = tvAddressArea;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressPersonInfo = tvAddressPersonInfo;
    this.tvAmountTitle = tvAmountTitle;
    this.tvAmountValue = tvAmountValue;
    this.tvDiscountCouponTitle = tvDiscountCouponTitle;
    this.tvDiscountCouponValue = tvDiscountCouponValue;
    this.tvEmptyAddress = tvEmptyAddress;
    this.tvFeeCouponTitle = tvFeeCouponTitle;
    this.tvFeeCouponValue = tvFeeCouponValue;
    this.tvFeeTitle = tvFeeTitle;
    this.tvFeeValue = tvFeeValue;
    this.tvGoodsPriceTitle = tvGoodsPriceTitle;
    this.tvGoodsPriceValue = tvGoodsPriceValue;
    this.viewBgAmount = viewBgAmount;
    this.viewBgDiscount = viewBgDiscount;
    this.viewPlaceholderDiscount = viewPlaceholderDiscount;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters; the caller places
   * getRoot() itself.
   */
  public static ShoppingCarConfirmOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShoppingCarConfirmOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes attach false and attaches by hand below, so bind sees the layout's root rather
    // than the parent. attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_shopping_car_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingCarConfirmOrderBinding bind(View rootView) {
    int id;
    // Every step writes its ID to id before the search, so a break leaves id naming the first view
    // in this order that is missing. Later views are not checked once one fails.
    missingId: {
      id = R.id.btn_submit_order;
      TextView btnSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitOrder == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.group_discount_coupon;
      Group groupDiscountCoupon = ViewBindings.findChildViewById(rootView, id);
      if (groupDiscountCoupon == null) {
        break missingId;
      }

      id = R.id.group_fee_coupon;
      Group groupFeeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (groupFeeCoupon == null) {
        break missingId;
      }

      id = R.id.group_has_address;
      Group groupHasAddress = ViewBindings.findChildViewById(rootView, id);
      if (groupHasAddress == null) {
        break missingId;
      }

      id = R.id.iv_address_arrow;
      ImageView ivAddressArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressArrow == null) {
        break missingId;
      }

      id = R.id.layout_recommend_goods;
      View layoutRecommendGoods = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendGoods == null) {
        break missingId;
      }
      // The embedded section's root is found like any other child, then passed at once to
      // RecommendGoodsBinding.bind, which resolves that section's own children. If this call
      // throws, the method ends here and the lookups from rl_goods onward never run.
      RecommendGoodsBinding binding_layoutRecommendGoods = RecommendGoodsBinding.bind(layoutRecommendGoods);

      id = R.id.rl_goods;
      RecyclerView rlGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlGoods == null) {
        break missingId;
      }

      id = R.id.tv_address_area;
      TextView tvAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressArea == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_person_info;
      TextView tvAddressPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressPersonInfo == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_discount_coupon_title;
      TextView tvDiscountCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_coupon_value;
      TextView tvDiscountCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCouponValue == null) {
        break missingId;
      }

      id = R.id.tv_empty_address;
      TextView tvEmptyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAddress == null) {
        break missingId;
      }

      id = R.id.tv_fee_coupon_title;
      TextView tvFeeCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_fee_coupon_value;
      TextView tvFeeCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeCouponValue == null) {
        break missingId;
      }

      id = R.id.tv_fee_title;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_fee_value;
      TextView tvFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValue == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_title;
      TextView tvGoodsPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_value;
      TextView tvGoodsPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceValue == null) {
        break missingId;
      }

      id = R.id.view_bg_amount;
      View viewBgAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewBgAmount == null) {
        break missingId;
      }

      id = R.id.view_bg_discount;
      View viewBgDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewBgDiscount == null) {
        break missingId;
      }

      id = R.id.view_placeholder_discount;
      View viewPlaceholderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholderDiscount == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded and the nested bind returned. The root
      // cast comes last, so a wrong root type is reported only after every child was found.
      return new ShoppingCarConfirmOrderBinding((ConstraintLayout) rootView, btnSubmitOrder,
          clAddress, groupDiscountCoupon, groupFeeCoupon, groupHasAddress, ivAddressArrow,
          binding_layoutRecommendGoods, rlGoods, tvAddressArea, tvAddressDetail,
          tvAddressPersonInfo, tvAmountTitle, tvAmountValue, tvDiscountCouponTitle,
          tvDiscountCouponValue, tvEmptyAddress, tvFeeCouponTitle, tvFeeCouponValue, tvFeeTitle,
          tvFeeValue, tvGoodsPriceTitle, tvGoodsPriceValue, viewBgAmount, viewBgDiscount,
          viewPlaceholderDiscount);
    }
    // For example, a missing fee label yields "Missing required view with ID:
    // com.elnetro.norronia:id/tv_fee_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the outer layout's missing IDs; a failure inside the nested bind leaves through
    // RecommendGoodsBinding.bind and never reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
