/*
 * Collects the twenty-two views of the shopping_car page under a FrameLayout root. These are the
 * header controls, empty state, cart, coupon and recommendation lists, amount and discount rows,
 * the bottom bar with select-all, total and settle, and the expandable overlay with its mask.
 * inflate creates the page without a parent and passes it to bind. bind looks up each view by id
 * in a fixed order and throws on the first one absent. The result is a set of final references
 * that callers use to populate and wire the page.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Binding for shopping_car, the cart page: title row, empty state, cart and coupon lists, the
 * bottom bar with totals, and the discount-detail panel over the page.
 */
public final class ShoppingCarBinding {
  private final FrameLayout rootView;

  /**
   * statusBar, and expandMask further on, are plain View fields, so any kind of view with those
   * ids is accepted.
   */
  public final View statusBar;

  public final ImageView back;

  public final TextView cartCount;

  public final TextView manage;

  public final ImageView customerService;

  public final LinearLayout emptyLayout;

  public final TextView goHome;

  public final RecyclerView cartList;

  public final RecyclerView couponList;

  public final LinearLayout amountLayout;

  public final TextView goodsAmount;

  public final TextView discountAmount;

  public final TextView payAmount;

  public final LinearLayout discountLayout;

  public final TextView discountDetail;

  public final ImageView expandArrow;

  /**
   * checkAll and settle are TextViews, so any checked state or click behaviour has to be driven by
   * the caller on plain text views.
   */
  public final TextView checkAll;

  public final TextView totalPrice;

  public final TextView settle;

  /**
   * expandLayout is a FrameLayout, so it can stack the mask and panel content as layers.
   */
  public final FrameLayout expandLayout;

  public final View expandMask;

  public final RecyclerView recommendList;

  private ShoppingCarBinding(FrameLayout rootView, View statusBar, ImageView back, TextView cartCount, TextView manage, ImageView customerService, LinearLayout emptyLayout, TextView goHome, RecyclerView cartList, RecyclerView couponList, LinearLayout amountLayout, TextView goodsAmount, TextView discountAmount, TextView payAmount, LinearLayout discountLayout, TextView discountDetail, ImageView expandArrow, TextView checkAll, TextView totalPrice, TextView settle, FrameLayout expandLayout, View expandMask, RecyclerView recommendList) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.back = back;
    this.cartCount = cartCount;
    this.manage = manage;
    this.customerService = customerService;
    this.emptyLayout = emptyLayout;
    this.goHome = goHome;
    this.cartList = cartList;
    this.couponList = couponList;
    this.amountLayout = amountLayout;
    this.goodsAmount = goodsAmount;
    this.discountAmount = discountAmount;
    this.payAmount = payAmount;
    this.discountLayout = discountLayout;
    this.discountDetail = discountDetail;
    this.expandArrow = expandArrow;
    this.checkAll = checkAll;
    this.totalPrice = totalPrice;
    this.settle = settle;
    this.expandLayout = expandLayout;
    this.expandMask = expandMask;
    this.recommendList = recommendList;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-taking overload. The page is always inflated with a null parent, so the
   * inflater applies no parent layout params to the root, and whoever attaches it must supply
   * them.
   */
  public static ShoppingCarBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.shopping_car, null, false));
  }

  public static ShoppingCarBinding bind(View rootView) {
    // id records each lookup's value before the search, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      // The twenty-two lookups run top to bottom, from status_bar first to recommend_list last. If
      // both cart_list (eighth) and expand_mask (twenty-first) were missing, the message would
      // name cart_list and expand_mask would never be searched.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cart_count;
      TextView cartCount = ViewBindings.findChildViewById(rootView, id);
      if (cartCount == null) {
        break missingId;
      }

      id = R.id.manage;
      TextView manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.customer_service;
      ImageView customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      // empty_layout and cart_list are both required. A page that shows only one of them must
      // still contain the other, for example by hiding it, or bind fails.
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.cart_list;
      RecyclerView cartList = ViewBindings.findChildViewById(rootView, id);
      if (cartList == null) {
        break missingId;
      }

      id = R.id.coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.goods_amount;
      TextView goodsAmount = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmount == null) {
        break missingId;
      }

      id = R.id.discount_amount;
      TextView discountAmount = ViewBindings.findChildViewById(rootView, id);
      if (discountAmount == null) {
        break missingId;
      }

      id = R.id.pay_amount;
      TextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discount_detail;
      TextView discountDetail = ViewBindings.findChildViewById(rootView, id);
      if (discountDetail == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.check_all;
      TextView checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.settle;
      TextView settle = ViewBindings.findChildViewById(rootView, id);
      if (settle == null) {
        break missingId;
      }

      // The overlay views expand_layout and expand_mask are required like the rest, even while the
      // panel is hidden.
      id = R.id.expand_layout;
      FrameLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.expand_mask;
      View expandMask = ViewBindings.findChildViewById(rootView, id);
      if (expandMask == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed. A ClassCastException here means
      // all lookups passed but the root type changed.
      return new ShoppingCarBinding((FrameLayout) rootView, statusBar, back, cartCount, manage, customerService, emptyLayout, goHome, cartList, couponList, amountLayout, goodsAmount, discountAmount, payAmount, discountLayout, discountDetail, expandArrow, checkAll, totalPrice, settle, expandLayout, expandMask, recommendList);
    }
    // getResourceName expands the int left in id into its full resource name. The message
    // therefore identifies which of the twenty-two views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
