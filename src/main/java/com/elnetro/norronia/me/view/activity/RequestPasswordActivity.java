/*
 * Verifies a phone number with an SMS code before the transaction password is recovered or
 * changed. The "type" extra chooses the title, and only types 3 and 4 ask the presenter to send a
 * code or submit the phone and code. The presenter answers through the PasswordView callbacks:
 * onSmsSent starts the countdown, and onTokenReceived opens TransactionPwdActivity with the phone
 * and token. checkInput runs after every edit so the next button follows the input. A dialog
 * reached from the "not received" link copies a service-number text and opens an external app.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.base.BaseDialog;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.index.view.activity.TransactionPwdActivity;
import com.elnetro.norronia.widget.ClickEnabledTextView;
import com.elnetro.norronia.widget.EditView;
import com.elnetro.norronia.widget.SendCodeTextView;

import toast.ToastUtils;

import app.common.AppUtils;
import app.common.StringUtils;
import app.common.UserManager;

import watcher.SimpleTextWatcher;

import app.card.presenter.FeedbackPresenter;

import view.PasswordView;

public class RequestPasswordActivity extends BaseActivity implements PasswordView {

    private ImageView cancelIcon;
    @BindView(R.id.et_phone)
    EditView etPhone;
    @BindView(R.id.et_vertification_code)
    EditText etVertificationCode;
    @BindView(R.id.tv_next)
    ClickEnabledTextView tvNext;
    @BindView(R.id.tv_send_code)
    SendCodeTextView tvSendCode;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_title_tips)
    TextView tvTitleTips;
    /**
     * Read from the intent in initView, defaulting to 1; only 3 and 4 lead to presenter calls or
     * navigation, so any other value gives a screen whose buttons do nothing beyond checks.
     */
    private int type;
    private BaseDialog dialog;
    private TextView dialButton;
    private LinearLayout phoneLayout;
    private TextView phoneText;
    private FeedbackPresenter presenter;

    /**
     * Disables the next button first and re-enables it only when the phone is exactly 11
     * characters and the code has at least 4. For example, an 11-digit phone with code "123"
     * returns false and leaves the button disabled. isToast only adds a message for a wrong phone
     * length, and a short code fails silently. Callers use the result both to refresh the button
     * and to gate actions.
     */
    private boolean checkInput(boolean isToast) {
        tvNext.setClickEnabled(false);
        if (etPhone.getText().toString().length() != 11) {
            if (isToast) {
                ToastUtils.show("请输入11位的手机号");
            }
            return false;
        } else if (etVertificationCode.getText().toString().length() < 4) {
            return false;
        } else {
            tvNext.setClickEnabled(true);
            return true;
        }
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    private void initDialog() {
        // Built once; the phone row stays hidden until onSmsSent reveals it with the number the
        // code went to.
        dialog = new BaseDialog(mBaseContext, R.layout.dialog_dial, R.style.customerDialog,
                Gravity.CENTER, false);
        dialButton = (TextView) dialog.findViewById(R.id.tv_dial);
        cancelIcon = (ImageView) dialog.findViewById(R.id.iv_cancel);
        phoneText = (TextView) dialog.findViewById(R.id.tv_phone);
        phoneLayout = (LinearLayout) dialog.findViewById(R.id.ll_phone);
        phoneLayout.setVisibility(View.GONE);
        dialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then copies the fixed service-number text, confirms with a
                // toast and hands off to an external app through StringUtils.
                StringUtils.copyToClipboard(mBaseContext, "示例服务号");
                ToastUtils.show("已复制“示例服务号”到剪切板");
                StringUtils.openExternalApp(mBaseContext);
            }
        });
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The type put here is read back in initView; 3 titles the screen as recovering the
     * transaction password and 4 as changing it.
     */
    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, RequestPasswordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onSmsSent() {
        // Runs after the presenter reports the code was sent: it starts the button countdown,
        // rechecks the input and shows the current phone inside the dialog.
        tvSendCode.startCount(null);
        checkInput(false);
        phoneLayout.setVisibility(View.VISIBLE);
        phoneText.setText(etPhone.getText().toString());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_request_password);
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 3:
                tvTitleText.setText("找回交易密码");
                break;
            case 4:
                tvTitleText.setText("修改交易密码");
                break;
            default:
                break;
        }
        // With step verification on, the tip reads as step 1 of a longer flow; otherwise it is a
        // plain "verify phone" tip.
        if (UserManager.getInstance().isStepVerify()) {
            tvTitleTips.setText("步骤1：验证手机");
        } else {
            tvTitleTips.setText("验证手机");
        }
        baseLayout.setTitleBarVisible(false, false);
        // Created after setContentView, passing this activity as the view that receives onSmsSent
        // and onTokenReceived.
        presenter = new FeedbackPresenter(this);
        initDialog();
        tvSendCode.setSendTextColor(false);
    }

    @Override
    public void onTokenReceived(String token) {
        // Types other than 3 and 4 ignore the token.
        if (type == 3 || type == 4) {
            TransactionPwdActivity.start(mBaseContext,
                    etPhone.getText().toString(), token);
        }
    }

    @Override
    @OnClick({R.id.tv_next, R.id.tv_send_code, R.id.tv_unreceived})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_next:
                // 下一步，检验验证码
                if (!checkInput(false)) {
                    return;
                }
                // Beyond the 11-character length from checkInput, the number must also pass
                // StringUtils' mobile-number format check, and it fails without a message.
                if (!StringUtils.isMobileNumber(etPhone.getText().toString())) {
                    return;
                }
                // The send button still showing its initial "get code" text while enabled means no
                // code was requested yet, so the user is told to request one instead of
                // submitting.
                if ("获取验证码".equals(tvSendCode.getText().toString()) && tvSendCode.isEnabled()) {
                    ToastUtils.show("请获取验证码");
                    return;
                }
                if (type == 3 || type == 4) {
                    presenter.submitRequest(etPhone.getText().toString().trim(),
                            etVertificationCode.getText().toString().trim());
                }
                break;
            case R.id.tv_send_code:
                // 发送验证码
                if (etPhone.length() != 11) {
                    return;
                }
                AppUtils.hideSoftInput(mBaseContext);
                if (type == 3 || type == 4) {
                    // "resetPayPwd" is the scene string passed to the presenter with the number;
                    // the phone is not trimmed here, unlike in submitRequest.
                    presenter.sendSmsCode(etPhone.getText().toString(), "resetPayPwd");
                }
                checkInput(false);
                break;
            case R.id.tv_unreceived:
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the call when the field is null, which happens after the bindings have been
        // cleared.
        if (tvSendCode != null) {
            tvSendCode.onDestory();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Both watchers recheck silently, so the next button tracks every keystroke in either
        // field.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkInput(false);
            }
        });
        etVertificationCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkInput(false);
            }
        });
    }

    @Override
    public void setData() {

    }
}
