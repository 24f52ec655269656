package com.elnetro.norronia.checkout.mall.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.MallApi;
import app.common.PasswordEncoder;
import app.pay.amf.PayJumpHelper;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.cash.view.activity.VerifyActivity;
import com.elnetro.norronia.checkout.mall.result.CheckoutMallResultActivity;
import com.elnetro.norronia.order.detail.OrderDetailActivity;
import jdpay.JdPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;
import testsupport.TestLogin;
import testsupport.TestMall;
import testsupport.UnpaidOrder;

@RunWith(RobolectricTestRunner.class)
public class CheckoutFromMallActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MallServer mall;
    private String orderNo;
    /**
     * Kept so a test can pause, stop and destroy the cashier after using it.
     */
    private ActivityController<CheckoutFromMallActivity> screen;
    private CheckoutFromMallActivity cashier;
    private RecyclerView payTypes;

    /** A screen with the order ("去支付" of the order list) opens the cashier with the order number. */
    @Before
    public void openCashierOfAnUnpaidOrder() {
        mall = TestMall.start();
        TestLogin.login(mall);
        orderNo = UnpaidOrder.place();
        CheckoutFromMallActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), orderNo);
        // The launch goes through the application, so its intent is caught on the application
        // shadow.
        screen = Robolectric.buildActivity(CheckoutFromMallActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        cashier = screen.get();
        payTypes = cashier.findViewById(R.id.rv_settlement_type);
        // the full-payment title, Alipay, WeChat, JD Pay, then the bank cards
        TestMall.waitFor(() -> payTypes.getAdapter().getItemCount() == 5 && payTypes.findViewHolderForAdapterPosition(4) != null);
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out; setup waits until
     * position 4 has a holder.
     */
    private View row(int position) {
        return payTypes.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles so the work the click posts runs before the caller checks toasts or started screens.
     */
    private void pay() {
        cashier.findViewById(R.id.btn_go_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls through waitFor, dropping started intents for other screens; the array lets the lambda
     * keep the last intent.
     */
    private Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        TestMall.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    @Test
    public void aPayAppsAnswerIsRelayedToTheResultScreen() {
        assertEquals("¥1999.00", ((TextView) cashier.findViewById(R.id.tv_mall_order_amount)).getText().toString());
        // Paying with no method picked only shows a toast.
        pay();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // JD Pay's pay screen answers that the order was not paid
        row(3).findViewById(R.id.cl_paytype_layout).performClick();
        // Row 3 is JD Pay in the row order set up above.
        pay();
        Intent jd = started(JdPayActivity.class);
        // Only create is run: by then JdPayActivity has set its result, which is relayed to the
        // cashier as the system would.
        JdPayActivity jdPay = Robolectric.buildActivity(JdPayActivity.class, jd).create().get();
        shadowOf(cashier).receiveResult(jd, shadowOf(jdPay).getResultCode(), shadowOf(jdPay).getResultIntent());
        assertEquals("STATE_FAIL", started(CheckoutMallResultActivity.class).getStringExtra("EXTRA_STATE"));

        // the user turns to Alipay, which answers that it failed
        row(1).findViewById(R.id.cl_paytype_layout).performClick();
        // Alipay (row 1) answers at once, so the fail result screen follows without any
        // receiveResult.
        pay();
        assertEquals("STATE_FAIL", started(CheckoutMallResultActivity.class).getStringExtra("EXTRA_STATE"));

        // leaving asks once; "狠心离开" goes to the order's detail
        cashier.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        // The dialog's cancel button is the leave choice and opens the order's detail with its
        // number.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        assertEquals(orderNo, started(OrderDetailActivity.class).getStringExtra("EXTRA_ORDER_NO"));
        // the closed cashier leaves the event bus
        screen.pause().stop().destroy();
        // After destroy the cashier must no longer be registered on the default event bus.
        assertFalse(EventBus.getDefault().isRegistered(cashier));
    }

    /** Bank pay: the trade password, then the bank's SMS code (VerifyActivity), then the result screen. */
    @Test
    public void bankPayTakesTheTradePasswordThenTheSmsCode() {
        // Sets the user's trade password on the server first, encoded and lowercased; an error
        // fails the test at once rather than later at the password step.
        MallApi.setPayPassword(null, null, null, PasswordEncoder.encode("135790").toLowerCase(), new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
            }

            @Override
            public void onError(BaseBean bean) {
                throw new AssertionError(bean.message);
            }
        });
        // Row 4 holds a nested list of bank cards; the first card is picked.
        RecyclerView cards = row(4).findViewById(R.id.rl_bank);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        pay();
        TestMall.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView password = ShadowDialog.getLatestDialog().findViewById(R.id.inputview_dialog);
        // A wrong six-digit password is submitted without a button and answered with the
        // wrong-password toast; typing the right one leads to VerifyActivity.
        password.setText("111111");
        TestMall.waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        password.setText("135790");
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, started(VerifyActivity.class)).setup().get();

        // on open the bank's code is sent and the resend countdown runs
        TestMall.waitFor(() -> mall.smsCode(TestLogin.DEMO_PHONE) != null && !verify.findViewById(R.id.tv_send_code).isEnabled());
        String code = mall.smsCode(TestLogin.DEMO_PHONE);
        TextView input = verify.findViewById(R.id.input_view_pwd);
        // Five characters submit nothing, so no screen starts.
        input.setText(code.substring(0, 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // A wrong code is chosen that always differs from the real one.
        input.setText(code.equals("000000") ? "111111" : "000000");
        TestMall.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The correct code opens the result screen in the lazy-refresh state, with the order
        // number in its extras bundle.
        input.setText(code);
        Intent result = started(CheckoutMallResultActivity.class);
        assertEquals("STATE_LAZY_REFRESH", result.getStringExtra("EXTRA_STATE"));
        assertEquals(orderNo, result.getBundleExtra("EXTRA_EXTEND").getString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo));
        // the payment does not complete: the order stays unpaid
        assertEquals(1, mall.orderStatus(orderNo));
    }
}
