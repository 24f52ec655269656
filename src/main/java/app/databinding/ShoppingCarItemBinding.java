/*
 * Typed references to each view of the cart goods row, so callers skip repeated lookups. inflate
 * builds the row from the shopping_car_item layout and hands it to bind. bind looks up each child
 * by id in a fixed order, and either builds the holder or throws naming the first id it could not
 * find. The root FrameLayout is kept apart from the public fields and returned by getRoot, for an
 * adapter or parent to use as the row view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elnetro.norronia.R;

/**
 * Binding for shopping_car_item, one goods row of the cart. The row scrolls sideways to its
 * delete button (tv_sku_select).
 */
public final class ShoppingCarItemBinding {
  /**
   * Held privately and exposed only through getRoot, so callers reach the row itself and not just
   * its children.
   */
  private final FrameLayout rootView;

  public final HorizontalScrollView scrollView;

  public final ImageView cbCheck;

  public final ImageView ivGoods;

  public final TextView tvGoodsName;

  public final TextView tvSpec;

  public final TextView tvPrice;

  public final TextView tvCouponPrice;

  public final TextView btnMinus;

  public final TextView tvCount;

  public final TextView btnPlus;

  public final TextView tvDetail;

  public final TextView tvSkuSelect;

  private ShoppingCarItemBinding(FrameLayout rootView, HorizontalScrollView scrollView, ImageView cbCheck, ImageView ivGoods, TextView tvGoodsName, TextView tvSpec, TextView tvPrice, TextView tvCouponPrice, TextView btnMinus, TextView tvCount, TextView btnPlus, TextView tvDetail, TextView tvSkuSelect) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.cbCheck = cbCheck;
    this.ivGoods = ivGoods;
    this.tvGoodsName = tvGoodsName;
    this.tvSpec = tvSpec;
    this.tvPrice = tvPrice;
    this.tvCouponPrice = tvCouponPrice;
    this.btnMinus = btnMinus;
    this.tvCount = tvCount;
    this.btnPlus = btnPlus;
    this.tvDetail = tvDetail;
    this.tvSkuSelect = tvSkuSelect;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ShoppingCarItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the value handed to bind
    // is always the row's own root and not the parent, which inflate returns when it attaches.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shopping_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingCarItemBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id always holds
    // the id being looked up at that moment, so the message can name it. Lookups run in field
    // order, so if scroll_view and tv_price are both absent, the message names scroll_view.
    missingId: {
      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.cb_check;
      ImageView cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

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

      id = R.id.tv_spec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      TextView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      TextView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_sku_select;
      TextView tvSkuSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuSelect == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ShoppingCarItemBinding((FrameLayout) rootView, scrollView, cbCheck, ivGoods, tvGoodsName, tvSpec, tvPrice, tvCouponPrice, btnMinus, tvCount, btnPlus, tvDetail, tvSkuSelect);
    }
    // getResourceName turns the numeric id back into its full package:type/name resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
