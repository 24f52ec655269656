/*
 * Lists freight coupons in a ChooseDialog, one text row each, and gives each row a listener that
 * records the pick on the order activity. A row is marked selected when its coupon id equals the
 * long argument l.
 */
package com.elnetro.norronia.main;

import android.app.Activity;

import com.elnetro.norronia.R;
import com.elnetro.norronia.main.data.ShoppingCarCreateOrderData;

import java.util.List;

import checkout.view.ChooseDialog;
import app.order.adapter.BaseViewHolder2;

class FreightCouponDialogAdapter extends ChooseDialog<ShoppingCarCreateOrderData.Coupon> {

    /**
     * Order activity whose freight coupon field and presenter the row listeners update.
     */
    final ShoppingCarCreateOrderActivity owner;

    public FreightCouponDialogAdapter(ShoppingCarCreateOrderActivity owner, Activity activity, List<ShoppingCarCreateOrderData.Coupon> freightTicketList) {
        super(activity, freightTicketList);this.owner = owner;
    }

    @Override
    public void onItemBind(BaseViewHolder2 baseViewHolder2, ShoppingCarCreateOrderData.Coupon coupon, int i, long l) {
        baseViewHolder2.setText(R.id.dialog_choose_item_text, coupon.name);
        // Example: with no freight coupon chosen the activity calls show(0), so the appended
        // no-coupon entry (id 0) is the selected row.
        baseViewHolder2.setSelected(R.id.dialog_choose_item_text, coupon.id.intValue() == l);
        baseViewHolder2.setVisible(R.id.dialog_choose_item_text, true);
        baseViewHolder2.setOnClickListener(R.id.dialog_choose_item_text, new FreightCouponItemClickListener(this,coupon));
    }
}
