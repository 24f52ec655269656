/*
 * Maps a signing reply for a payment: order and pay ids, channel type, signature, plus optional
 * launch data for each channel. These cover Alipay, WeChat app, WeChat JS in two shapes, JD and an
 * HTML form. Nested classes mirror the JSON objects; only the fields of the channel in use are
 * expected to be set.
 */
package com.elnetro.norronia.checkout.data;

import com.google.gson.annotations.SerializedName;
import com.elnetro.app.data.BaseBean;

public class CheckoutSingResponse extends BaseBean<CheckoutSingResponse> {
    public String orderId;
    public String payId;
    public String channelType;
    public String sign;
    public AliResponseBean aliPayResponse;
    public WxAppResponseBean wxPayResponse;
    public WxjsResponseBean wxjsResponse;

    public WxJSPayResponse wxJSpayResponse;


    public String formHtml;

    public JdAppResponseBean jdPayResponse;

    /**
     * Declared here but not referenced by any field of this response.
     */
    public static class QmfPayResponse {

        public String tn;
    }

    public static class AliResponseBean {

        public String payInfo;
    }

    public static class WxAppResponseBean {

        public String service;
        public String tokenId;
        public String appId;
    }


    public static class WxjsResponseBean {
        public String appId;
        public String timeStamp;
        public String nonceStr;
        public String pkg;
        public String signType;
        public String paySign;
        public int emptyIdentifier;
    }

    /**
     * Not referenced by any field of this class; unlike WxJSPayResponse its packageValue has no
     * SerializedName, so under Gson it matches a key named packageValue.
     */
    public static class WxAppInfo {


        public String appid;
        public String partnerid;
        public String noncestr;
        public String packageValue;
        public String prepayid;
        public String sign;
        public String timestamp;
    }

    public static class WxJSPayResponse {
        public String appid;
        public String timestamp;
        public String partnerid;
        public String noncestr;
        /**
         * Java forbids a field named package, so the annotation binds the JSON key "package" to
         * packageValue.
         */
        @SerializedName("package")
        public String packageValue;
        public String paySign;
        public String prepayid;
    }

    public static class JdAppResponseBean {


        public String merchantId;
        public String orderId;
        public String sign;

    }


}
