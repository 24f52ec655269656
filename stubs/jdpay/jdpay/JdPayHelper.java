package jdpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the JD Pay SDK wrapper (no registry serves the SDK, and payment is not rebuilt).
 * It opens the pay screen (JdPayActivity) for result, as the SDK does (request code 100); that
 * screen charges nothing and answers that the payment did not complete, so the order stays unpaid.
 */
public class JdPayHelper {

    public void pay(Activity activity, String orderId, String merchantId, String appId, String signData, String extraInfo) {
        Intent intent = new Intent(activity, JdPayActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 100);
    }
}
