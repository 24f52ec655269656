/*
 * Carries a boolean status, a remaining-times count and a tips message from one response.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class PayPwdResponse extends BaseBean<PayPwdResponse> {
    public int remainTimes;
    public String tips;
    public boolean status;
}
