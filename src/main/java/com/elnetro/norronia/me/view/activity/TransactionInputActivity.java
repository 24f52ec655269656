/*
 * Asks for the current transaction password on a PassWordInputView and checks it with the server.
 * Once input is complete, the digits are encoded with PasswordEncoder, lowercased and sent through
 * confirmPayPwdCheckout with the order-related arguments null. Success closes the page; failure
 * shows the error and clears the input for another try. No result is passed back to the caller.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.checkout.data.CheckoutConfirmOrderResponse;
import com.elnetro.norronia.widget.PassWordInputView;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.common.PasswordEncoder;
import toast.ToastUtils;

/**
 * 验证交易密码（更换手机号前）：输入当前6位交易密码，服务端核对（与收银台同一校验，不带订单号），
 * 通过后关闭本页；错误时清空重输。
 */
public class TransactionInputActivity extends BaseActivity {

    @BindView(R.id.input_view_pwd)
    PassWordInputView inputViewPwd;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, TransactionInputActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_input);
        baseLayout.setTitle("验证交易密码");
    }

    @Override
    public void setListener() {
        super.setListener();
        inputViewPwd.setInputCallBack(new PassWordInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // onInputFinish fires once the view reports the password is complete; the encoded
                // text is lowercased before sending.
                verify(PasswordEncoder.encode(result).toLowerCase());
            }
        });
    }

    @Override
    public void setData() {

    }

    private void verify(String encodedPwd) {
        // Only the encoded password is filled in; the nulls leave out the order fields this call
        // also takes, and the response body is not read.
        MallApi.confirmPayPwdCheckout(mBaseContext, null, null, encodedPwd, null,
                new BaseRequestAgent.ResponseListener<CheckoutConfirmOrderResponse>() {
                    @Override
                    public void onSuccess(CheckoutConfirmOrderResponse response) {
                        ToastUtils.show("交易密码验证通过");
                        finish();
                    }

                    @Override
                    public void onError(BaseBean errorResult) {
                        CommonLoadingView.showErrorToast(errorResult);
                        // Clearing lets the user retype without deleting digits one by one.
                        inputViewPwd.clearResult();
                    }
                });
    }
}
