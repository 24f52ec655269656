/*
 * Binds the shopping cart item info layout: three action TextViews, SKU image, name, price and
 * quantity texts, a specs FlowLayout, a LinearLayout container and a tag FlowLayout, all under a
 * ConstraintLayout root. inflate creates the tree under an optional parent and passes it to bind,
 * which resolves ten ids in a fixed order and throws on the first missing one. Field names do not
 * follow the layout ids, so bind holds the only mapping between them and must be kept in step with
 * the layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class ShoppingCarViewInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.btn1; secondButton and thirdButton take btn2 and btn3 in the same order.
   */
  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final TextView thirdButton;

  /**
   * The five sku fields take the ids prefixed confirm_order_skuinfo_, with skuSpecsLayout on the
   * specs id.
   */
  @NonNull
  public final ImageView skuIcon;

  @NonNull
  public final TextView skuNameText;

  @NonNull
  public final TextView skuPriceText;

  @NonNull
  public final TextView skuQuantityText;

  @NonNull
  public final FlowLayout skuSpecsLayout;

  /**
   * Found by id among the children, so it is a separate view from the root.
   */
  @NonNull
  public final LinearLayout containerShoppingInfo;

  /**
   * Looked up under item_tag_layout, a different FlowLayout from skuSpecsLayout.
   */
  @NonNull
  public final FlowLayout itemTagLayout;

  private ShoppingCarViewInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstButton,
      @NonNull TextView secondButton, @NonNull TextView thirdButton, @NonNull ImageView skuIcon,
      @NonNull TextView skuNameText, @NonNull TextView skuPriceText,
      @NonNull TextView skuQuantityText, @NonNull FlowLayout skuSpecsLayout,
      @NonNull LinearLayout containerShoppingInfo, @NonNull FlowLayout itemTagLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.skuIcon = skuIcon;
    this.skuNameText = skuNameText;
    this.skuPriceText = skuPriceText;
    this.skuQuantityText = skuQuantityText;
    this.skuSpecsLayout = skuSpecsLayout;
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
    // The view is created detached and only joined to parent through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shopping_car_view_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCarViewInfoBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in this order; for example, if btn1, btn2 and btn3 exist but
    // confirm_order_skuinfo_icon does not, the error names the icon id and the six lookups after
    // it are skipped.
    missingId: {
      id = R.id.btn1;
      TextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.btn3;
      TextView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.confirm_order_skuinfo_icon;
      ImageView skuIcon = ViewBindings.findChildViewById(rootView, id);
      if (skuIcon == null) {
        break missingId;
      }

      id = R.id.confirm_order_skuinfo_name;
      TextView skuNameText = ViewBindings.findChildViewById(rootView, id);
      if (skuNameText == null) {
        break missingId;
      }

      id = R.id.confirm_order_skuinfo_price;
      TextView skuPriceText = ViewBindings.findChildViewById(rootView, id);
      if (skuPriceText == null) {
        break missingId;
      }

      id = R.id.confirm_order_skuinfo_quantity;
      TextView skuQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (skuQuantityText == null) {
        break missingId;
      }

      id = R.id.confirm_order_skuinfo_specs;
      FlowLayout skuSpecsLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuSpecsLayout == null) {
        break missingId;
      }

      id = R.id.container_shopping_info;
      LinearLayout containerShoppingInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerShoppingInfo == null) {
        break missingId;
      }

      id = R.id.item_tag_layout;
      FlowLayout itemTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTagLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children are found, so a root that is not a
      // ConstraintLayout throws a ClassCastException at this point.
      return new ShoppingCarViewInfoBinding((ConstraintLayout) rootView, firstButton, secondButton, thirdButton,
          skuIcon, skuNameText, skuPriceText,
          skuQuantityText, skuSpecsLayout, containerShoppingInfo,
          itemTagLayout);
    }
    // getResourceName gives a "package:id/name" string, for example one ending in "id/secondButton" when
    // secondButton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only through a break, so no partly filled instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
