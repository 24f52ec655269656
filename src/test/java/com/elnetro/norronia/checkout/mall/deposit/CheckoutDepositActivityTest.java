package com.elnetro.norronia.checkout.mall.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pay.amf.PayJumpHelper;

import com.elnetro.norronia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;
import testsupport.TestLogin;
import testsupport.TestMall;
import testsupport.UnpaidOrder;

@RunWith(RobolectricTestRunner.class)
public class CheckoutDepositActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        TestMall.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Order detail's "预付定金" opens the deposit cashier; the pay app's answer reaches the result screen. */
    @Test
    public void aDepositIsPaidThroughThePayAppAndItsResultShown() {
        MallServer mall = TestMall.start();
        TestLogin.login(mall);
        String orderNo = UnpaidOrder.place();
        CheckoutDepositActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), orderNo, 1);
        CheckoutDepositActivity cashier = Robolectric.buildActivity(CheckoutDepositActivity.class, started(CheckoutDepositActivity.class)).setup().get();
        RecyclerView payTypes = cashier.findViewById(R.id.rv_pay_type);
        TestMall.waitFor(() -> payTypes.getAdapter().getItemCount() == 2);
        // a tenth of 1999.00
        assertEquals("199.90", text(cashier, R.id.tv_down_payment_amount));

        // the deposit agreement must be accepted first
        cashier.findViewById(R.id.container_confirm).performClick();
        assertEquals("请同意并勾选《定金协议》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        ((CheckBox) cashier.findViewById(R.id.cb_agreement)).setChecked(true);
        cashier.findViewById(R.id.container_confirm).performClick();
        Intent failed = started(CheckoutDepositResultActivity.class);
        assertEquals("STATE_FAIL", failed.getStringExtra("EXTRA_STATE"));
        Activity result = Robolectric.buildActivity(CheckoutDepositResultActivity.class, failed).setup().get();
        assertEquals("支付失败", text(result, R.id.tv_result));
        result.findViewById(R.id.tv_color_action).performClick();
        Intent retry = started(CheckoutDepositActivity.class);
        assertEquals(orderNo, retry.getStringExtra("ext_orderNo"));
        assertEquals(1, retry.getIntExtra("ext_type", 0));

        mall.markPaid(orderNo);
        Bundle extend = new Bundle();
        extend.putString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo, orderNo);
        extend.putInt("ext_type", 1);
        CheckoutDepositResultActivity.launch(cashier, "STATE_PAYING", extend);
        Activity paid = Robolectric.buildActivity(CheckoutDepositResultActivity.class, started(CheckoutDepositResultActivity.class)).setup().get();
        TestMall.waitFor(() -> "支付成功".equals(text(paid, R.id.tv_result)));
        paid.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.isFinishing());
    }
}
