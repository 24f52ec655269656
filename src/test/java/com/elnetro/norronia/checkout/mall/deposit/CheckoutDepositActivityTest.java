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
import com.elnetro.norronia.order.detail.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;
import testsupport.TestLogin;
import testsupport.TestMall;
import testsupport.TestOrders;

@RunWith(RobolectricTestRunner.class)
public class CheckoutDepositActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls through waitFor, taking the next started intent on each try; intents for other screens
     * are consumed and dropped. The one-element array is needed because the lambda cannot assign a
     * local variable.
     */
    private Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        TestMall.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A pre-sale order's detail offers "预付定金", which opens the deposit cashier; once the deposit is paid it offers "尾款支付". */
    @Test
    public void aPreSaleOrderPaysItsDepositThroughThePayAppThenOffersItsBalance() {
        MallServer mall = TestMall.start();
        TestLogin.login(mall);
        String orderNo = TestOrders.place(mall, "SKU7001", 1);
        // Launched from a throwaway activity; the detail screen itself is then built from the
        // caught intent.
        OrderDetailActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), orderNo);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, started(OrderDetailActivity.class)).setup().get();
        TestMall.waitFor(() -> "预付定金".equals(text(detail, R.id.tv_ext_payinfo)));
        assertEquals("¥ 100.00(未支付)", text(detail, R.id.tv_ext_payinfo_deposit));
        assertEquals("¥ 1199.00(未支付)", text(detail, R.id.tv_ext_payinfo_balance));
        detail.findViewById(R.id.tv_ext_payinfo).performClick();
        CheckoutDepositActivity cashier = Robolectric.buildActivity(CheckoutDepositActivity.class, started(CheckoutDepositActivity.class)).setup().get();
        RecyclerView payTypes = cashier.findViewById(R.id.rv_pay_type);
        // Waits until both pay types have loaded before the amount is checked.
        TestMall.waitFor(() -> payTypes.getAdapter().getItemCount() == 2);
        assertEquals("100.00", text(cashier, R.id.tv_down_payment_amount));

        // the deposit agreement must be accepted first
        cashier.findViewById(R.id.container_confirm).performClick();
        // Confirming without the agreement box ticked only shows a toast and starts nothing.
        assertEquals("请同意并勾选《定金协议》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        ((CheckBox) cashier.findViewById(R.id.cb_agreement)).setChecked(true);
        cashier.findViewById(R.id.container_confirm).performClick();
        // With the agreement ticked, this payment attempt ends on the result screen in the fail
        // state.
        Intent failed = started(CheckoutDepositResultActivity.class);
        assertEquals("STATE_FAIL", failed.getStringExtra("EXTRA_STATE"));
        Activity result = Robolectric.buildActivity(CheckoutDepositResultActivity.class, failed).setup().get();
        assertEquals("支付失败", text(result, R.id.tv_result));
        // The result screen's action restarts the cashier for the same order, ext_type 1 being the
        // deposit step.
        result.findViewById(R.id.tv_color_action).performClick();
        Intent retry = started(CheckoutDepositActivity.class);
        assertEquals(orderNo, retry.getStringExtra("ext_orderNo"));
        assertEquals(1, retry.getIntExtra("ext_type", 0));

        // Marks the deposit paid on the server, then opens the result screen in the paying state,
        // which is expected to look the state up and show success.
        mall.markPaid(orderNo);
        Bundle extend = new Bundle();
        extend.putString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo, orderNo);
        extend.putInt("ext_type", 1);
        CheckoutDepositResultActivity.launch(cashier, "STATE_PAYING", extend);
        Activity paid = Robolectric.buildActivity(CheckoutDepositResultActivity.class, started(CheckoutDepositResultActivity.class)).setup().get();
        TestMall.waitFor(() -> "支付成功".equals(text(paid, R.id.tv_result)));
        // Going back from the success screen is expected to finish the cashier too.
        paid.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.isFinishing());

        // The detail screen now offers the balance and shows the deposit as paid online; its
        // cashier opens with ext_type 2 and the balance amount 1199.00.
        TestMall.waitFor(() -> "尾款支付".equals(text(detail, R.id.tv_ext_payinfo)));
        assertEquals("¥ 100.00(在线支付)", text(detail, R.id.tv_ext_payinfo_deposit));
        detail.findViewById(R.id.tv_ext_payinfo).performClick();
        Intent balance = started(CheckoutDepositActivity.class);
        assertEquals(2, balance.getIntExtra("ext_type", 0));
        Activity balanceCashier = Robolectric.buildActivity(CheckoutDepositActivity.class, balance).setup().get();
        TestMall.waitFor(() -> "1199.00".equals(text(balanceCashier, R.id.tv_down_payment_amount)));
    }
}
