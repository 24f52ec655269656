package com.elnetro.norronia.index.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.widget.PassWordInputView;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.common.PasswordEncoder;
import toast.ToastUtils;

/**
 * 设置交易密码：输入6位数字密码，再输入一次，两次一致才提交，成功后进入 SetPwdStatusActivity。
 * The password leaves the app encoded, as the cashier's password dialog sends it. After the SMS
 * check (RequestPasswordActivity) the server's ticket for the phone goes with it; from settings or
 * the cashier the logged-in user's own session sets it.
 */
public class TransactionPwdActivity extends BaseActivity {

    @BindView(R.id.tv_string)
    TextView tvString;
    @BindView(R.id.input_view_pwd)
    PassWordInputView inputViewPwd;

    private String phone;
    private String token;
    /** The first entry, kept until the second one is typed. */
    private String firstPwd;

    public static void launch(Activity activity, String phone) {
        Intent intent = new Intent(activity, TransactionPwdActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String phone, String token) {
        Intent intent = new Intent(activity, TransactionPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("token", token);
        activity.startActivity(intent);
    }

    /**
     * The cashier's entry: the password is set for the user of the current session, whose id the
     * server reads from the request.
     */
    public static void start(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, TransactionPwdActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_pwd);
        baseLayout.setTitle("设置交易密码");
        phone = getIntent().getStringExtra("phone");
        token = getIntent().getStringExtra("token");
        restart();
    }

    @Override
    public void setListener() {
        super.setListener();
        inputViewPwd.setInputCallBack(new PassWordInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                onPasswordInput(result);
            }
        });
    }

    @Override
    public void setData() {

    }

    private void onPasswordInput(String pwd) {
        if (firstPwd == null) {
            firstPwd = pwd;
            inputViewPwd.clearResult();
            tvString.setText("请再次输入交易密码");
        } else if (firstPwd.equals(pwd)) {
            submit(PasswordEncoder.encode(pwd).toLowerCase());
        } else {
            ToastUtils.show("两次输入的密码不一致，请重新设置");
            restart();
        }
    }

    private void restart() {
        firstPwd = null;
        inputViewPwd.clearResult();
        tvString.setText("请设置6位数字交易密码");
    }

    private void submit(String encodedPwd) {
        MallApi.setPayPassword(mBaseContext, phone, token, encodedPwd, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                BaseApplication.getInstance().refreshLoginInfo();
                SetPwdStatusActivity.launch(mBaseContext);
                finish();
            }

            @Override
            public void onError(BaseBean errorResult) {
                CommonLoadingView.showErrorToast(errorResult);
                restart();
            }
        });
    }
}
