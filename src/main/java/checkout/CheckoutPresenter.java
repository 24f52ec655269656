/*
 * Runs the in-app payment flow for checkout screens. requestSignOrderFull asks the server to sign
 * the order, and checkSignResponse confirms that the data for the chosen payType is present.
 * startPay then hands that data to the view's pay method along with a PayCallback. The callback
 * sends each outcome to a result screen: the deposit result activity when the bundle's "ext_type"
 * is at least 1, otherwise the mall result activity. On success, PayJumpHelper.handleAmfPay can
 * take the place of the mall result activity. A payType that matches no case passes the check and
 * starts no payment.
 */
package checkout;

import android.os.Bundle;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.base.exception.CloudDataException;
import com.elnetro.norronia.checkout.data.CheckoutConfirmOrderResponse;
import com.elnetro.norronia.checkout.data.CheckoutSingResponse;
import com.elnetro.norronia.checkout.mall.deposit.CheckoutDepositResultActivity;
import com.elnetro.norronia.checkout.mall.result.CheckoutMallResultActivity;
import com.elnetro.norronia.checkout.thirdParty.PayChannel;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;
import com.google.gson.Gson;

import app.api.MallApi;
import app.json.JsonUtils;
import app.pay.amf.PayJumpHelper;
import pay.PayCallback;
import toast.ToastUtils;

public class CheckoutPresenter<T extends CheckoutView> extends BasePresenter<T> {

    public CheckoutPresenter(T typeView) {
        super(typeView);
    }

    /**
     * This is shorthand for requestSignOrderFull with installmentNum 0 and methodRouter "N".
     */
    public void requestSignOrder(final String payType, Bundle payBundle, String downPaymentType, String downPaymenAmount) {
        requestSignOrderFull(payType, payBundle, downPaymentType, downPaymenAmount, 0, "N");
    }

