/*
 * Handles a tap on a goods-coupon row: stores the choice on the activity, re-creates the order
 * with all current selections, then closes the dialog.
 */
package com.elnetro.norronia.main;

import android.view.View;

import com.elnetro.norronia.main.data.ShoppingCarCreateOrderData;

class CouponItemClickListener implements View.OnClickListener {
    final CouponDialogAdapter adapter;
    final ShoppingCarCreateOrderData.Coupon coupon;

    public CouponItemClickListener(CouponDialogAdapter adapter, ShoppingCarCreateOrderData.Coupon coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        // Id 0 is the appended no-coupon entry, so it becomes null, meaning no goods coupon.
        if (coupon.id.intValue() == 0) {
            adapter.owner.goodsCouponId = null;
        } else {
            adapter.owner.goodsCouponId = coupon.id;
        }

        adapter.owner.presenter.createOrder(adapter.owner.skuCodes, adapter.owner.goodsCouponId, adapter.owner.freightCouponId, adapter.owner.selectedSkuCodes);
        adapter.dismiss();
    }
}
