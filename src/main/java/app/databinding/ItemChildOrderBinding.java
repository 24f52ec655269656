/*
 * Gives typed access to the six child views of one item_child_order row, among them the tag
 * container and the price and count texts. inflate creates the row and hands it to bind. bind
 * looks each view up by id below the root and either returns a fixed set of references or throws
 * naming the first id it could not find. Callers fill the returned views; the binding holds no
 * other state.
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
 * Binding for item_child_order, one goods row of an order in the order list.
 */
public final class ItemChildOrderBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutItem;

  public final ImageView ivGoods;

  public final TextView tvName;

  public final LinearLayout layoutTags;

  public final TextView tvPrice;

  public final TextView tvCount;

  private ItemChildOrderBinding(LinearLayout rootView, LinearLayout layoutItem, ImageView ivGoods, TextView tvName,
      LinearLayout layoutTags, TextView tvPrice, TextView tvCount) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.ivGoods = ivGoods;
    this.tvName = tvName;
    this.layoutTags = layoutTags;
    this.tvPrice = tvPrice;
    this.tvCount = tvCount;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChildOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater sees parent only to build layout params. Attaching is left to the explicit
    // addView below, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_child_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildOrderBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when a break leaves the block, id still holds
      // the view that was not found. The lookups run in the order listed here, so only the first
      // missing one is reported; if iv_goods and tv_count were both absent, the message would name
      // iv_goods.
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the layout's own root to be a LinearLayout. Any other root type fails
      // here with a ClassCastException, not with the missing-id error.
      return new ItemChildOrderBinding((LinearLayout) rootView, layoutItem, ivGoods, tvName, layoutTags, tvPrice, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
