/*
 * Gives the receipt-confirmation dialog's views to callers as typed fields: a confirm button, two
 * FlowLayout containers, a goods image and six text fields, all under a ConstraintLayout root.
 * Only the three-argument inflate exists here, so callers must pass parent and attachToParent
 * explicitly, even when they want no parent. inflate passes the root to bind, which checks each
 * view in field order and throws, naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

public final class ConfirmReceiptDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  /**
   * Both containers are the project's own FlowLayout type. This class only holds them and adds no
   * children to either.
   */
  @NonNull
  public final FlowLayout specsLayout;

  @NonNull
  public final FlowLayout tagLayout;

  /**
   * A plain ImageView here, whereas the buy-goods binding holds a ShapeableImageView under the
   * same iv_goods id name. Each layout decides the type of its own view with that id.
   */
  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final TextView payPriceText;

  @NonNull
  public final TextView payPriceTitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView titleText;

  private ConfirmReceiptDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull FlowLayout specsLayout,
      @NonNull FlowLayout tagLayout, @NonNull ImageView goodsImage,
      @NonNull TextView goodsNameText, @NonNull TextView payPriceText,
      @NonNull TextView payPriceTitleText, @NonNull TextView priceText,
      @NonNull TextView quantityText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.specsLayout = specsLayout;
    this.tagLayout = tagLayout;
    this.goodsImage = goodsImage;
    this.goodsNameText = goodsNameText;
    this.payPriceText = payPriceText;
    this.payPriceTitleText = payPriceTitleText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmReceiptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root bind expects. A true
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_confirm_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmReceiptDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each search so the code after the block can report which lookup failed.
      // For example, a layout without item_tag_layout breaks with id equal to
      // R.id.item_tag_layout, and the views after it are never searched.
      id = R.id.btn_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.item_specs_layout;
      FlowLayout specsLayout = ViewBindings.findChildViewById(rootView, id);
      if (specsLayout == null) {
        break missingId;
      }

      id = R.id.item_tag_layout;
      FlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView goodsNameText = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameText == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView payPriceText = ViewBindings.findChildViewById(rootView, id);
      if (payPriceText == null) {
        break missingId;
      }

      id = R.id.tv_pay_price_title;
      TextView payPriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (payPriceTitleText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ConfirmReceiptDialogBinding((ConstraintLayout) rootView, confirmButton,
          specsLayout, tagLayout, goodsImage, goodsNameText, payPriceText, payPriceTitleText,
          priceText, quantityText, titleText);
    }
    // Turns the failing numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
