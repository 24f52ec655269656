/*
 * Payment initialisation response: an int amount, an external order number, the preselected pay
 * type, the offered pay types with their display, credit and state fields, a contract protocol
 * link with its group title, tips and a long deadline.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class ExtPayInitResponse extends BaseBean<ExtPayInitResponse> {

    public int amount;
    public String extOrderNo;
    public String selectedPayType;
    public List<PayTypeListBean> payTypeList;
    public ContractBean contract;
    public String tips;
    public long deadline;

    public static class PayTypeListBean {

        public String payType;// 支付方式
        public String payTypeName;// 支付名称
        public int priority;//使用顺序
        public int payClass;
        public int sellCredit;
        public String funding;
        public String payTypeAfterDesc;
        public String disable;
        public int isInit;
        public int isUse;
        public int creditStatus;

    }

    public static class ContractBean {
        public String protocolUrl;
        public String groupTitle;
    }
}
