/*
 * Holds a logistics trace for one order: a status, the order number, a src string, and entries of
 * operator, content and message time. Its LogisticsInfoBean is a separate type from the one in
 * OrderTraceAfterResponse, although their fields match.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class OrderTraceResponse extends BaseBean<OrderTraceResponse> {

    public int status;
    public String orderNo;
    public String src;
    public List<LogisticsInfoBean> logisticsInfo;

    public static class LogisticsInfoBean {
        public String operator;
        public String content;
        public String msgTime;
    }

}
