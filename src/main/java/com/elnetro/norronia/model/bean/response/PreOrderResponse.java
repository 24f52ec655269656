/*
 * Holds pre-order pricing: the freight price, the payable price, and two card lists, freight
 * tickets and coupons, which share one nested card type.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class PreOrderResponse extends BaseBean<PreOrderResponse> {
    /**
     * This is a float, while payPrice is an int, so mixing the two in arithmetic widens to float.
     */
    public float freightPrice;//运费

    /**
     * Freight tickets and coupons share CardListBean, so a card's kind is read from fields such as
     * cardType or freightFree, not from its Java type.
     */
    public List<CardListBean> freightTicketList;

    public int payPrice;

    public List<CardListBean> couponList;


    public static class CardListBean {
        public long id;
        public String price;//券价格
        public String endTime;//有效期
        public int paymentLimit;//满金额使用
        public int cardType;//券类型
        public boolean enable;
        public String name;
        public String couponQuota;//满xx可以使用
        public int freightFree;

        //领券标记--------------
        public int supportVip;//1 ==== 是会员券标志, 其他暂定== 普通券

        /**
         * This is an int, not a boolean, so selection is tested by comparing numbers.
         */
        public int isSelect;

    }
}
