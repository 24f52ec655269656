/*
 * Gives typed access to the discount_popup layout: the root LinearLayout plus one ImageView and
 * seven TextViews, all required. Each inflate overload inflates the layout and passes the root to
 * bind. bind finds the eight views in a fixed order and throws a NullPointerException naming the
 * first absent id, so no field of a returned binding is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Views of discount_popup: the price breakdown of the buy sheet.
 */
public final class DiscountPopupBinding {
  /**
   * Returned by getRoot; bind casts the root view to LinearLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView goodsTotalText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView freightPriceText;

  @NonNull
  public final TextView freightTitleText;

  @NonNull
  public final TextView freightFeeText;

  @NonNull
  public final TextView discountText;

  /**
   * Private, so instances are built only by bind once every lookup has succeeded.
   */
  private DiscountPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView quantityText, @NonNull TextView goodsTotalText, @NonNull TextView couponText, @NonNull TextView freightPriceText, @NonNull TextView freightTitleText, @NonNull TextView freightFeeText, @NonNull TextView discountText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.quantityText = quantityText;
    this.goodsTotalText = goodsTotalText;
    this.couponText = couponText;
    this.freightPriceText = freightPriceText;
    this.freightTitleText = freightTitleText;
    this.freightFeeText = freightFeeText;
    this.discountText = discountText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; the addView below does it, and that needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.discount_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountPopupBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it is the id that was not found.
    int id;
    // A failed lookup breaks to the throw after this block; the block itself only ends by
    // returning.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.tv_goods_total;
      TextView goodsTotalText = ViewBindings.findChildViewById(rootView, id);
      if (goodsTotalText == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.tv_freight_price;
      TextView freightPriceText = ViewBindings.findChildViewById(rootView, id);
      if (freightPriceText == null) {
        break missingId;
      }

      id = R.id.tv_freight_title;
      TextView freightTitleText = ViewBindings.findChildViewById(rootView, id);
      if (freightTitleText == null) {
        break missingId;
      }

      id = R.id.tv_freight_fee;
      TextView freightFeeText = ViewBindings.findChildViewById(rootView, id);
      if (freightFeeText == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      return new DiscountPopupBinding((LinearLayout) rootView, closeButton, quantityText, goodsTotalText, couponText, freightPriceText, freightTitleText, freightFeeText, discountText);
    }
    // For example, a missing tv_freight_fee is reported by its full resource name, with package
    // and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
