/*
 * Creates the WeChat API object and fills PayReq objects from server-issued payment fields. Alipay
 * calls reach no payment SDK and report failure at once. The nested listener types let callers
 * pass either AliPayHelper.ResultListener or AliPay.AliPayCallback to the same path.
 */
package app.common;

import android.app.Activity;

import com.elnetro.norronia.base.BaseApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 第三方支付：微信支付请求由微信SDK发出；支付宝SDK没有接入，这里是它的替身，支付一律未完成（回调失败）。
 */
public class PayUtils {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI getWxApi() {
        // A new IWXAPI is created on every call.
        return WXAPIFactory.createWXAPI(BaseApplication.getInstance(), WX_APP_ID);
    }

    public static PayReq buildWxPayRequest(String appId, String partnerId, String prepayId, String packageValue,
                                           String nonceStr, String timeStamp, String sign) {
        // Fields are copied as given; nothing is computed, so the sign must already match the
        // other values.
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        return req;
    }

    public static PayReq buildWxPayReq(String appId, String partnerId, String prepayId, String packageValue,
                                       String nonceStr, String timeStamp, String sign) {
        return buildWxPayRequest(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign);
    }

    /** 支付宝替身：订单不会被支付 */
    public static void aliPay(Activity activity, String orderInfo, AliPayHelper.ResultListener listener) {
        Logger.log("alipay is not available, order unpaid: " + orderInfo);
        if (listener != null) {
            // onFail is the only callback invoked; onSuccess and onCancel are never reached from
            // here.
            listener.onFail();
        }
    }

    public static void payWithAlipay(Activity activity, String orderInfo, AliPay.AliPayCallback callback) {
        aliPay(activity, orderInfo, callback);
    }

    public static class AliPayHelper {
        public interface ResultListener {
            void onSuccess();

            void onFail();

            void onCancel();
        }
    }

    public static class AliPay {
        /**
         * Extends ResultListener, so a callback of this type can be passed directly to aliPay.
         */
        public interface AliPayCallback extends AliPayHelper.ResultListener {
        }
    }
}
