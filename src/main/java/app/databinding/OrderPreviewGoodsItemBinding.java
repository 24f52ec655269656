/*
 * Binds one goods row of an order preview to its image, name, spec, price and count views. inflate
 * creates the row from its item layout and attaches it only when asked. bind resolves the five
 * children in order and stops at the first absent one, naming it in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

public final class OrderPreviewGoodsItemBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivGoods;

  public final TextView tvCount;

  public final TextView tvGoodsName;

  public final TextView tvPrice;

  public final TextView tvSpec;

  private OrderPreviewGoodsItemBinding(ConstraintLayout rootView, ImageView ivGoods,
      TextView tvCount, TextView tvGoodsName, TextView tvPrice, TextView tvSpec) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvCount = tvCount;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.tvSpec = tvSpec;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, so callers always supply the container whose layout
   * parameters the row receives. Pass false when the container adds the row itself later, since
   * true calls addView at once.
   */
  public static OrderPreviewGoodsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shopping_car_order_preview_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderPreviewGoodsItemBinding bind(View rootView) {
    int id;
    missingId: {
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

      id = R.id.tv_spec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      // The root cast runs only after the five lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new OrderPreviewGoodsItemBinding((ConstraintLayout) rootView, ivGoods, tvCount,
          tvGoodsName, tvPrice, tvSpec);
    }
    // For example, "com.elnetro.norronia:id/tv_spec" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
