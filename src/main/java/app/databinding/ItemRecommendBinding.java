/*
 * Exposes the six child views of one item_recommend card: goods image, name, member tag, two price
 * texts and the add-to-cart image. inflate builds the card and bind resolves the views by id
 * beneath the root. bind throws naming the first id it cannot find, and otherwise returns fixed
 * references with the LinearLayout root. The binding only holds views; it sets no data and no
 * listeners.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Binding for item_recommend, one recommended goods card.
 */
public final class ItemRecommendBinding {
  private final LinearLayout rootView;

  public final ImageView ivGoods;

  public final TextView tvGoodsName;

  public final TextView tvMemberTag;

  public final TextView tvPrice;

  public final TextView tvSalePrice;

  /**
   * Despite the btn prefix this is an ImageView, and it is looked up as one. Any click handling
   * must be attached by the caller.
   */
  public final ImageView btnAddCart;

  private ItemRecommendBinding(LinearLayout rootView, ImageView ivGoods, TextView tvGoodsName, TextView tvMemberTag, TextView tvPrice, TextView tvSalePrice, ImageView btnAddCart) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvGoodsName = tvGoodsName;
    this.tvMemberTag = tvMemberTag;
    this.tvPrice = tvPrice;
    this.tvSalePrice = tvSalePrice;
    this.btnAddCart = btnAddCart;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the card layout params from that container.
    // The card joins parent only through the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecommendBinding bind(View rootView) {
    int id;
    missingId: {
      // The id is recorded before each search, so a break leaves it pointing at the view that was
      // not found. Checks go image, name, member tag, price, sale price, add-cart, and the
      // earliest missing one is the one reported.
      id = R.id.iv_goods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_member_tag;
      TextView tvMemberTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.btn_add_cart;
      ImageView btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      // The layout's root must itself be a LinearLayout for this cast to succeed. A mismatch
      // throws ClassCastException after all six lookups have passed.
      return new ItemRecommendBinding((LinearLayout) rootView, ivGoods, tvGoodsName, tvMemberTag, tvPrice, tvSalePrice, btnAddCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
