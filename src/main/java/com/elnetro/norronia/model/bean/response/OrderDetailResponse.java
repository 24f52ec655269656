/*
 * Carries one order's goods and payment details as a Serializable object passed between screens in
 * the "orderDetail" extra. The nested SkuInfoBean describes the purchased item and its specs, and
 * ExtPayInfo describes a payment split into a deposit and a balance.
 */
package com.elnetro.norronia.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单的商品信息，售后、退款与确认页之间传递。
 */
public class OrderDetailResponse implements Serializable {

    public String orderNo;
    public int orderType;
    public String realPaidAmount;
    public String supplierCode;
    /**
     * May be null; readers such as OrderAfterActivity check it before reading skuCode.
     */
    public SkuInfoBean skuInfo;

    public static class SkuInfoBean implements Serializable {
        public String skuCode;
        public String name;
        public String src;
        public String srcIp;
        public String quantity;
        public String salePrice;
        public String totalPrice;
        public String amount;
        public String integral;
        public String localJfType;
        public boolean cashback;
        public boolean cashbackAmount;
        /**
         * Starts as an empty list, so a freshly constructed bean has a non-null spec list.
         */
        public List<GoodsSpecsBean> goodsSpecs = new ArrayList<>();

        public static class GoodsSpecsBean implements Serializable {
            public String specAlias;
            public String specValue;
        }
    }

    /**
     * Deposit and balance each have their own amount, payment type name and status, with needPay
     * and payLimitDesc applying to the payment as a whole.
     */
    public static class ExtPayInfo implements Serializable {
        public int needPay;
        public String payLimitDesc;
        public String depositAmount;
        public String depositPayTypeName;
        public int depositStatus;
        public String balanceAmount;
        public String balancePayTypeName;
        public int balanceStatus;
    }
}
