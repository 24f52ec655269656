/*
 * Receives claim outcomes from CouponReceiver: onCouponUpdated after success, onCouponReceived
 * after an error.
 */
package shop.coupon;

import com.elnetro.norronia.model.bean.response.ShoppingCouponListBean;

public interface CouponCallback {
    void onCouponReceived(ShoppingCouponListBean.CardListBean coupon);
    void onCouponUpdated();
}
