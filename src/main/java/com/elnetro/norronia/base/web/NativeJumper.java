/*
 * Routes a web-bridge request to native code by the info's path. "PaymentResult" opens the
 * checkout result screen in its paying state, using an order number and pay channel read from the
 * JSON payload. "openMemberSucc" posts a member-opened event. Any other path, or a null or empty
 * one, answers the JavaScript callback with a WebCallBackUtil failure string.
 */
package com.elnetro.norronia.base.web;

import event.MemberOpenedEvent;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.common.EventBus;
import app.pay.amf.PayJumpHelper;
import checkout.CheckoutPresenter;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elnetro.norronia.checkout.mall.result.CheckoutMallResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeJumper {
    public static void jumpNative(Activity activity, String data, NativeJsHandler.Info nativeInfo, CallBackFunction function) {
        if (nativeInfo == null || TextUtils.isEmpty(nativeInfo.path)) {
            function.onCallBack(WebCallBackUtil.getFail("入参缺失跳转路径"));
            return;
        }
        switch (nativeInfo.path) {
            case "PaymentResult":
                jumpRepaymentResult(activity, data, function);
                break;
            case "openMemberSucc":
                EventBus.post(new MemberOpenedEvent());
                break;
            default:
                function.onCallBack(WebCallBackUtil.getFail("这个版本不支持跳转指定页面，请到应用市场更新享受最新的功能！"));
                break;
        }
    }


    /**
     * Values the payload lacks stay null instead of aborting. For
     * {"data":{"param":{"orderNo":"A1"}}}, orderNo becomes "A1", getString throws on the absent
     * payChannel, the exception is logged, and the screen still opens with a null channel.
     */
    private static void jumpRepaymentResult(Activity activity, String jsonData, CallBackFunction function) {
        String payChannel = null;
        String orderNo = null;
        try {
            JSONObject param = NativeJumper.getJumpObjectParams(jsonData);
            if (param != null) {
                orderNo = param.getString("orderNo");
                payChannel = param.getString("payChannel");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle data = CheckoutPresenter.buildPayBundle(payChannel, null);
        data.putString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo, orderNo);
        CheckoutMallResultActivity.start(activity, "STATE_PAYING", data);

    }


    /**
     * Unwraps data.param. It returns null when "data" is missing or not an object, or when "param"
     * is missing or not an object, and it throws JSONException if the text is not JSON.
     */
    private static JSONObject getJumpObjectParams(String jsonData) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonData);
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            return data.optJSONObject("param");
        }
        return null;
    }

    private static String getJumpStringParams(String jsonData) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonData);
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            return data.optString("param");
        }
        return null;
    }
}
