/*
 * Lets a view start a payment on one of three channels, passing channel-specific order data and a
 * PayCallback for the outcome.
 */
package pay;

import com.elnetro.app.architecture.BaseView;
import com.elnetro.norronia.checkout.data.CheckoutConfirmOrderResponse;

public interface PayContract extends BaseView {
    void payByWeChat(CheckoutConfirmOrderResponse.WxJSPayResponse wxPayInfo, PayCallback callback);

    void payByJdPay(String orderId, String merchantId, String signData, PayCallback callback);

    void payByAliPay(String aliPayInfo, PayCallback callback);
}
