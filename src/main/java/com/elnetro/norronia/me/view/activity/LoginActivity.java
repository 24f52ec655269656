/*
 * Runs the phone-number and SMS-code login screen. initView sets up the layout, shows a
 * server-logout notice when the intent asks for one and prefills the last account. The presenter
 * loads the agreement list, which comes back in showAgreements as clickable protocol links. Every
 * text or checkbox change reruns validateInput, keeping the login and send-code buttons in step
 * with the input. Tapping login checks privacy consent before handing the credentials to
 * SytaRexHelper, and a static callback runs on destroy once the user is logged in.
 */
package com.elnetro.norronia.me.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.EventTracker;
import app.common.SpanUtils;
import app.common.StringUtils;
import app.common.UserManager;
import app.card.presenter.AuthAgreementPresenter;
import app.sytarex.SytaRexHelper;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ClickCallback;

import com.elnetro.norronia.R;
import com.elnetro.norronia.auth.data.AuthAgreementResponse;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.widget.ClickEnabledTextView;
import com.elnetro.norronia.widget.SendCodeTextView;
import com.elnetro.norronia.widget.dialog.CustomDialogUtil;
import com.elnetro.norronia.widget.dialog.PrivacyDialog;

import view.AuthAgreementView;

import java.util.ArrayList;
import java.util.List;

import prefs.UserPrefs;

import track.TrackUtils;

import app.util.ActivityStack;
import toast.ToastUtils;

import watcher.SimpleTextWatcher;

public class LoginActivity extends BaseActivity implements AuthAgreementView {

