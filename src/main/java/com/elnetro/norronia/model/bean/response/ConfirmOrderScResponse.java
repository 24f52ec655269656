/*
 * Order confirmation result: order number, a long person ID and remaining time kept as a string.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class ConfirmOrderScResponse extends BaseBean<ConfirmOrderScResponse> {

    public String orderNo;

    public long idPerson;

    public String remainingTime;
}
