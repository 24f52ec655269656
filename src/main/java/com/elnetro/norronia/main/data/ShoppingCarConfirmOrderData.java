/*
 * Cart order confirmation: order number, amount to pay in yuan, and whether payment is needed.
 */
package com.elnetro.norronia.main.data;

import com.elnetro.app.data.BaseBean;

public class ShoppingCarConfirmOrderData extends BaseBean<ShoppingCarConfirmOrderData> {

    public String orderNo;
    //真实支付金额,单位:元
    public String payAmount;
    //是否需要支付  false不需要,true需要
    public boolean needPay;



}
