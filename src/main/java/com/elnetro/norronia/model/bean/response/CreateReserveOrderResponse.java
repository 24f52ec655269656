/*
 * Reservation order result holding a remark message and a URL.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class CreateReserveOrderResponse extends BaseBean<CreateReserveOrderResponse> {
    public String remark;
    public String url;
}
