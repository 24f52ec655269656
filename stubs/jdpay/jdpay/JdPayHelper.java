package jdpay;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the JD Pay SDK wrapper (no registry serves the SDK, and payment is not rebuilt).
 * A payment it is asked to start never runs: nothing is charged and no result comes back, so the
 * order stays unpaid.
 */
public class JdPayHelper {

    public void pay(Activity activity, String orderId, String merchantId, String appId, String signData, String extraInfo) {
        Log.i("JdPayHelper", "JD Pay is not available here; order " + orderId + " stays unpaid");
    }
}
