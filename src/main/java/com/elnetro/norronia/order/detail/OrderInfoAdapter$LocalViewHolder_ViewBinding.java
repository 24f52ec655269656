/*
 * Binds the six view fields of an OrderInfoAdapter.LocalViewHolder to views inside one row and
 * clears them again. The constructor looks up each id under the source view with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type, so the row
 * layout must contain all six ids with the matching widget classes. unbind nulls the same fields
 * and works once only.
 */
package com.elnetro.norronia.order.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

public class OrderInfoAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private OrderInfoAdapter.LocalViewHolder target;

  public OrderInfoAdapter$LocalViewHolder_ViewBinding(OrderInfoAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is scoped to source, the row's root, so ids are resolved within this row and not
    // across the whole screen.
    target.mIvSkuinfoIcon = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_icon, "field 'mIvSkuinfoIcon'", ImageView.class);
    target.mTvSkuinfoName = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_name, "field 'mTvSkuinfoName'", TextView.class);
    target.mFlShkuinfoSpecs = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_specs, "field 'mFlShkuinfoSpecs'", FlowLayout.class);
    target.mTvSkuinfoPrice = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_price, "field 'mTvSkuinfoPrice'", TextView.class);
    target.mTvSkuninfoQuantity = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_quantity, "field 'mTvSkuninfoQuantity'", TextView.class);
    target.itemTagLayout = Utils.findRequiredViewAsType(source, R.id.item_tag_layout, "field 'itemTagLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    OrderInfoAdapter.LocalViewHolder target = this.target;
    // A second unbind lands here, because the first call has already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding holds no holder even
    // if clearing is cut short.
    this.target = null;

    target.mIvSkuinfoIcon = null;
    target.mTvSkuinfoName = null;
    target.mFlShkuinfoSpecs = null;
    target.mTvSkuinfoPrice = null;
    target.mTvSkuninfoQuantity = null;
    target.itemTagLayout = null;
  }
}
