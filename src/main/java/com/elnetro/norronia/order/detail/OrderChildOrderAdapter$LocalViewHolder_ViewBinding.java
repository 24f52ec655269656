/*
 * Binds the child-order name text view of an associated-order row by id, and clears it again on
 * unbind.
 */
package com.elnetro.norronia.order.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class OrderChildOrderAdapter$LocalViewHolder_ViewBinding implements Unbinder {
    private OrderChildOrderAdapter.LocalViewHolder target;

    public OrderChildOrderAdapter$LocalViewHolder_ViewBinding(OrderChildOrderAdapter.LocalViewHolder target, View source) {
        this.target = target;

        target.mTvChildOrderName = Utils.findRequiredViewAsType(source, R.id.tv_child_order_name, "field 'mTvChildOrderName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderChildOrderAdapter.LocalViewHolder target = this.target;
        // Unbinding twice throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvChildOrderName = null;
    }
}
