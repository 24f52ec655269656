/*
 * Carries four integer order counts, one per order state, in one response object.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class OrderNumInfo extends BaseBean<OrderNumInfo> {
    public int orderBeDeliveryNum;
    public int orderDownPaymentNum;
    public int orderPayNum;
    public int orderReceiveNum;
}
