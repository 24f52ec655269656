/*
 * A checkout screen that collects a six-digit code sent to the user's phone. initView reads the
 * order number and source, creates a CheckoutResultPresenter and then calls sendCode, so opening
 * the screen requests a code without a tap. When the split input reports six characters, the
 * listener set in setListener hides the keyboard and passes the code to
 * presenter.lazyRefreshResult, along with the extras that start() put in the Intent. Apart from
 * orderNo and orderSource, extras are read from getIntent() again each time they are used rather
 * than stored. startCountdown is the VerifyView hook that runs the send button's timer.
 */
package com.elnetro.norronia.cash.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.AppUtils;
import app.common.EventTracker;
import app.common.StringUtils;
import app.common.UserManager;
import app.card.presenter.CheckoutResultPresenter;
import app.pay.amf.PayJumpHelper;
import checkout.CheckoutBasePresenter;
import view.VerifyView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;
import com.elnetro.norronia.widget.SendCodeTextView02;
import com.elnetro.norronia.widget.SplitEditTextView;

public class VerifyActivity extends CheckoutBasePresenter implements VerifyView {

    @BindView(R.id.tv_send_code)
    SendCodeTextView02 tvSendCode;

    @BindView(R.id.input_view_pwd)
    SplitEditTextView inputViewPwd;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_unreceived)
    TextView tvUnreceived;

    /**
     * First read from the "orderNo" extra, then replaced by the shopping order number in the
     * EXTRA_EXTEND bundle when that bundle exists.
     */
    private String orderNo;
    private String orderSource;
    /**
     * Created in initView; sendCode and the input callback both use it, so neither may run before
     * initView.
     */
    private CheckoutResultPresenter presenter;




    @Override
    public void setData() {

    }

    @OnClick({R.id.tv_send_code,R.id.tv_unreceived})
    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then adds this screen's own actions.
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_unreceived:
                // A new hint dialog is built on each tap, and its close icon dismisses it.
                final View tipsView = View.inflate(mBaseContext, R.layout.dialog_code_hint, null);
                final ImageView close = (ImageView) tipsView.findViewById(R.id.iv_dismiss);
                final BaseDialog tipsDialog = new BaseDialog(mBaseContext, tipsView, R.style.login_error_dialog_Style, Gravity.CENTER, false);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipsDialog.dismiss();
                    }
                });
                tipsDialog.show();
                break;


        }
    }

    private void sendCode() {
        // If the Intent has no "type" extra, type falls back to 1; the phone number comes from
        // UserManager.
        this.presenter.finishOrder(UserManager.getInstance().getPhone(), this.orderNo, getIntent().getIntExtra("type", 1), getIntent().getBundleExtra("EXTRA_EXTEND"),this.orderSource);
    }

    /**
     * The keys written here are the ones initView, sendCode and the input callback read back, so
     * renaming a key on one side breaks the other.
     */
    public static void start(Activity context, Bundle extend, int type, int bankId, String bankNo,String orderSource) {
        Intent intent = new Intent(context, VerifyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bankId", bankId);
        intent.putExtra("bankNo", bankNo);
        intent.putExtra("EXTRA_EXTEND", extend);
        intent.putExtra("orderSource",orderSource);
        context.startActivity(intent);
    }

    @Override
    public void startCountdown() {
        this.tvSendCode.startCount(null);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify);

        baseLayout.setTitle("验证");

        // A numeric keypad for the code.
        inputViewPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvSendCode.setSendTextColor(false);
        tvUnreceived.setVisibility(View.VISIBLE);
        tvSendCode.setTextColor(androidx.core.content.ContextCompat.getColor(mBaseContext, R.color.color_767876));

        // orderSource is kept as a field here because both sendCode and the input callback pass it
        // on.
        orderNo = getIntent().getStringExtra("orderNo");
        orderSource = getIntent().getStringExtra("orderSource");
        presenter = new CheckoutResultPresenter(this);
        tvPhone.setText(StringUtils.formatPhone(UserManager.getInstance().getPhone()));
        // Opening the keyboard and focusing the code field lets the user type at once.
        AppUtils.toggleSoftKeyboard(mBaseContext);
        inputViewPwd.requestFocus();

        if (this.getIntent() != null && this.getIntent().getBundleExtra("EXTRA_EXTEND") != null) {
            this.orderNo = this.getIntent().getBundleExtra("EXTRA_EXTEND").getString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo);
        }


        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Runs last so the presenter and orderNo are already set when the code is requested.
        sendCode();
        EventTracker.onEvent(mBaseContext, "i_1");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a view field that is null because binding never ran or was already
        // cleared.
        if (this.tvSendCode != null) {
            this.tvSendCode.onDestory();
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


    }

    @Override
    public void setListener() {
        super.setListener();
        inputViewPwd.setOnInputListener(new SplitEditTextView.OnInputListener() {
            @Override
            public void onInputFinished(String pwd) {

                // Shorter input is ignored: a five-digit entry does nothing until the sixth digit
                // arrives.
                if (6 == pwd.length()) {
                    // The keyboard is hidden through whichever view holds focus; with no focused
                    // view there is no window token, so this step is skipped.
                    View currentView = mBaseContext.getCurrentFocus();
                    if (currentView != null) {
                        InputMethodManager imm = (InputMethodManager) mBaseContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
                    }
                    EventTracker.onEvent(mBaseContext, "i_5");
                    // If extras are missing, the defaults are type 1, bankId 0 and a null bankNo.
                    presenter.lazyRefreshResult(UserManager.getInstance().getPhone(), pwd, getIntent().getBundleExtra("EXTRA_EXTEND"), getIntent().getIntExtra("type", 1), getIntent().getIntExtra("bankId", 0), getIntent().getStringExtra("bankNo"),orderSource);

                }
            }


        });

    }


}
