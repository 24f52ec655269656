/*
 * Starts payments through three channels and turns each channel's outcome into calls on a
 * PayCallback. WeChat results come back as broadcasts caught by the inner receiver, which is
 * created and registered on the first WeChat payment and unregistered in onDestroy. JdPay results
 * arrive through onActivityResult and are parsed by JdPayResultHandler, while AliPay results come
 * through a listener handed to PayUtils. The WeChat and JdPay paths share the payCallback field,
 * so starting one of them replaces the callback stored by the previous one.
 */
package pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.base.JdPayResultHandler;
import com.elnetro.norronia.checkout.data.CheckoutConfirmOrderResponse;
import com.elnetro.norronia.checkout.thirdParty.PayChannel;

import app.common.Logger;
import app.common.PayUtils;

import jdpay.JdPayHelper;

public abstract class PayActivity extends BaseActivity implements PayContract {
    /**
     * Callback for the latest WeChat or JdPay payment; the receiver, onActivityResult and the
     * JdPay handler each check it for null before use.
     */
    private PayCallback payCallback;

    /**
     * Null means no receiver is registered; unregisterPayReceiver relies on this to skip a second
     * unregister.
     */
    private PayResultReceiver payResultReceiver = null;
    private String wxResultAction;
    /**
     * Selects the onActivityResult branch: 2 takes the QmPay path and is reset to 0 afterwards,
     * while payByJdPay sets 1, which falls through to the request-code check.
     */
    private int payType;

    /**
     * One receiver instance is registered for all three result actions, and RECEIVER_NOT_EXPORTED
     * keeps broadcasts from other apps out. It runs once per instance because payByWeChat calls it
     * only right after creating the receiver.
     */
    private void registerPayReceivers() {
        registerReceiver(payResultReceiver, new IntentFilter("PAY_SUCCESS_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(payResultReceiver, new IntentFilter("PAY_FAIL_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(payResultReceiver, new IntentFilter("PAY_CANCEL_ACTION"), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * A single unregisterReceiver call removes the receiver for all of its filters, and clearing
     * the field lets a later WeChat payment register a new one.
     */
    private void unregisterPayReceiver() {
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    /**
     * Reads the jdpay_Result extra and lets JdPayResultHandler classify it, forwarding success,
     * cancel or failure (with its code and message) to payCallback as the JdPay channel.
     */
    private void handleJdPayResult(Intent data) {
        String result = data.getStringExtra("jdpay_Result");
        JdPayResultHandler.parse(result, new JdPayResultHandler.Callback() {
            @Override
            public void onSuccess() {
                if (payCallback != null) {
                    payCallback.onPaySuccess(PayChannel.JdPay);
                }
            }

            @Override
            public void onCancel() {
                if (payCallback != null) {
                    payCallback.onPayCancelled(PayChannel.JdPay);
                }
            }

            @Override
            public void onFail(String code, String message) {
                if (payCallback != null) {
                    payCallback.onPayFailed(PayChannel.JdPay, code, message);
                }
            }
        });
    }

    /**
     * Stores the callback, makes sure the receiver exists, then creates a WeChat API bound to the
     * order's appid and sends a request built from the prepay fields. Nothing is reported here;
     * the outcome arrives later as one of the broadcasts.
     */
    @Override
    public void payByWeChat(CheckoutConfirmOrderResponse.WxJSPayResponse wxPayInfo, PayCallback callback) {
        payCallback = callback;
        if (null == payResultReceiver) {
            payResultReceiver = new PayResultReceiver();
            registerPayReceivers();
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), wxPayInfo.appid, false);
        wxapi.registerApp(wxPayInfo.appid);
        wxapi.sendReq(PayUtils.buildWxPayRequest(wxPayInfo.appid, wxPayInfo.partnerid, wxPayInfo.prepayid,
                wxPayInfo.packageValue, wxPayInfo.noncestr, wxPayInfo.timestamp, wxPayInfo.paySign));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On this path the pay_result extra is compared case-insensitively: success, fail (code
        // -1) and cancel map to the QmPay callbacks, and any other value reports nothing.
        if (payType == 2) {
            String resultStr = data.getExtras().getString("pay_result");
            if (resultStr.equalsIgnoreCase("success")) {
                if (null != payCallback) {

                    payCallback.onPaySuccess(PayChannel.QmPay);
                }
            } else if (resultStr.equalsIgnoreCase("fail")) {
                if (null != payCallback) {

                    payCallback.onPayFailed(PayChannel.QmPay, "-1", "支付失败");
                }
            } else if (resultStr.equalsIgnoreCase("cancel")) {
                if (null != payCallback) {

                    payCallback.onPayCancelled(PayChannel.QmPay);
                }
            }
            payType = 0;
        } else {
            // Only request code 100 is handled here; resultCode 1024 with data goes to the JdPay
            // parser, other result codes are dropped, and null data shows a long toast.
            if (requestCode == 100) {
                if (data != null) {
                    if (1024 == resultCode) { //京东支付返回
                        handleJdPayResult(data);
                    }
                } else {
                    Toast.makeText(this, "返回为NULL", Toast.LENGTH_LONG).show();
                }
            }

        }

    }

    /**
     * Releasing the receiver here keeps it from staying registered after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        unregisterPayReceiver();
        super.onDestroy();
    }

    /**
     * Stores the callback and sets payType to 1, logs the inputs, then hands off to JdPayHelper
     * with an empty final argument; the result returns through onActivityResult.
     */
    @Override
    public void payByJdPay(String orderId, String merchantId, String signData, PayCallback callback) {
        payCallback = callback;
        payType = 1;
        JdPayHelper jdPayHelper = new JdPayHelper();

        Logger.log("checkout#jdpay#", "入参#####################");
        Logger.log("checkout#jdpay#", "orderId = " + orderId);
        Logger.log("checkout#jdpay#", "merchantId = " + merchantId);
        String appId = "YOUR_JDPAY_APP_ID";
        Logger.log("checkout#jdpay#", "appId = " + appId);
        Logger.log("checkout#jdpay#", "signData = " + signData);
        jdPayHelper.pay(getAct(), orderId, merchantId, appId, signData, "");

    }

    /**
     * AliPay outcomes go straight to the callback argument and never touch payCallback, so this
     * channel leaves the stored callback unchanged. Failures use code -1.
     */
    @Override
    public void payByAliPay(String aliPayInfo, final PayCallback callback) {
        PayUtils.aliPay(this, aliPayInfo, new PayUtils.AliPayHelper.ResultListener() {
            @Override
            public void onCancel() {
                callback.onPayCancelled(PayChannel.AliPay);
            }

            @Override
            public void onFail() {
                callback.onPayFailed(PayChannel.AliPay, "-1", "支付失败");
            }

            @Override
            public void onSuccess() {
                callback.onPaySuccess(PayChannel.AliPay);
            }
        });
    }

    /**
     * An inner class so it can read the activity's payCallback; broadcasts that arrive while no
     * callback is set are ignored.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (payCallback == null) {
                return;
            }
            wxResultAction = intent.getAction();
            // Each action maps to the WeChat channel, failure using code -1; any other action
            // falls through with no callback.
            switch (wxResultAction) {
                case "PAY_SUCCESS_ACTION":
                    payCallback.onPaySuccess(PayChannel.WxPay);
                    break;
                case "PAY_FAIL_ACTION":
                    payCallback.onPayFailed(PayChannel.WxPay, "-1", "支付失败");
                    break;
                case "PAY_CANCEL_ACTION":
                    payCallback.onPayCancelled(PayChannel.WxPay);
                    break;
            }
        }
    }

}
