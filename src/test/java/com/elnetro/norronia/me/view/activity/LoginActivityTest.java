/*
 * Tests the SMS login screen against a mall started by TestMall: runAfterLogin opens the login for
 * a waiting action, requestCode types the phone and reads the code the mall issued for it, and
 * submit fills in the code and the agreement box and taps login. The tests check that a successful
 * login stores the user, runs the waiting action and finishes the screen; that a login screen
 * closed without logging in drops its action; and that a short code, an unchecked agreement and a
 * wrong code are each refused with a toast.
 */
package com.elnetro.norronia.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elnetro.norronia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.common.UserManager;
import mallserver.MallServer;
import prefs.UserPrefs;
import testsupport.TestMall;

/** A page that needs login opens the SMS login, and goes on once the user is logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Every code request and login in these tests uses this number; the mall keys the issued codes
     * by it.
     */
    private static final String PHONE = "13800138027";
    private MallServer mall;

    @Before
    public void setUp() {
        mall = TestMall.start();
        // Privacy consent is recorded before each test, so the login screens start with it already
        // given.
        UserPrefs.setPrivacyAgreed();
    }

    private LoginActivity openLoginFor(Runnable action) {
        UserManager.getInstance().runAfterLogin(RuntimeEnvironment.getApplication(), action);
        // runAfterLogin is given the application context, so the login intent is read from the
        // application's shadow and not from an activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
    }

    /** Types the phone and asks for a code; returns the code the stand-in sent. */
    private String requestCode(LoginActivity login) {
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        login.findViewById(R.id.tv_login_verification).performClick();
        // The send-code button turning disabled is the sign the test waits for that the request
        // was made, before it asks the mall for the code.
        TestMall.waitFor(() -> !login.findViewById(R.id.tv_login_verification).isEnabled());
        return mall.smsCode(PHONE);
    }

    private void submit(LoginActivity login, String code, boolean agreed) {
        ((EditText) login.findViewById(R.id.et_vertification_code)).setText(code);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(agreed);
        login.findViewById(R.id.tv_login).performClick();
        // ButterKnife takes one click per main-looper turn
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsCodeLogsInAndRunsTheWaitingAction() {
        // A one-element array lets the lambda record that it ran, since a captured local must be
        // effectively final.
        boolean[] ran = {false};
        LoginActivity login = openLoginFor(() -> ran[0] = true);
        // Waits for the agreement text to load with both document titles, which happens before the
        // code is requested.
        TestMall.waitFor(() -> "我已阅读并同意《用户服务协议》及《隐私政策》".equals(((TextView) login.findViewById(R.id.tv_agreement)).getText().toString()));

        submit(login, requestCode(login), true);
        TestMall.waitFor(() -> ran[0]);

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(PHONE, UserManager.getInstance().getPhone());
        assertTrue(login.isFinishing());
    }

    /** Closing the login screen without a login drops the waiting action: a later login does not run it. */
    @Test
    public void closedLoginDropsTheWaitingAction() {
        boolean[] ran = {false};
        UserManager.getInstance().runAfterLogin(RuntimeEnvironment.getApplication(), () -> ran[0] = true);
        // Builds the login screen from the intent runAfterLogin started, so it is the screen
        // holding the waiting action.
        ActivityController<LoginActivity> closed = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TestMall.waitFor(() -> ((TextView) closed.get().findViewById(R.id.tv_agreement)).getText().toString().contains("《")); // its agreements have come
        closed.get().findViewById(R.id.ic_back).performClick();
        // The screen is taken through pause, stop and destroy so that its closing is fully
        // processed before the second login.
        closed.pause().stop().destroy();

        // This second screen is built with no intent and so with no waiting action; after it logs
        // in, ran must still be false.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, requestCode(login), true);
        TestMall.waitFor(() -> login.isFinishing());
        assertFalse(ran[0]);
    }

    @Test
    public void shortOrWrongCodeAndUncheckedAgreementAreRefused() {
        LoginActivity login = openLoginFor(() -> { });
        String code = requestCode(login);

        submit(login, "12345", true);
        // A five-digit code is refused on the screen with "验证码不足6位".
        assertEquals("验证码不足6位", ShadowToast.getTextOfLatestToast());
        submit(login, code, false);
        assertEquals("请勾选同意授权", ShadowToast.getTextOfLatestToast());
        // Chooses a six-digit code that always differs from the issued one: "111111" if the mall
        // sent "000000", otherwise "000000"; only the mall can reject it, hence the wait for the
        // error toast.
        submit(login, code.equals("000000") ? "111111" : "000000", true);
        TestMall.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }
}
