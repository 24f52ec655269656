/*
 * Exchange result: whether payment is still needed, plus the order number.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class ExchangeJfGoodsResponse extends BaseBean<ExchangeJfGoodsResponse> {

    public boolean needPay;
    public String orderNo;
}
