/*
 * Coupon list response split into three lists of the same item type: usable coupons, coupons
 * awaiting activation and failed coupons.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class CouponList20Response extends BaseBean<CouponList20Response> {

    public List<CouponList20Item> couponUseList;
    public List<CouponList20Item> couponActivationList;
    public List<CouponList20Item> couponFailureList;


    public static class CouponList20Item {

        public String couponCode;

        public String restrictedRemark;

        public int couponKind;

        public String couponName;

        /**
         * 优惠券类型
         * 1：品类券 ，0：店铺券，2：通用券
         */
        public int couponType;

        public int couponDenomination;

        public String couponQuota;

        public String beginTime;

        public String endTime;

        public String remark;

        public int userLimit;

        public int prizeId;

        public int paymentLimit;

        public int useThreshold;

        public String iconContent;

        public int freightFree;

        public String jumpType;

        public String jumpParam;

        /**
         * Only the value 1 counts as free freight, so 0, 2 or any other value returns false.
         */
        public boolean isFreightFree() {

            return freightFree == 1;
        }

        public boolean localExpandRules;
    }
}
