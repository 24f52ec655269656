/*
 * Receives coupon lists, one callback per group, all carrying CouponList20Item entries, so each
 * group's list can be filled separately.
 */
package view;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.model.bean.response.CouponList20Response;

import java.util.List;

/**
 * 我的优惠券页面：CouponPresenter 把未使用、已使用和已过期三组优惠券交给它。
 */
public interface CardView extends BaseView {

    void showActivationCoupons(List<CouponList20Response.CouponList20Item> data);

    void showUsableCoupons(List<CouponList20Response.CouponList20Item> data);

    void showFailureCoupons(List<CouponList20Response.CouponList20Item> data);
}
