/*
 * Maps the reply to an order confirmation: whether a check or pay data is needed, the down-payment
 * and credit amounts, and in payData the channel-specific launch data for a WeChat JS, Alipay, JD
 * or HTML-form payment.
 */
package com.elnetro.norronia.checkout.data;

import com.google.gson.annotations.SerializedName;
import com.elnetro.app.data.BaseBean;

import java.io.Serializable;

public class CheckoutConfirmOrderResponse extends BaseBean<CheckoutConfirmOrderResponse> {
    public int needCheck;
    public int needPayData;
    public String checkType;

    public String needSendSMSWithBank;

    public double downPaymentAmount;
    public double creditAmount;

    public PayData payData;

    /**
     * Each field is filled only for the channel that applies, so callers pick the one that is
     * non-null.
     */
    public static class PayData {

        public WxJSPayResponse wxJSpayResponse;
        public AliResponseBean aliPayResponse;

        public String formHtml;
        public JdAppResponseBean jdPayResponse;
    }

    public static class WxJSPayResponse {
        public String appid;
        public String timestamp;
        public String partnerid;
        public String noncestr;
        /**
         * "package" is a Java keyword, so Gson maps that JSON key onto packageValue through this
         * annotation.
         */
        @SerializedName("package")
        public String packageValue;
        public String paySign;
        public String prepayid;
    }


    public static class AliResponseBean {
        public String payInfo;
    }

    public static class JdAppResponseBean {


        public String merchantId;
        public String orderId;
        public String sign;

    }



    /**
     * An inner class that is not static, so an instance needs an enclosing
     * CheckoutConfirmOrderResponse.
     */
    public class TipsBean implements Serializable {

        public int jumpType;
        public String jumpParams;
        public int isContinue;
        public String content;
        public String buttonContent;


    }


}
