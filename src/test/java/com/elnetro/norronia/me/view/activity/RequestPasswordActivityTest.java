/*
 * Drives the trade-password recovery and setup screens end to end under Robolectric, against a
 * mall server started fresh before each test. verifyPhone goes from a plain host activity's
 * PasswordDialog through the forgot-password link, the SMS code the server holds for PHONE and the
 * next button, then builds TransactionPwdActivity from whatever intent the request screen started.
 * The tests then enter the six-digit password twice through type and check the outcome: a matching
 * pair launches SetPwdStatusActivity, and a mismatch shows a toast and resets the prompt. One test
 * reaches the password screen from account settings after logging in, and checks that once the
 * password is verified the same settings row routes to RequestPasswordActivity instead.
 */
package com.elnetro.norronia.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.index.view.activity.SetPwdStatusActivity;
import com.elnetro.norronia.index.view.activity.TransactionPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.UserManager;
import mallserver.MallServer;
import popup.PasswordDialog;
import testsupport.TestLogin;
import testsupport.TestMall;

/** The cashier's "忘记密码" → SMS check → the new trade password twice → the success screen. */
@RunWith(RobolectricTestRunner.class)
public class RequestPasswordActivityTest {

    /**
     * Used both to request the SMS code and to read that code back from the server, so the two
     * calls must use the same number.
     */
    private static final String PHONE = "13800138031";
    private MallServer mall;

    @Before
    public void setUp() {
        // Started before every test, and verifyPhone reads SMS codes from this instance.
        mall = TestMall.start();
    }

    /** From the cashier's password dialog to the password screen, with the server's ticket. */
    private TransactionPwdActivity verifyPhone() {
        // A bare Activity hosts the dialog, and the forgot link's intent is read from this
        // activity's shadow rather than being launched.
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordDialog dialog = new PasswordDialog(cashier);
        dialog.show();
        // The forgot link is in the dialog's layout, so it is reached through the password input's
        // root view.
        dialog.passwordInput.getRootView().findViewById(R.id.tv_forget_pwd).performClick();
        Intent forgot = shadowOf(cashier).getNextStartedActivity();
        RequestPasswordActivity request = Robolectric.buildActivity(RequestPasswordActivity.class, forgot).setup().get();
        assertEquals("找回交易密码", ((TextView) request.findViewById(R.id.tv_title_text)).getText().toString());

        ((EditText) request.findViewById(R.id.et_phone)).setText(PHONE);
        request.findViewById(R.id.tv_send_code).performClick();
        // The test waits until the send button turns disabled before it asks the server for the
        // code on the next line.
        TestMall.waitFor(() -> !request.findViewById(R.id.tv_send_code).isEnabled());
        ((EditText) request.findViewById(R.id.et_vertification_code)).setText(mall.smsCode(PHONE));
        request.findViewById(R.id.tv_next).performClick();
        // A one-element array lets the polling lambda keep the intent it found, because a lambda
        // cannot assign a local variable.
        Intent[] next = {null};
        TestMall.waitFor(() -> (next[0] = shadowOf(request).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(TransactionPwdActivity.class, next[0]).setup().get();
    }

    /**
     * Each call replaces the input's text with one complete entry, and the tests rely on the
     * screen acting on that text change.
     */
    private static void type(Activity activity, String pwd) {
        ((EditText) activity.findViewById(R.id.input_view_pwd)).setText(pwd);
    }

    @Test
    public void newPasswordTwiceIsSetAndShowsSuccess() {
        TransactionPwdActivity pwd = verifyPhone();
        type(pwd, "135790");
        // After the first entry the prompt asks for the password again, so the second call is the
        // confirmation.
        assertEquals("请再次输入交易密码", ((TextView) pwd.findViewById(R.id.tv_string)).getText().toString());
        type(pwd, "135790");

        Intent[] next = {null};
        TestMall.waitFor(() -> (next[0] = shadowOf(pwd).getNextStartedActivity()) != null);
        assertEquals(SetPwdStatusActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** From settings a user sets his first trade password; from then on 修改交易密码 starts with the SMS check. */
    @Test
    public void settingsSetsTheFirstPasswordThenChangesItAfterAnSmsCheck() {
        // With no trade password set yet, the first click on the settings row leads straight to
        // TransactionPwdActivity without any SMS step.
        TestLogin.login(mall);
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManagementActivity.launch(me);
        AccountManagementActivity settings = Robolectric.buildActivity(AccountManagementActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.ll_change_transaction_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper has run
        TransactionPwdActivity pwd = Robolectric.buildActivity(TransactionPwdActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        type(pwd, "135790");
        type(pwd, "135790");
        // The test waits until UserManager reports a verified password, and only then does the
        // second click take the SMS route.
        TestMall.waitFor(() -> UserManager.getInstance().isPwdVerified());

        settings.findViewById(R.id.ll_change_transaction_pwd).performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        assertEquals(RequestPasswordActivity.class.getName(), change.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is absent, so a missing "type" fails the
        // check against 4.
        assertEquals(4, change.getIntExtra("type", 0));
    }

    @Test
    public void mismatchedSecondEntryStartsOver() {
        TransactionPwdActivity pwd = verifyPhone();
        type(pwd, "135790");
        type(pwd, "135791");

        assertEquals("两次输入的密码不一致，请重新设置", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置6位数字交易密码", ((TextView) pwd.findViewById(R.id.tv_string)).getText().toString());
        // No started activity means the mismatch keeps the user on the password screen.
        assertNull(shadowOf(pwd).getNextStartedActivity());
    }
}
