/*
 * Turns the payment result JSON into exactly one callback: a payStatus ending in SUCCESS or CANCEL
 * picks onSuccess or onCancel, and anything else goes to onFail.
 */
package com.elnetro.norronia.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析京东支付返回的结果（Intent 里的 jdpay_Result，JSON：payStatus、errorCode、errorMsg）
 */
public class JdPayResultHandler {

    public interface Callback {
        void onSuccess();

        void onCancel();

        void onFail(String errorCode, String errorOfficialMeaning);
    }

    public static void parse(String result, Callback callback) {
        try {
            // A null result becomes empty text, which JSONObject rejects; any text that is not
            // JSON ends in onFail with code -1 and the raw text (null here) as the message.
            JSONObject json = new JSONObject(result == null ? "" : result);
            String payStatus = json.optString("payStatus");
            if (payStatus.endsWith("SUCCESS")) {
                callback.onSuccess();
            } else if (payStatus.endsWith("CANCEL")) {
                callback.onCancel();
            } else {
                // A missing payStatus reads as empty and lands here; a missing errorCode defaults
                // to -1.
                callback.onFail(json.optString("errorCode", "-1"), json.optString("errorMsg"));
            }
        } catch (JSONException e) {
            callback.onFail("-1", result);
        }
    }
}
