/*
 * Shows a list of coupons in a ListView and leaves loading the coupons to other code, which hands
 * them over through setCoupons. initView reads the card type from the arguments, hides the title
 * bar, inflates and binds the layout and creates the Handler. initDataDelay posts delayedLoadTask
 * on that Handler, and onDestroy removes it again, so initView must run before either of them.
 * setCoupons shows a new adapter for a non-empty list and the empty-state image otherwise.
 */
package com.elnetro.norronia.me.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.order.adapter.CouponListAdapter;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseFragment;
import com.elnetro.norronia.model.bean.response.CouponList20Response;

import java.util.List;

public class CardFragment extends BaseFragment {
    View rootView;
    @BindView(R.id.lv_my_card)
    ListView lvMyCard;
    CouponListAdapter couponAdapter;
    /**
     * Read from the "card" argument in initView and passed to every adapter; stays null when there
     * are no arguments or no such key.
     */
    private String cardType;
    List<CouponList20Response.CouponList20Item> coupons;
    private Handler handler;
    private Runnable delayedLoadTask = new Runnable() {
        @Override
        public void run() {
            "coupon".equals(cardType);
        }
    };

    /**
     * Needs initView to have bound lvMyCard first. A null or empty list leaves the previous
     * coupons and adapter untouched and only switches baseLayout to the empty image.
     */
    public void setCoupons(List<CouponList20Response.CouponList20Item> coupons) {
        if (coupons != null && coupons.size() > 0) {
            this.coupons = coupons;
            // The adapter keeps the list it was built with, so each non-empty list gets its own
            // adapter.
            if (couponAdapter == null) {
                couponAdapter = new CouponListAdapter(mBaseContext, this.coupons, cardType);
                lvMyCard.setAdapter(couponAdapter);
            } else {
                couponAdapter = new CouponListAdapter(mBaseContext, this.coupons, cardType);
                lvMyCard.setAdapter(couponAdapter);
            }

        } else {
            baseLayout.showEmptyWithImage(R.drawable.icon_coupon_none, "暂时没有优惠券噢");
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            cardType = getArguments().getString("card");
        }
        baseLayout.setTitleBarVisible(false, false);
        rootView = inflater.inflate(R.layout.fragment_card, null);
        ButterKnife.bind(this, rootView);
        initCoupons();
        // Created here so that initDataDelay and onDestroy both use the same Handler, which is
        // tied to the thread running initView.
        handler = new Handler();
        return rootView;
    }

    @Override
    public void initDataDelay() {
        // Runs delayedLoadTask 200 ms later on the Handler's thread rather than at once.
        handler.postDelayed(delayedLoadTask, 200);
    }

    @Override
    protected void setListener() {

    }

    private void initCoupons() {
    }

    @Override
    public void onDestroy() {
        // Drops a task that is still pending, so it cannot run once the fragment is destroyed.
        handler.removeCallbacks(delayedLoadTask);
        super.onDestroy();
    }
}
