/*
 * Bottom-anchored dialog that lists coupon cards and lets the user act on one by tapping it. A tap
 * passes the card and the activity to a CouponReceiver built with this dialog as its
 * CouponCallback. Both callback methods only redraw the list, so each row's label is recomputed
 * from the card's current isReceive value. Typical use is construct, then setCardList, then show.
 */
package com.elnetro.norronia.shopping.coupon;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;
import com.elnetro.norronia.model.bean.response.ShoppingCouponListBean;

import java.util.ArrayList;
import java.util.List;

import shop.coupon.CouponCallback;
import shop.coupon.CouponReceiver;

/**
 * 商品详情的领券弹窗：底部的优惠券列表，点一张券领取（已领取的券按它的跳转去使用）
 */
public class ShoppingCouponDialog implements CouponCallback {

    private final Activity activity;
    private final BaseDialog dialog;
    private final CouponAdapter adapter = new CouponAdapter();
    /**
     * This dialog is passed in as the CouponCallback whose two methods are implemented below.
     */
    private final CouponReceiver couponReceiver = new CouponReceiver(this);

    public ShoppingCouponDialog(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shopping_coupon, null);
        RecyclerView couponList = view.findViewById(R.id.rl_coupon);
        couponList.setLayoutManager(new LinearLayoutManager(activity));
        couponList.setAdapter(adapter);
        dialog = new BaseDialog(activity, view, R.style.customerDialog, Gravity.BOTTOM, true);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        // The clicked position indexes the adapter's current data, so it refers to the list last
        // given to setCardList.
        adapter.setOnItemClickListener((a, v, position) -> couponReceiver.receiveCoupon(adapter.getData().get(position), activity));
    }

    public void setCardList(List<ShoppingCouponListBean.CardListBean> cardList) {
        // A null list is replaced with an empty one, which clears the rows.
        adapter.setList(cardList == null ? new ArrayList<ShoppingCouponListBean.CardListBean>() : cardList);
    }

    public void show() {
        // Skips show when the dialog is already visible, so repeated calls do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onCouponReceived(ShoppingCouponListBean.CardListBean coupon) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCouponUpdated() {
        adapter.notifyDataSetChanged();
    }

    private static class CouponAdapter extends BaseQuickAdapter<ShoppingCouponListBean.CardListBean, BaseViewHolder> {

        CouponAdapter() {
            super(R.layout.item_shopping_coupon);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShoppingCouponListBean.CardListBean card) {
            holder.setText(R.id.tv_coupon_price, "¥" + card.getPrice());
            holder.setText(R.id.tv_coupon_name, card.getName());
            holder.setText(R.id.tv_coupon_date, card.getEffectiveDate() + " - " + card.getFailureDate());
            // isReceive of 1 gives the use label; any other value gives the claim label.
            holder.setText(R.id.tv_coupon_receive, card.getIsReceive() == 1 ? "去使用" : "领取");
        }
    }
}
