package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Typed references for shopping_car_view_info, a ConstraintLayout root with ten required children.
 */
public final class ShoppingCarViewInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final ImageView confirmOrderSkuinfoIcon;

  @NonNull
  public final TextView confirmOrderSkuinfoName;

  @NonNull
  public final TextView confirmOrderSkuinfoPrice;

  @NonNull
  public final TextView confirmOrderSkuinfoQuantity;

  @NonNull
  public final FlowLayout confirmOrderSkuinfoSpecs;

  @NonNull
  public final LinearLayout containerShoppingInfo;

  @NonNull
  public final FlowLayout itemTagLayout;

  private ShoppingCarViewInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull TextView btn3, @NonNull ImageView confirmOrderSkuinfoIcon,
      @NonNull TextView confirmOrderSkuinfoName, @NonNull TextView confirmOrderSkuinfoPrice,
      @NonNull TextView confirmOrderSkuinfoQuantity, @NonNull FlowLayout confirmOrderSkuinfoSpecs,
      @NonNull LinearLayout containerShoppingInfo, @NonNull FlowLayout itemTagLayout) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.confirmOrderSkuinfoIcon = confirmOrderSkuinfoIcon;
    this.confirmOrderSkuinfoName = confirmOrderSkuinfoName;
    this.confirmOrderSkuinfoPrice = confirmOrderSkuinfoPrice;
    this.confirmOrderSkuinfoQuantity = confirmOrderSkuinfoQuantity;
    this.confirmOrderSkuinfoSpecs = confirmOrderSkuinfoSpecs;
    this.containerShoppingInfo = containerShoppingInfo;
    this.itemTagLayout = itemTagLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCarViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned root as this layout, not parent. addView follows
    // only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.shopping_car_view_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCarViewInfoBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in a fixed order. The first that returns null breaks out, leaving id on that
    // view so the message names it; views after it are never looked up.
    missingId: {
      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.confirm_order_skuinfo_icon;
      ImageView confirmOrderSkuinfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSkuinfoIcon == null) {
        break missingId;
      }

      id = R.id.confirm_order_skuinfo_name;
      TextView confirmOrderSkuinfoName = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSkuinfoName == null) {
        break missingId;
      }

      id = R.id.confirm_order_skuinfo_price;
      TextView confirmOrderSkuinfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSkuinfoPrice == null) {
        break missingId;
      }

      id = R.id.confirm_order_skuinfo_quantity;
      TextView confirmOrderSkuinfoQuantity = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSkuinfoQuantity == null) {
        break missingId;
      }

      id = R.id.confirm_order_skuinfo_specs;
      FlowLayout confirmOrderSkuinfoSpecs = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSkuinfoSpecs == null) {
        break missingId;
      }

      id = R.id.container_shopping_info;
      // containerShoppingInfo is a child found by id. It is not the root, unlike the container
      // fields that reuse their root.
      LinearLayout containerShoppingInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerShoppingInfo == null) {
        break missingId;
      }

      // Resource ids are app-wide, and item_tag_layout also appears in item_tying_sale_goods. The
      // lookup is limited to rootView's descendants, so only this layout's view is found.
      id = R.id.item_tag_layout;
      FlowLayout itemTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTagLayout == null) {
        break missingId;
      }

      return new ShoppingCarViewInfoBinding((ConstraintLayout) rootView, btn1, btn2, btn3,
          confirmOrderSkuinfoIcon, confirmOrderSkuinfoName, confirmOrderSkuinfoPrice,
          confirmOrderSkuinfoQuantity, confirmOrderSkuinfoSpecs, containerShoppingInfo,
          itemTagLayout);
    }
    // getResourceName gives a "package:id/name" string, for example one ending in "id/btn2" when
    // btn2 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
