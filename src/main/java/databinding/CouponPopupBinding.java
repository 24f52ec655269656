/*
 * Gives typed access to the coupon_popup layout: the root LinearLayout and eleven required child
 * views, held in final fields. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks each id up in a fixed order and builds the binding only once every view is
 * found. The first absent id stops the lookup and is reported in a NullPointerException, so a
 * caller gets either a binding with no null view or an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Views of coupon_popup: the usable and unusable coupon lists and the amounts of the buy sheet.
 */
public final class CouponPopupBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root to LinearLayout, so a layout whose
   * root is another type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final TextView availableCouponTitle;

  @NonNull
  public final RecyclerView availableCouponList;

  @NonNull
  public final TextView unavailableCouponTitle;

  @NonNull
  public final RecyclerView unavailableCouponList;

  @NonNull
  public final TextView goodsTotalText;

  @NonNull
  public final TextView couponDiscountText;

  @NonNull
  public final TextView selectedCouponText;

  @NonNull
  public final TextView payTotalText;

  @NonNull
  public final TextView manageButton;

  /**
   * Private, so every instance comes from bind after all eleven lookups have succeeded.
   */
  private CouponPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView clearButton, @NonNull LinearLayout couponContainer, @NonNull TextView availableCouponTitle, @NonNull RecyclerView availableCouponList, @NonNull TextView unavailableCouponTitle, @NonNull RecyclerView unavailableCouponList, @NonNull TextView goodsTotalText, @NonNull TextView couponDiscountText, @NonNull TextView selectedCouponText, @NonNull TextView payTotalText, @NonNull TextView manageButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.couponContainer = couponContainer;
    this.availableCouponTitle = availableCouponTitle;
    this.availableCouponList = availableCouponList;
    this.unavailableCouponTitle = unavailableCouponTitle;
    this.unavailableCouponList = unavailableCouponList;
    this.goodsTotalText = goodsTotalText;
    this.couponDiscountText = couponDiscountText;
    this.selectedCouponText = selectedCouponText;
    this.payTotalText = payTotalText;
    this.manageButton = manageButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build LayoutParams; the addView below does the attaching, and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.coupon_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponPopupBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Any null lookup breaks out of this block to the throw below; the block otherwise ends only
    // by returning.
    missingId: {
      id = R.id.tv_clear;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.ll_coupon_container;
      LinearLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.tv_available_coupon_title;
      TextView availableCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableCouponTitle == null) {
        break missingId;
      }

      id = R.id.rl_available_coupon;
      RecyclerView availableCouponList = ViewBindings.findChildViewById(rootView, id);
      if (availableCouponList == null) {
        break missingId;
      }

      id = R.id.tv_unavailable_coupon_title;
      TextView unavailableCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (unavailableCouponTitle == null) {
        break missingId;
      }

      id = R.id.rl_unavailable_coupon;
      RecyclerView unavailableCouponList = ViewBindings.findChildViewById(rootView, id);
      if (unavailableCouponList == null) {
        break missingId;
      }

      id = R.id.tv_goods_total;
      TextView goodsTotalText = ViewBindings.findChildViewById(rootView, id);
      if (goodsTotalText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      TextView couponDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountText == null) {
        break missingId;
      }

      id = R.id.tv_selected_coupon;
      TextView selectedCouponText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCouponText == null) {
        break missingId;
      }

      id = R.id.tv_pay_total;
      TextView payTotalText = ViewBindings.findChildViewById(rootView, id);
      if (payTotalText == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      // Reached only when all eleven views are present.
      return new CouponPopupBinding((LinearLayout) rootView, clearButton, couponContainer, availableCouponTitle, availableCouponList, unavailableCouponTitle, unavailableCouponList, goodsTotalText, couponDiscountText, selectedCouponText, payTotalText, manageButton);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing
    // tv_pay_total is reported by that name with its package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
