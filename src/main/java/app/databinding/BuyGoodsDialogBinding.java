/*
 * Gives the buy-goods dialog layout's views to callers as typed final fields, so they need no
 * repeated lookups. A caller gets an instance from inflate, which builds the layout and passes its
 * root to bind, or calls bind directly on a root it already inflated. bind searches for each view
 * in field order and creates the object only when all of them are found. Otherwise it throws,
 * naming the first id it could not find. The root must be a ConstraintLayout, because bind casts
 * it to that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elnetro.norronia.R;

/**
 * Instances never change after creation: every field is final and set once in the private
 * constructor. The only ways to get one are bind and the two inflate overloads, and both end in
 * bind.
 */
public final class BuyGoodsDialogBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier has no drawn content of its own. ConstraintLayout takes its position from the edges
   * of the views it references, and other views can be constrained to it.
   */
  @NonNull
  public final Barrier barrierAddress;

  /**
   * The button fields are plain ImageView or TextView objects. This class attaches no click
   * listeners or other behaviour, so the code that owns the binding must wire them.
   */
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView clearPhoneTextButton;

  @NonNull
  public final TextView deliveryButton;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView pickupButton;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final ConstraintLayout pickupAddressLayout;

  @NonNull
  public final ConstraintLayout pickupInfoLayout;

  /**
   * The only editable text field this binding holds. Anything typed into it is read from this
   * reference, because the binding stores no text itself.
   */
  @NonNull
  public final AppCompatEditText pickupPhoneInput;

  /**
   * A Group draws nothing. Setting its visibility applies that visibility to every view it
   * references in the layout, so each of the three Group fields switches a whole section at once
   * instead of view by view.
   */
  @NonNull
  public final Group hasAddressGroup;

  @NonNull
  public final Group hasPickupAddressGroup;

  @NonNull
  public final Group quantityGroup;

  /**
   * Typed as ShapeableImageView rather than ImageView, so shape-appearance methods are available
   * on it without a cast.
   */
  @NonNull
  public final ShapeableImageView goodsImage;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final LinearLayout feeDiscountLayout;

  /**
   * This class sets no adapter on either list, so neither shows items until its owner sets one.
   */
  @NonNull
  public final RecyclerView cashierList;

  @NonNull
  public final RecyclerView specsList;

  @NonNull
  public final TextView addressTipsText;

  @NonNull
  public final TextView checkedSpecText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView discountTitleText;

  @NonNull
  public final TextView discountValueText;

  @NonNull
  public final TextView editAddressTipsText;

  @NonNull
  public final TextView feeDiscountTitleText;

  @NonNull
  public final TextView feeDiscountValueText;

  @NonNull
  public final TextView feeTitleText;

  @NonNull
  public final TextView feeValueText;

  @NonNull
  public final TextView noAddressText;

  @NonNull
  public final TextView personInfoText;

  @NonNull
  public final TextView pickupAddressTipsText;

  @NonNull
  public final TextView pickupEditAddressTipsText;

  @NonNull
  public final TextView pickupNoAddressText;

  @NonNull
  public final TextView pickupPersonInfoText;

  @NonNull
  public final TextView pickupPhoneTitleText;

  @NonNull
  public final TextView pickupTimeTitleText;

  @NonNull
  public final TextView pickupTimeValueText;

  @NonNull
  public final TextView salesPriceText;

  @NonNull
  public final TextView specialPriceTitleText;

  @NonNull
  public final TextView specialPriceValueText;

  /**
   * These fields are typed as plain View, so only View methods can be used on them without a cast.
   */
  @NonNull
  public final View bottomBackgroundView;

  @NonNull
  public final View goodsBackgroundView;

  @NonNull
  public final View topBackgroundView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View goodsInfoPlaceholderView;

  @NonNull
  public final View quantityView;

  /**
   * Private, so that only bind can create an instance, and only after every lookup has succeeded.
   * The constructor just stores references and checks nothing itself.
   */
  private BuyGoodsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAddress, @NonNull ImageView addButton,
      @NonNull ImageView clearPhoneTextButton, @NonNull TextView deliveryButton,
      @NonNull ImageView minusButton, @NonNull TextView payButton, @NonNull TextView pickupButton,
      @NonNull ConstraintLayout addressLayout, @NonNull ConstraintLayout pickupAddressLayout,
      @NonNull ConstraintLayout pickupInfoLayout, @NonNull AppCompatEditText pickupPhoneInput,
      @NonNull Group hasAddressGroup, @NonNull Group hasPickupAddressGroup,
      @NonNull Group quantityGroup, @NonNull ShapeableImageView goodsImage,
      @NonNull LinearLayout discountLayout, @NonNull LinearLayout feeLayout,
      @NonNull LinearLayout feeDiscountLayout, @NonNull RecyclerView cashierList,
      @NonNull RecyclerView specsList, @NonNull TextView addressTipsText,
      @NonNull TextView checkedSpecText, @NonNull TextView countText, @NonNull TextView couponText,
      @NonNull TextView discountTitleText, @NonNull TextView discountValueText,
      @NonNull TextView editAddressTipsText, @NonNull TextView feeDiscountTitleText,
      @NonNull TextView feeDiscountValueText, @NonNull TextView feeTitleText,
      @NonNull TextView feeValueText, @NonNull TextView noAddressText,
      @NonNull TextView personInfoText, @NonNull TextView pickupAddressTipsText,
      @NonNull TextView pickupEditAddressTipsText, @NonNull TextView pickupNoAddressText,
      @NonNull TextView pickupPersonInfoText, @NonNull TextView pickupPhoneTitleText,
      @NonNull TextView pickupTimeTitleText, @NonNull TextView pickupTimeValueText,
      @NonNull TextView salesPriceText, @NonNull TextView specialPriceTitleText,
      @NonNull TextView specialPriceValueText, @NonNull View bottomBackgroundView,
      @NonNull View goodsBackgroundView, @NonNull View topBackgroundView,
      @NonNull View bottomView, @NonNull View dividerView, @NonNull View goodsInfoPlaceholderView,
      @NonNull View quantityView) {
    // Each argument is stored unchanged in the field of the same name. The parameter order must
    // match the call in bind exactly: many parameters share a type, so swapping two of them would
    // still compile and silently bind the wrong views.
    this.rootView = rootView;
    this.barrierAddress = barrierAddress;
    this.addButton = addButton;
    this.clearPhoneTextButton = clearPhoneTextButton;
    this.deliveryButton = deliveryButton;
    this.minusButton = minusButton;
    this.payButton = payButton;
    this.pickupButton = pickupButton;
    this.addressLayout = addressLayout;
    this.pickupAddressLayout = pickupAddressLayout;
    this.pickupInfoLayout = pickupInfoLayout;
    this.pickupPhoneInput = pickupPhoneInput;
    this.hasAddressGroup = hasAddressGroup;
    this.hasPickupAddressGroup = hasPickupAddressGroup;
    this.quantityGroup = quantityGroup;
    this.goodsImage = goodsImage;
    this.discountLayout = discountLayout;
    this.feeLayout = feeLayout;
    this.feeDiscountLayout = feeDiscountLayout;
    this.cashierList = cashierList;
    this.specsList = specsList;
    this.addressTipsText = addressTipsText;
    this.checkedSpecText = checkedSpecText;
    this.countText = countText;
    this.couponText = couponText;
    this.discountTitleText = discountTitleText;
    this.discountValueText = discountValueText;
    this.editAddressTipsText = editAddressTipsText;
    this.feeDiscountTitleText = feeDiscountTitleText;
    this.feeDiscountValueText = feeDiscountValueText;
    this.feeTitleText = feeTitleText;
    this.feeValueText = feeValueText;
    this.noAddressText = noAddressText;
    this.personInfoText = personInfoText;
    this.pickupAddressTipsText = pickupAddressTipsText;
    this.pickupEditAddressTipsText = pickupEditAddressTipsText;
    this.pickupNoAddressText = pickupNoAddressText;
    this.pickupPersonInfoText = pickupPersonInfoText;
    this.pickupPhoneTitleText = pickupPhoneTitleText;
    this.pickupTimeTitleText = pickupTimeTitleText;
    this.pickupTimeValueText = pickupTimeValueText;
    this.salesPriceText = salesPriceText;
    this.specialPriceTitleText = specialPriceTitleText;
    this.specialPriceValueText = specialPriceValueText;
    this.bottomBackgroundView = bottomBackgroundView;
    this.goodsBackgroundView = goodsBackgroundView;
    this.topBackgroundView = topBackgroundView;
    this.bottomView = bottomView;
    this.dividerView = dividerView;
    this.goodsInfoPlaceholderView = goodsInfoPlaceholderView;
    this.quantityView = quantityView;
  }

  /**
   * Returns the layout root stored at bind time. Every call returns the same object.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyGoodsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout parameters from a container and is not
    // attached. The caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyGoodsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false. That way the inflater returns the layout root
    // itself rather than the parent, and the root is what bind needs. Passing parent still lets
    // the inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_buy_goods, parent, false);
    // Attaching is done by hand after inflation. For that reason, a true attachToParent requires a
    // non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the tree under rootView in a fixed order and fails fast: the first null lookup ends
   * the search. When several views are missing, only the earliest one in the order is reported
   * until it is added. No instance is created on failure.
   */
  @NonNull
  public static BuyGoodsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is assigned before each search so that the code after the block knows which lookup
      // failed. For example, if barrier_address is present but btn_add is absent, the break
      // happens while id still holds R.id.btn_add, and the message names that id.
      id = R.id.barrier_address;
      // findChildViewById returns null, rather than throwing, when no matching descendant is
      // found. That is why each result is tested before moving on.
      Barrier barrierAddress = ViewBindings.findChildViewById(rootView, id);
      if (barrierAddress == null) {
        // The labelled break leaves only the missingId block. It skips every remaining lookup and
        // the constructor call, and goes straight to building the error.
        break missingId;
      }

      id = R.id.btn_add;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btn_clear_phone_text;
      ImageView clearPhoneTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneTextButton == null) {
        break missingId;
      }

      id = R.id.btn_delivery;
      TextView deliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButton == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.btn_pickup;
      TextView pickupButton = ViewBindings.findChildViewById(rootView, id);
      if (pickupButton == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.cl_pickup_address;
      ConstraintLayout pickupAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressLayout == null) {
        break missingId;
      }

      id = R.id.cl_pickup_info;
      ConstraintLayout pickupInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupInfoLayout == null) {
        break missingId;
      }

      id = R.id.et_pickup_phone;
      AppCompatEditText pickupPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (pickupPhoneInput == null) {
        break missingId;
      }

      id = R.id.group_has_address;
      Group hasAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (hasAddressGroup == null) {
        break missingId;
      }

      id = R.id.group_has_pickup_address;
      Group hasPickupAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (hasPickupAddressGroup == null) {
        break missingId;
      }

      id = R.id.group_quantity;
      Group quantityGroup = ViewBindings.findChildViewById(rootView, id);
      if (quantityGroup == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ShapeableImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.ll_fee;
      LinearLayout feeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeLayout == null) {
        break missingId;
      }

      id = R.id.ll_fee_discount;
      LinearLayout feeDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeDiscountLayout == null) {
        break missingId;
      }

      id = R.id.rl_cashier;
      RecyclerView cashierList = ViewBindings.findChildViewById(rootView, id);
      if (cashierList == null) {
        break missingId;
      }

      id = R.id.rl_specs;
      RecyclerView specsList = ViewBindings.findChildViewById(rootView, id);
      if (specsList == null) {
        break missingId;
      }

      id = R.id.tv_address_tips;
      TextView addressTipsText = ViewBindings.findChildViewById(rootView, id);
      if (addressTipsText == null) {
        break missingId;
      }

      id = R.id.tv_checked_spec;
      TextView checkedSpecText = ViewBindings.findChildViewById(rootView, id);
      if (checkedSpecText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TextView discountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (discountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      TextView discountValueText = ViewBindings.findChildViewById(rootView, id);
      if (discountValueText == null) {
        break missingId;
      }

      id = R.id.tv_edit_address_tips;
      TextView editAddressTipsText = ViewBindings.findChildViewById(rootView, id);
      if (editAddressTipsText == null) {
        break missingId;
      }

      id = R.id.tv_fee_discount_title;
      TextView feeDiscountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (feeDiscountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_fee_discount_value;
      TextView feeDiscountValueText = ViewBindings.findChildViewById(rootView, id);
      if (feeDiscountValueText == null) {
        break missingId;
      }

      id = R.id.tv_fee_title;
      TextView feeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (feeTitleText == null) {
        break missingId;
      }

      id = R.id.tv_fee_value;
      TextView feeValueText = ViewBindings.findChildViewById(rootView, id);
      if (feeValueText == null) {
        break missingId;
      }

      id = R.id.tv_no_address;
      TextView noAddressText = ViewBindings.findChildViewById(rootView, id);
      if (noAddressText == null) {
        break missingId;
      }

      id = R.id.tv_person_info;
      TextView personInfoText = ViewBindings.findChildViewById(rootView, id);
      if (personInfoText == null) {
        break missingId;
      }

      id = R.id.tv_pickup_address_tips;
      TextView pickupAddressTipsText = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressTipsText == null) {
        break missingId;
      }

      id = R.id.tv_pickup_edit_address_tips;
      TextView pickupEditAddressTipsText = ViewBindings.findChildViewById(rootView, id);
      if (pickupEditAddressTipsText == null) {
        break missingId;
      }

      id = R.id.tv_pickup_no_address;
      TextView pickupNoAddressText = ViewBindings.findChildViewById(rootView, id);
      if (pickupNoAddressText == null) {
        break missingId;
      }

      id = R.id.tv_pickup_person_info;
      TextView pickupPersonInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pickupPersonInfoText == null) {
        break missingId;
      }

      id = R.id.tv_pickup_phone_title;
      TextView pickupPhoneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pickupPhoneTitleText == null) {
        break missingId;
      }

      id = R.id.tv_pickup_time_title;
      TextView pickupTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pickupTimeTitleText == null) {
        break missingId;
      }

      id = R.id.tv_pickup_time_value;
      TextView pickupTimeValueText = ViewBindings.findChildViewById(rootView, id);
      if (pickupTimeValueText == null) {
        break missingId;
      }

      id = R.id.tv_sales_price;
      TextView salesPriceText = ViewBindings.findChildViewById(rootView, id);
      if (salesPriceText == null) {
        break missingId;
      }

      id = R.id.tv_special_price_title;
      TextView specialPriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (specialPriceTitleText == null) {
        break missingId;
      }

      id = R.id.tv_special_price_value;
      TextView specialPriceValueText = ViewBindings.findChildViewById(rootView, id);
      if (specialPriceValueText == null) {
        break missingId;
      }

      id = R.id.view_bg_bottom;
      View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = R.id.view_bg_goods;
      View goodsBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (goodsBackgroundView == null) {
        break missingId;
      }

      id = R.id.view_bg_top;
      View topBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundView == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.view_placeholder_goods_info;
      View goodsInfoPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoPlaceholderView == null) {
        break missingId;
      }

      // Last lookup. The order of the searches decides which id an error reports when several
      // views are missing; it does not decide which views are required, since all of them are.
      id = R.id.view_quantity;
      View quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout, so bind also requires the layout
      // root to be of that type.
      return new BuyGoodsDialogBinding((ConstraintLayout) rootView, barrierAddress, addButton,
          clearPhoneTextButton, deliveryButton, minusButton, payButton, pickupButton, addressLayout,
          pickupAddressLayout, pickupInfoLayout, pickupPhoneInput, hasAddressGroup,
          hasPickupAddressGroup, quantityGroup, goodsImage, discountLayout, feeLayout,
          feeDiscountLayout, cashierList, specsList, addressTipsText, checkedSpecText, countText,
          couponText, discountTitleText, discountValueText, editAddressTipsText,
          feeDiscountTitleText, feeDiscountValueText, feeTitleText, feeValueText, noAddressText,
          personInfoText, pickupAddressTipsText, pickupEditAddressTipsText, pickupNoAddressText,
          pickupPersonInfoText, pickupPhoneTitleText, pickupTimeTitleText, pickupTimeValueText,
          salesPriceText, specialPriceTitleText, specialPriceValueText, bottomBackgroundView,
          goodsBackgroundView, topBackgroundView, bottomView, dividerView, goodsInfoPlaceholderView,
          quantityView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name
    // (package, type and entry), so the message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException because a view that must be non-null was absent. The
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
