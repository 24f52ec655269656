/*
 * Binds one tying-sale goods item layout whose root is a LinearLayout: a specs FlowLayout, a tag
 * FlowLayout, a goods image and count, name and price texts. inflate reads the
 * item_tying_sale_goods layout and passes the result to bind. bind exposes the root again as
 * container and throws on the first absent child id, naming it by its resource name.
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
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

public final class TyingSaleGoodsItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout confirmOrderSkuinfoSpecs;

  /**
   * Same object as the root, so getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FlowLayout itemTagLayout;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrice;

  private TyingSaleGoodsItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout confirmOrderSkuinfoSpecs, @NonNull LinearLayout container,
      @NonNull FlowLayout itemTagLayout, @NonNull ImageView ivGoods, @NonNull TextView tvCount,
      @NonNull TextView tvGoodsName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.confirmOrderSkuinfoSpecs = confirmOrderSkuinfoSpecs;
    this.container = container;
    this.itemTagLayout = itemTagLayout;
    this.ivGoods = ivGoods;
    this.tvCount = tvCount;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TyingSaleGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_tying_sale_goods; its name does not match the class name, so
    // this reference is what ties the two together.
    View root = inflater.inflate(R.layout.item_tying_sale_goods, parent, false);
    // attachToParent true with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyingSaleGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_order_skuinfo_specs;
      FlowLayout confirmOrderSkuinfoSpecs = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSkuinfoSpecs == null) {
        break missingId;
      }

      // The cast runs after the specs lookup, so a root that is not a LinearLayout but holds
      // confirm_order_skuinfo_specs throws a ClassCastException before the remaining ids are
      // checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.item_tag_layout;
      FlowLayout itemTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTagLayout == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView and container receive the same LinearLayout.
      return new TyingSaleGoodsItemBinding((LinearLayout) rootView, confirmOrderSkuinfoSpecs,
          container, itemTagLayout, ivGoods, tvCount, tvGoodsName, tvPrice);
    }
    // For example, a missing tv_count leaves id at R.id.tv_count, and tv_goods_name and tv_price
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
