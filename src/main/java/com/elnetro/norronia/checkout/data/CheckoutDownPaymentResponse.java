/*
 * Carries the preselected down-payment type and the choices offered, as CheckOutBean items.
 */
package com.elnetro.norronia.checkout.data;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class CheckoutDownPaymentResponse extends BaseBean<CheckoutDownPaymentResponse> {
    public String selectedDownPaymentType;
    public List<CheckOutBean.DownPaymentPayTypeItem> downPaymentList;
}
