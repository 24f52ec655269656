/*
 * Holds an after-sale trace for one order: a status, the order number, an audit remark, and a
 * timeline of entries that each have an operator, content and message time.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class OrderTraceAfterResponse extends BaseBean<OrderTraceAfterResponse> {

    public int status;
    public String orderNo;
    public String auditRemark;
    public List<LogisticsInfoBean> afterSaleInfo;

    public static class LogisticsInfoBean {
        public String operator;
        public String content;
        public String msgTime;
    }
}
