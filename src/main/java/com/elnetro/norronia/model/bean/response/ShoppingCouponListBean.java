/*
 * Holds a list of coupon cards. Most of a card's fields are private and reached through getters
 * and setters, while a later group of public fields is read directly.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class ShoppingCouponListBean extends BaseBean<ShoppingCouponListBean> {

    /**
     * The getter returns this same list reference, not a copy. Any change made through it alters
     * this bean.
     */
    private java.util.List<CardListBean> cardList;

    public java.util.List<CardListBean> getCardList() {
        return cardList;
    }

    public void setCardList(java.util.List<CardListBean> cardList) {
        this.cardList = cardList;
    }

    /**
     * Here price is an int, while PreOrderResponse.CardListBean keeps price as a String. The two
     * card types cannot be swapped without converting.
     */
    public static class CardListBean {
        private int cardType;
        private String code;
        private String effectiveDate;
        private String failureDate;
        private int id;
        /**
         * Kept as a raw int. getIsReceive returns that number unchanged and does not turn it into
         * a boolean.
         */
        private int isReceive;
        private String name;
        private int paymentLimit;
        private int price;
        private String restrictedRemark;
        /**
         * The public fields from here on have no getters or setters and are read directly. The one
         * exception is freightFree, which also has the isFreightFree helper.
         */
        public int couponKind;
        public int freightFree;
        public int customFlag;
        public int customDays;
        public String iconContent;
        /**
         * jumpType and jumpParam are both strings and are meant to be read as a pair.
         */
        public String jumpType;//跳转类型
        public String jumpParam;//跳转参数

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public String getFailureDate() {
            return failureDate;
        }

        public void setFailureDate(String failureDate) {
            this.failureDate = failureDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(int isReceive) {
            this.isReceive = isReceive;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPaymentLimit() {
            return paymentLimit;
        }

        public void setPaymentLimit(int paymentLimit) {
            this.paymentLimit = paymentLimit;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getRestrictedRemark() {
            return restrictedRemark;
        }

        public void setRestrictedRemark(String restrictedRemark) {
            this.restrictedRemark = restrictedRemark;
        }

        public boolean isFreightFree() {
            // Only the value 1 counts as freight-free. For example, 0 or 2 both return false.
            return freightFree == 1;
        }
    }
}
