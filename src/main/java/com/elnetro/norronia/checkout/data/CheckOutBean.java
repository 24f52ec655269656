/*
 * Holds the checkout data: the order, the payer's credit state, and the list of pay channels.
 * Nested types describe bank cards, installment plans, extra fee services and down-payment
 * choices, and other responses reuse some of them. Nearly every type is a plain holder of public
 * fields. The only logic is in isCredit, isAmfTCredit, isEnable and cloneThis.
 */
package com.elnetro.norronia.checkout.data;

import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.BankCardListResponse;

import java.util.List;

public class CheckOutBean extends BaseBean<CheckOutBean> {


    public OrderInfo orderInfo;
    public PersonInfo personInfo;
    public List<SettlementTypeItem> payChannelList;

    public static class OrderInfo extends BaseBean {

        public String orderNo;
        public String tradeName;
        public double orderAmount;
    }

    public static class PersonInfo extends BaseBean {

        public String personId;
        public String isCredit;
        public String isIdentity;
        public String creditAmount;
        public String maximumCreditAmount;
        public int creditStatus;


        /**
         * The method has the same name as the String field, which Java allows. It returns true
         * only when the field equals exactly "1". A null field, "0", " 1" or any other text gives
         * false.
         */
        public boolean isCredit() {
            if (isCredit == null) {
                return false;
            }
            if ("1".equals(isCredit)) {
                return true;
            }
            return false;
        }

        /**
         * Only creditStatus 1 counts. The default value 0 and every other value give false.
         */
        public boolean isAmfTCredit() {
            return creditStatus == 1;
        }
    }

    public static class SettlementTypeItem extends BaseBean {

        /**
         * Always returns true, whatever the item's fields hold, so every pay channel counts as
         * enabled.
         */
        public boolean isEnable() {
            return true;
        }


        public BankCardListResponse.BankInfoListBean bankInfoListBean;

        public boolean localUIGroupTop;
        public boolean localUIGroupBottom;
        public String payName;


    public List<BankCardListResponse.BankInfoListBean> bankInfoList;
    public String remark;
    public String icon;
    public String url;
    public String payChannel;
    public String type;

    public String payTypeAfterDesc;
    /**
     * Cards reuse the outer BankItem type, while bankInfoList and bankInfoListBean use
     * BankCardListResponse's bean.
     */
    public List<CheckOutBean.BankItem> cardList;
    public String groupName;
    public int groupType;
    public String localGroupName;
    public int localGroupType;

    public String customPayType;

    public String productType;
    }

    public static class BankItem extends BaseBean {

        public String cardNo;
        public String userName;
        public String userPhone;
        public String idNo;

        public int id;
        public String userId;
        public String merchantId;
        public String tradeNo;
        public String tranSn;
        public String refCode;
        public String refMsg;
        public String eCardNo;
        public String cardChannel;
        public int status;
        public String cvv;
        public String cardPassword;
        public String rightsMark;
        public int activate;
        public String createTime;
        public String lastModify;
        public String balance;
    }

    /**
     * Amounts are mixed: realPayAmount and monthlyPayment are doubles, while feePrice and yearRate
     * are kept as strings.
     */
    public static class InstallmentItem extends BaseBean {
        public long productId;
        public int term;
        public String termMsg;
        public String monthlyMsg;
        public String payTypeAfterDesc;
        public String yearRate;

        public double realPayAmount;
        public double monthlyPayment;

        public String feePrice;
        public List<ExtraService> feeList;
    }

    public static class ExtraService extends BaseBean {
        public String feeId;
        public String feeName;
        public String feeUrl;
        public String tips;
        public String feeType;
        public boolean isSelect;


        public int stateSelected;
        public String warming;
        public double monthlyPayment;

        /**
         * Builds a new ExtraService and copies all nine fields that ExtraService declares, so
         * toggling isSelect or stateSelected on the copy leaves the original unchanged. String
         * fields are shared references, which is harmless because strings are immutable.
         */
        public ExtraService cloneThis() {
            ExtraService clone = new ExtraService();
            clone.feeId = this.feeId;
            clone.feeName = this.feeName;
            clone.feeUrl = this.feeUrl;
            clone.feeType = this.feeType;
            clone.isSelect = this.isSelect;
            clone.monthlyPayment = this.monthlyPayment;
            clone.stateSelected = this.stateSelected;
            clone.tips = this.tips;
            clone.warming = this.warming;
            return clone;
        }

        /**
         * Each constant carries an int in value, and here that int matches the constant's ordinal
         * (0 to 3). This allows it to be compared with the int field stateSelected.
         */
        public enum StateSelected {
            CanChange(0), NoChange(1), CanChangeAndMust(2), disableWillTips(3);
            public int value;

            StateSelected(int value) {
                this.value = value;
            }
        }

    }

    public static class DownPaymentPayTypeItem extends BaseBean {


        public String downPaymentPayType;
        public String downPaymentName;
        public String localInfoUrl;
        public String localInfoString;

    }

    public static class downPaymentRateItem extends BaseBean {
        public String downPaymentAmount;
        public String downPaymentRate;
    }

}
