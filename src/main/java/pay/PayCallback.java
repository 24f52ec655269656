/*
 * Reports a payment's outcome, tagged with its channel; failures add an error code and message.
 */
package pay;

import com.elnetro.norronia.checkout.thirdParty.PayChannel;

public interface PayCallback {
    void onPayFailed(PayChannel channel, String errorCode, String errorMessage);

    void onPayCancelled(PayChannel channel);

    void onPaySuccess(PayChannel channel);
}
