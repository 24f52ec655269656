/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the intent to the IWXAPI from
 * PayUtils, which calls back onResp. A pay response is turned into one of three app-local
 * broadcasts and then the activity finishes.
 */
package com.elnetro.norronia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.common.Logger;
import app.common.PayUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = PayUtils.getWxApi();
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest delivery.
        setIntent(intent);
        // api is assigned in onCreate, so this relies on onCreate having run first.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.log(resp.toString() + "---" + resp.errStr + "---" + resp.openId + "---" + resp.transaction + "---" +
                resp.errCode + "---" + resp.getType());
        // Responses that are not pay results are only logged, and the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // errCode 0 means success and -2 means cancel. Any other code is sent as failure.
                // setPackage limits each broadcast to receivers in this app's own package.
                case 0:
                    // 成功
                    sendBroadcast(new Intent("PAY_SUCCESS_ACTION").setPackage(getPackageName()));
                    break;
                case -2:
                    // 取消
                    sendBroadcast(new Intent("PAY_CANCEL_ACTION").setPackage(getPackageName()));
                    break;
                default:
                    // 失败
                    sendBroadcast(new Intent("PAY_FAIL_ACTION").setPackage(getPackageName()));
                    break;
            }
            finish();
        }
    }
}
