/*
 * Wraps the payment status code from a pay-result query.
 */
package com.elnetro.norronia.checkout.data;

import com.elnetro.app.data.BaseBean;

public class CheckoutGetPayResultResponse extends BaseBean<CheckoutGetPayResultResponse> {


    public int payStatus;
}