    @BindView(R.id.iv_delete_account)
    ImageView ivDeleteAccount;
    @BindView(R.id.iv_delete_pwd)
    ImageView ivDeletePwd;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.tv_login)
    ClickEnabledTextView tvLogin;
    @BindView(R.id.tv_login_verification)
    SendCodeTextView tvLoginVerification;
    // 协议
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    /**
     * Created in initView; setData calls loadAuthAgreement on it.
     */
    private AuthAgreementPresenter presenter;
    /**
     * Created on the first login tap without stored consent and reused for later taps.
     */
    private PrivacyDialog privacyDialog;

    @BindView(R.id.et_account)
    AppCompatEditText etAccount;
    @BindView(R.id.et_vertification_code)
    AppCompatEditText etVertificationCode;
    /**
     * Read from the defaultLoginType extra; only 0 enables the code-length check and the actual
     * login call.
     */
    private int loginType = 0;
    /**
     * Static, so it outlives the instance; onDestroy invokes it once after a successful login and
     * then drops it.
     */
    private static ClickCallback sessionHelper;

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[] { presenter };
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        TrackUtils.onPageShow();
        baseLayout.setTitleBarVisible(false,false);
        showLogoutDialog();
        presenter = new AuthAgreementPresenter(this);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        fillSavedAccount();
        // Defaults to 0 when the extra is absent.
        loginType = getIntent().getIntExtra("defaultLoginType",0);
        EventTracker.track(mBaseContext, "b_1");
        resetVerificationCode();
        cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onAgreementChanged(buttonView, isChecked);
        });
    }
    /**
     * Starts by disabling login and marking send-code unready, then turns each back on as checks
     * pass, so any early return leaves them off. Example: an 11-digit number with type 0 and code
     * "12345" makes send-code ready, but login stays disabled for the short code. With six digits
     * and the box ticked, it returns true and enables login. showTips only controls the toasts.
     */
    private boolean validateInput(boolean showTips){

        tvLogin.setClickEnabled(false);
        tvLoginVerification.setState(SendCodeTextView.State.UNREADY);
        // Only the length is checked here; onClick adds the isPhoneNumber format check.
        if( etAccount.getText().toString().length() != 11){
            if(showTips) {
                ToastUtils.show("手机号有误");
            }
            return false;
        }else{
            tvLoginVerification.setState(SendCodeTextView.State.READY);
            if(loginType == 0) {
                if (etVertificationCode.getText().toString().length() < 6) {
                    if(showTips) {
                        ToastUtils.show("验证码不足6位");
                    }
                    return false;
                }
            }
            if(!cbAgreement.isChecked() ){
                if(showTips) {
                    ToastUtils.show("请勾选同意授权");
                }
                return false;
            }

            tvLogin.setClickEnabled(true);
            return true;
        }

    }

    /**
     *服务端登出，显示提示框
     */
    private void showLogoutDialog(){
        // Both extras are written by restartWithMessage; the dialog is skipped when the message is
        // empty.
        boolean isLogoutByServer = getIntent().getBooleanExtra("isLogoutByServer",false);
        String logoutMsg = getIntent().getStringExtra("logoutMsg");
        if (isLogoutByServer && !TextUtils.isEmpty(logoutMsg)) {
            new CustomDialogUtil(mBaseContext).getDialogMode1(
                    "提示", logoutMsg, "确定", "", null, null).show();
        }
    }
    /**
     * 回显登录过的号码
     */
    private void fillSavedAccount(){
        // Puts the cursor after the last character and validates without toasts, so the buttons
        // match the restored number.
        if(StringUtils.isNotEmpty(UserPrefs.getLastAccount())) {
            etAccount.setText(UserPrefs.getLastAccount());
            etAccount.setSelection(UserPrefs.getLastAccount().length());
            validateInput(false);
        }
    }
    @Override
    public void setData() {
        presenter.loadAuthAgreement();
    }

    // h5自定义协议
    @Override
    public void showAgreements(List<AuthAgreementResponse> list) {
        // Only items in group RE with a non-empty chiId list change the text; if several qualify,
        // the last one wins. For protocols A and B the text becomes the fixed prefix followed by
        // 《A》及《B》. Each bracketed title is highlighted and paired by index with a span that opens
        // its protocolUrl.
        if (list == null || list.size() <= 0) {
            return;
        }

        for (int x = 0; x < list.size(); x++) {
            AuthAgreementResponse item = list.get(x);
            if ("RE".equals(item.group)) {
                if (item.chiId == null || item.chiId.isEmpty()) {
                    continue;
                }

                StringBuilder sb = new StringBuilder();
                sb.append("我已阅读并同意《");
                List<String> colorString = new ArrayList<>();
                List<ClickableSpan> listener = new ArrayList<>();
                for (int i = 0; i < item.chiId.size(); i++) {
                    AuthAgreementResponse.ChiId which = item.chiId.get(i);
                    String authContent = which.protocolElucidation;
                    if (i == item.chiId.size() - 1) {
                        sb.append(authContent).append("》");
                    } else {
                        sb.append(authContent).append("》及《");
                    }
                    colorString.add("《" + authContent + "》");
                    listener.add(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            CustomWebViewActivity.launchWithTitle(LoginActivity.this, which.protocolUrl, null);
                        }
                    });
                }

                // A transparent highlight keeps a tapped link from flashing a colored background.
                tvAgreement.setHighlightColor(getResources().getColor(R.color.transparent));
                tvAgreement.setText(SpanUtils.createClickableText(
                        sb.toString(),
                        colorString,
                        listener,
                        Color.parseColor("#FF333333")));
            }
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Focus and text changes drive the clear icons, and each text change revalidates so the
        // buttons follow the input.
        etAccount.setOnFocusChangeListener((v, hasFocus) -> {
            onAccountFocusChanged(v, hasFocus);
        });
        etAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() > 0){
                    ivDeleteAccount.setVisibility(View.VISIBLE);
                }else {
                    ivDeleteAccount.setVisibility(View.GONE);
                }
                validateInput(false);
            }
        });
        etVertificationCode.setOnFocusChangeListener((v, hasFocus) -> {
            onPwdFocusChanged(v, hasFocus);
        });
        etVertificationCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() > 0){
                    ivDeletePwd.setVisibility(View.VISIBLE);
                }else{
                    ivDeletePwd.setVisibility(View.GONE);
                }
                validateInput(false);
            }
        });

    }

    @Override
    @OnClick({R.id.tv_login, R.id.ic_back,R.id.tv_login_verification, R.id.iv_delete_account, R.id.iv_delete_pwd})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.iv_delete_account:
                etAccount.setText("");
                break;
            case R.id.iv_delete_pwd:
                etVertificationCode .setText("");
                break;
            // Login requires validateInput with tips plus isPhoneNumber. With stored privacy
            // consent of 1 it logs in directly; otherwise it shows the privacy dialog and logs in
            // only on agree, doing nothing on disagree.
            case R.id.tv_login:
                TrackUtils.onLoginClick();
                if (validateInput(true) && StringUtils.isPhoneNumber(etAccount.getText().toString())) {
                    if (UserPrefs.getPrivacyAgreeState() == 1) {
                        login();
                    } else {
                        if (privacyDialog == null) {
                            privacyDialog = new PrivacyDialog(mBaseContext);
                        }
                        privacyDialog.show(new PrivacyDialog.CallBack() {
                            @Override
                            public void onAgree() {
                                login();
                            }

                            @Override
                            public void onDisAgree() {
                            }
                        });
                    }
                }
                break;
            case R.id.tv_login_verification:
                sendVerificationCode();
                break;

        }
    }
    private void onAccountFocusChanged(View v, boolean hasFocus) {
        // Losing focus hides a visible clear icon, and gaining focus with text present shows it,
        // so the icon never appears for an empty field.
        if (!hasFocus && ivDeleteAccount.getVisibility() == View.VISIBLE) {
            ivDeleteAccount.setVisibility(View.GONE);
        } else {
            // 手动获取焦点
            if (hasFocus && etAccount.getText().toString().length() > 0) {
                ivDeleteAccount.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onPwdFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && ivDeletePwd.getVisibility() == View.VISIBLE) {
            ivDeletePwd.setVisibility(View.GONE);
        } else {
            // 手动获取焦点
            if (hasFocus && etVertificationCode.getText().toString().length() > 0) {
                ivDeletePwd.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onAgreementChanged(CompoundButton compoundButton, boolean isChecked) {
        validateInput(false);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Clears login state and finishes MainActivity before opening this screen with the
     * server-logout extras that showLogoutDialog reads. Because the application context is used,
     * NEW_TASK is required.
     */
    public static void restartWithMessage(String message) {
        UserManager.getInstance().clearLoginInfo();
        ActivityStack.finishActivity(MainActivity.class);
        Context context = BaseApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isLogoutByServer", true);
        intent.putExtra("logoutMsg", message);
        context.startActivity(intent);
    }

    public static void launchWithType(Context context, int loginType, boolean disableSytaRex) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("defaultLoginType", loginType);
        intent.putExtra("disableSytaRex",disableSytaRex);
        // An Activity context can start the screen in its own task; any other context needs
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the callback only if the user ended up logged in, and clears it so it fires at most
        // once.
        if(sessionHelper != null && UserManager.getInstance().isLogin()){
            sessionHelper.call();
            sessionHelper = null;
        }
    }

    /**
     * Shows the send-code button with its initial text, and clears and shows the code field.
     */
    private void resetVerificationCode() {
        tvLoginVerification.setSendTextColor(false);
        tvLoginVerification.setInitTextNow("获取验证码", 2, false);
        tvLoginVerification.setVisibility(View.VISIBLE);
        etVertificationCode.setText("");
        etVertificationCode.setVisibility(View.VISIBLE);
    }
    //发送验证码


    private void sendVerificationCode() {
        String phone = etAccount.getText().toString(); //输入的手机号
        // Repeats the 11-digit rule from validateInput, with its own toasts for an empty or
        // wrong-length number.
        if (TextUtils.isEmpty(phone)){
            ToastUtils.show("请输入手机号！");
            return;
        }
        if (phone.length() != 11){
            ToastUtils.show("请输入正确的手机号！");
            return;
        }
        LoginActivity that = this;
        // The callback passed here starts the countdown on the send button through onCodeSent.
        SytaRexHelper.Companion.getINSTANCE().sendSmsCodeThen(mBaseContext,phone,"login",() -> that.onCodeSent());//  发送验证码
    }
    private void login(){
        // Only type 0 calls loginWithParams with the number and code, but the b_4 event is tracked
        // for every type.
        if(loginType == 0) {
            SytaRexHelper.Companion.getINSTANCE().loginWithParams(mBaseContext,0,
                    etAccount.getText().toString(),
                    etVertificationCode.getText().toString(),
                    null,
                    null,
                    null,
                    null);
        }

        EventTracker.track(mBaseContext, "b_4");
    }
    private Object onCodeSent(){
        startCountdown();
        return Boolean.TRUE;
    }
    public void startCountdown() {
        tvLoginVerification.startCount(null);
    }


}
