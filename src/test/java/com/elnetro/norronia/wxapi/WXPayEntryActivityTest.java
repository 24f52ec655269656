/*
 * One Robolectric test places an unpaid order, opens the cashier for it, picks the third pay type
 * and taps pay. It waits until a receiver for PAY_SUCCESS_ACTION is registered, then hands a
 * PayResp straight to WXPayEntryActivity.onResp. It checks that the result screen opens in the
 * paying state with the order number in its extras.
 */
package com.elnetro.norronia.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.pay.amf.PayJumpHelper;

import com.elnetro.norronia.R;
import com.elnetro.norronia.checkout.mall.entrance.CheckoutFromMallActivity;
import com.elnetro.norronia.checkout.mall.result.CheckoutMallResultActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestLogin;
import testsupport.TestMall;
import testsupport.UnpaidOrder;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** The cashier hands the order to the WeChat SDK; WeChat's answer comes back through this screen. */
    @Test
    public void weChatsAnswerReachesTheCashierAndItsResultScreen() {
        Application app = RuntimeEnvironment.getApplication();
        TestLogin.login(TestMall.start());
        // Places an order through the mall and returns its order number.
        String orderNo = UnpaidOrder.place();
        CheckoutFromMallActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), orderNo);
        Activity cashier = Robolectric.buildActivity(CheckoutFromMallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView payTypes = cashier.findViewById(R.id.rv_settlement_type);
        // The pay types load asynchronously; the wait ends when the third row has a holder.
        TestMall.waitFor(() -> payTypes.findViewHolderForAdapterPosition(2) != null);
        payTypes.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cl_paytype_layout).performClick();
        cashier.findViewById(R.id.btn_go_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is only heard once a receiver for PAY_SUCCESS_ACTION is registered; calling
        // onResp before that would reach nobody.
        TestMall.waitFor(() -> !shadowOf(app).getReceiversForIntent(new Intent("PAY_SUCCESS_ACTION")).isEmpty());

        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        paid.errCode = 0;
        // The activity is only created, not set up, and onResp is called on it directly instead of
        // through the SDK.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        Intent[] next = new Intent[1];
        // Assigning inside the lambda keeps the started intent, since getNextStartedActivity
        // removes it from the queue.
        TestMall.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CheckoutMallResultActivity.class.getName(), next[0].getComponent().getClassName());
        // The result screen opens in STATE_PAYING even though the answer's code is a success.
        assertEquals("STATE_PAYING", next[0].getStringExtra("EXTRA_STATE"));
        assertEquals(orderNo, next[0].getBundleExtra("EXTRA_EXTEND").getString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo));
    }
}
