/*
 * Looks up the five views ShoppingClassifyFragment needs by id and assigns them to its fields;
 * unbind nulls those fields again. A missing id makes the lookup fail at bind time, and unbind may
 * run only once.
 */
package com.elnetro.norronia.index.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class ShoppingClassifyFragment_ViewBinding implements Unbinder {
  private ShoppingClassifyFragment target;

  public ShoppingClassifyFragment_ViewBinding(ShoppingClassifyFragment target, View source) {
    this.target = target;

    target.mStateViewHolder = Utils.findRequiredView(source, R.id.status_view_holder_search, "field 'mStateViewHolder'");
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_classify_left_recycler, "field 'lRecyclerView'", RecyclerView.class);
    target.rRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_classify_right_recycler, "field 'rRecyclerView'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShoppingClassifyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateViewHolder = null;
    target.lRecyclerView = null;
    target.rRecyclerView = null;
    target.ivBack = null;
    target.ivSearch = null;
  }
}
