package jdpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the JD Pay SDK's pay screen: nothing is charged. It answers at once with the SDK's
 * result code 1024 and a jdpay_Result saying that the order was not paid.
 */
public class JdPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject result = new JSONObject();
        try {
            result.put("payStatus", "FAIL");
            result.put("errorCode", "-1");
            result.put("errorMsg", "订单" + getIntent().getStringExtra("orderId") + "未支付");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(1024, new Intent().putExtra("jdpay_Result", result.toString()));
        finish();
    }
}
