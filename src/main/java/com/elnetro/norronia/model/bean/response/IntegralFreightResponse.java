/*
 * Single-string response carrying the integralFreight value returned by the server.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

/**
 * 原来的运费改为运积分
 */
public class IntegralFreightResponse extends BaseBean<IntegralFreightResponse>
{
    public String integralFreight;
}
