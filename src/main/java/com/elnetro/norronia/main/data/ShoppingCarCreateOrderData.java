/*
 * Data for creating an order from the cart: string amounts for goods, freight, freight deduction,
 * discount and total, separate lists of usable coupons and free-shipping tickets that share the
 * Coupon type, the goods lines, and the receiver address reused from the address-list response.
 */
package com.elnetro.norronia.main.data;

import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.AddressListResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShoppingCarCreateOrderData extends BaseBean<ShoppingCarCreateOrderData> {

    //商品总金额
    public String goodsAmount;

    //总运费
    public String freightAmount;

    //支付总金额
    public String totalAmount;

    //优惠券
    public List<Coupon> couponList;

    //免邮券
    public List<Coupon> freightTicketList;

    //邮费抵扣面额
    public String freightDisAmount;
    //优惠总金额
    public String discountAmount;
    //商品信息
    public List<Goods> goodsList;
    //收货地址信息
    public AddressListResponse receiverJo;

    /**
     * One goods line: quantity is an int, while unit and line prices stay strings.
     */
    public static class Goods implements Serializable {
        public String skuCode;
        public String skuName;
        public String skuImg;
        public int number;
        public String totalPrice;
        public String salePrice;
        public List<Map<String, String>> specifications;
    }

    public static class Coupon implements Serializable {
        public Integer id;
        public String name;
        public String couponCode;
        public String couponDenomination;
    }
}
