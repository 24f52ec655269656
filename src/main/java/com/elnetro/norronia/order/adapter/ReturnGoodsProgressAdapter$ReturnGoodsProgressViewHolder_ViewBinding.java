/*
 * Binds the five view fields of a return-progress view holder to views looked up by id in the
 * row's root view, and nulls them on unbind so the holder no longer references the row.
 */
package com.elnetro.norronia.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;

public class ReturnGoodsProgressAdapter$ReturnGoodsProgressViewHolder_ViewBinding implements Unbinder {
    private ReturnGoodsProgressAdapter.ReturnGoodsProgressViewHolder target;

    public ReturnGoodsProgressAdapter$ReturnGoodsProgressViewHolder_ViewBinding(ReturnGoodsProgressAdapter.ReturnGoodsProgressViewHolder target, View source) {
        this.target = target;

        // Butter Knife's required lookups throw IllegalStateException when a view id is missing
        // from the layout or the view has the wrong type, so a layout change fails here at bind
        // time.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The divider is a plain View field, so it uses the untyped lookup.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvReturnGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_detail, "field 'tvReturnGoodsDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnGoodsProgressAdapter.ReturnGoodsProgressViewHolder target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.viewLine = null;
        target.tvReturnGoodsDetail = null;
    }
}
