/*
 * Wraps the eleven child views of one usable-coupon row: the same coupon block and hour, minute
 * and second countdown texts as the unusable row, plus the ivSelect image. Either inflate variant
 * creates the row and passes it to bind. bind looks up every view by id under the root, in a fixed
 * order, and throws naming the first one missing. Otherwise it returns an instance whose final
 * fields point at those views for the row's lifetime.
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
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Views of item_discount_desc_coupon_useable: one usable coupon row with its countdown and check mark.
 */
public final class ItemDiscountDescCouponUseableBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  /**
   * ivSelect is the only view this row has beyond the unusable-coupon row. Code that handles both
   * bindings can only reach it through this class.
   */
  @NonNull
  public final ImageView ivSelect;

  private ItemDiscountDescCouponUseableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout couponLayout, @NonNull TextView tvPrice, @NonNull TextView tvQuota, @NonNull TextView tvName, @NonNull TextView tvExpire, @NonNull LinearLayout countdownLayout, @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.tvPrice = tvPrice;
    this.tvQuota = tvQuota;
    this.tvName = tvName;
    this.tvExpire = tvExpire;
    this.countdownLayout = countdownLayout;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.ivSelect = ivSelect;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountDescCouponUseableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container until one is given when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountDescCouponUseableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded to the inflater. Attaching is done by the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discount_desc_coupon_useable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountDescCouponUseableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches below rootView, and the ids are checked in this order ending with
      // iv_select. If only iv_select were missing, all nine earlier lookups would still run before
      // the throw.
      id = R.id.ll_coupon;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The id is iv_select and the field is ivSelect. This last check means a layout without the
      // image fails to bind at all; it does not yield a row whose image is null.
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups found a view. The cast then needs the layout's
      // root to be a LinearLayout, or it throws ClassCastException.
      return new ItemDiscountDescCouponUseableBinding((LinearLayout) rootView, couponLayout, tvPrice, tvQuota, tvName, tvExpire, countdownLayout, tvHour, tvMinute, tvSecond, ivSelect);
    }
    // Only reached by a break, with id holding the failed lookup's value. The resulting
    // NullPointerException carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
