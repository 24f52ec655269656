/*
 * Response model for a coupon preview: money totals arrive as strings in yuan, haveCoupon is an
 * int flag, and couponDetails lists each applied coupon with its face value and whether it waives
 * freight.
 */
package com.elnetro.norronia.main.data;

import com.elnetro.app.data.BaseBean;

import java.util.List;
import java.util.Map;

public class CouponPreviewData extends BaseBean<CouponPreviewData> {
    /**
     * 商品金额总计(元)
     */
    public String goodsAmount;
    /**
     * 总运费(元)
     */
    public String freightAmount;
    /**
     * 支付总金额(元)
     */
    public String totalAmount;

    /**
     * 优惠券抵扣金额(元)
     */
    public String discountAmount;

    /**
     * 是否有可用优惠券
     */
    public int haveCoupon;

    /**
     * Per-SKU discount entries, each a map of string keys to string values.
     */
    public List<Map<String, String>> skuDiscountAmountList;

    public List<CouponDetail> couponDetails;

    public static class CouponDetail {
        /**
         * 优惠券名称
         */
        public String name;
        /**
         * 优惠券面值
         */
        public String couponDenomination;
        /**
         * 优惠券id
         */
        public Integer couponId;
        /**
         * 是否为免邮券 true/false
         */
        public boolean isFreight;

    }

}