    /**
     * payBundle must not be null, because the order number is read from it before the request is
     * sent. The listener captures the same bundle and reuses it for the pay step.
     */
    public void requestSignOrderFull(final String payType, Bundle payBundle, String downPaymentType, String downPaymentAmount, int installmentNum, String methodRouter) {
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener<CheckoutSingResponse>() {
            @Override
            public void onSuccess(CheckoutSingResponse r) {
                try {
                    // The signed data is validated, then handed to the pay step in the form
                    // startPay reads. A missing field becomes a toast carrying the exception
                    // message, not a crash.
                    checkSignResponse(r.data, payType);
                    Gson gson = JsonUtils.getGson();
                    // Gson maps fields by name, so only the fields that PayData also declares
                    // survive the round trip.
                    startPay(gson.fromJson(gson.toJson(r.data), CheckoutConfirmOrderResponse.PayData.class), payType, payBundle, downPaymentType);
                } catch (CloudDataException e) {
                    e.printStackTrace();
                    ToastUtils.show(e.getMessage());
                }
            }

            @Override
            public void onError(BaseBean result) {
                CommonLoadingView.showErrorToast(result);
            }
        };
        final String shoppingOrderNo = payBundle.getString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo);
        MallApi.signInstallment(getView().getAct(), shoppingOrderNo, payType, downPaymentType, downPaymentAmount,
                installmentNum, methodRouter, listener);

    }

    /**
     * Each failure throws CloudDataException with a message ready for the toast. A null response
     * fails for every payType. For "WXPAY_APPPAY", either of the two wx fields is enough, and
     * unlisted payTypes pass without checks.
     */
    private void checkSignResponse(CheckoutSingResponse r, String payType) throws CloudDataException {
        if (r == null)
            throw new CloudDataException("后台数据缺失");
        switch (payType) {
            case "ALIPAY_APP":
            case "ALIPAY_HBFX_APP":
                if (r.aliPayResponse == null || r.aliPayResponse.payInfo == null)
                    throw new CloudDataException("后台数据签名缺失");
                break;
            case "WXPAY_APPPAY":
                if (r.wxPayResponse == null && r.wxJSpayResponse == null)
                    throw new CloudDataException("后台数据签名缺失");
                break;
            case "JDPAY_APP":
                if (r.jdPayResponse == null)
                    throw new CloudDataException("后台数据签名缺失");
                break;
        }
    }

    public void onPayStatus(String action, String tradeNo, int type) {}

    /**
     * For "JDPAY_APP" the view receives the order id, merchant id and sign as separate arguments.
     * For an unlisted payType a callback is still built, but no pay method is called.
     */
    public void startPay(CheckoutConfirmOrderResponse.PayData payData, String payType, final Bundle payBundle, String downPaymentType) {
        // createPayCallback reads "ext_type" straight from payBundle, so payBundle must be
        // non-null here, even though buildPayBundle accepts null.
        PayCallback callback = createPayCallback(payType, payBundle, downPaymentType);
        switch (payType) {
            case "ALIPAY_APP":
            case "ALIPAY_HBFX_APP":
                getView().payByAliPay(payData.aliPayResponse.payInfo, callback);
                break;
            case "WXPAY_APPPAY":
                getView().payByWeChat(payData.wxJSpayResponse, callback);
                break;
            case "JDPAY_APP":
                CheckoutConfirmOrderResponse.JdAppResponseBean jdPayResponse = payData.jdPayResponse;
                getView().payByJdPay(jdPayResponse.orderId, jdPayResponse.merchantId, jdPayResponse.sign, callback);
                break;
        }
    }

    /**
     * Copies the input so the caller's bundle is left unchanged, then stores the channel under
     * extraPayChannel. For example, buildPayBundle("JDPAY_APP", null) yields a bundle holding only
     * that key, set to "JDPAY_APP".
     */
    public static Bundle buildPayBundle(String payType, Bundle payBundle) {
        Bundle bundle = payBundle == null ? new Bundle() : new Bundle(payBundle);
        bundle.putString(PayJumpHelper.PaymentExtras.extraPayChannel, payType);
        return bundle;
    }

    private PayCallback createPayCallback(final String payType, final Bundle payBundle, final String downPaymentType) {
        final Bundle finalPayBundle = buildPayBundle(payType, payBundle);
        // For example, ext_type 2 sends every outcome to the deposit result screen. A missing key
        // reads as 0, which selects the mall result screen.
        final boolean isCheckoutDeposit = payBundle.getInt("ext_type", 0) >= 1;

        return new PayCallback() {
            @Override
            public void onPaySuccess(PayChannel payChannel) {
                if (isCheckoutDeposit) {
                    CheckoutDepositResultActivity.launch(getView().getAct(), "STATE_PAYING", finalPayBundle);
                } else {
                    // Only the non-deposit success path consults handleAmfPay; the fail and cancel
                    // paths open a result screen directly.
                    boolean isApp2App = PayJumpHelper.handleAmfPay(getView().getAct(), finalPayBundle);

                    if (!isApp2App) {
                        // 跳转到结果查询页面
                        CheckoutMallResultActivity.startWithOrderSource(getView().getAct(), "STATE_PAYING", finalPayBundle, downPaymentType);
                    }
                }
            }

            @Override
            public void onPayFailed(PayChannel payChannel, String errorCode, String errorMessage) {
                // The toast names the channel. A channel outside this switch gets no toast, but it
                // still reaches the result screen in "STATE_FAIL".
                switch (payChannel) {
                    case AliPay:
                        ToastUtils.show("支付宝支付失败：" + errorMessage);
                        break;
                    case WxPay:
                        ToastUtils.show("微信支付失败：" + errorMessage);
                        break;
                    case JdPay:
                        ToastUtils.show("京东支付失败：" + errorMessage);
                        break;
                    case QmPay:
                        ToastUtils.show("云闪付支付失败：" + errorMessage);
                        break;
                }
                if (isCheckoutDeposit) {
                    CheckoutDepositResultActivity.launch(getView().getAct(), "STATE_FAIL", finalPayBundle);
                } else {
                    CheckoutMallResultActivity.startWithOrderSource(getView().getAct(), "STATE_FAIL", finalPayBundle, downPaymentType);
                }
            }

            @Override
            public void onPayCancelled(PayChannel payChannel) {
                // A cancel is handled like a failure: after the toast, the same "STATE_FAIL"
                // result screen opens.
                switch (payChannel) {
                    case AliPay:
                        ToastUtils.show("用户取消支付宝支付！");
                        break;
                    case WxPay:
                        ToastUtils.show("用户取消微信支付！");
                        break;
                    case JdPay:
                        ToastUtils.show("用户取消京东支付！");
                        break;
                    case QmPay:
                        ToastUtils.show("用户取消云闪付支付！");
                        break;
                }
                if (isCheckoutDeposit) {
                    CheckoutDepositResultActivity.launch(getView().getAct(), "STATE_FAIL", finalPayBundle);
                } else {
                    CheckoutMallResultActivity.startWithOrderSource(getView().getAct(), "STATE_FAIL", finalPayBundle, downPaymentType);
                }
            }
        };
    }

}
