/*
 * Drives the mall checkout result screens the way the cashier leaves them, against a test mall
 * server with a logged-in user and one freshly placed unpaid order. Each test builds a throwaway
 * caller activity and lets the screen's static starter fire an intent. It then builds the screen
 * from that captured intent and reads the tv_result text. The paying case asks the server again
 * through the refresh button until markPaid changes the order. The failed and lazy-refresh cases
 * show their first state at once, and the points exchange screen takes no state at all.
 */
package com.elnetro.norronia.checkout.mall.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pay.amf.PayJumpHelper;

import com.elnetro.norronia.R;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.me.view.activity.MyOrderActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mallserver.MallServer;
import testsupport.TestLogin;
import testsupport.TestMall;
import testsupport.UnpaidOrder;

@RunWith(RobolectricTestRunner.class)
public class CheckoutMallResultActivityTest {

    /**
     * The Robolectric application records the intents started from it; open and nextScreen read
     * them back from here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MallServer mall;
    private String orderNo;

    /**
     * Runs before each test, so every test gets a new server, login and order number, and open
     * reads orderNo from here.
     */
    @Before
    public void placeAnUnpaidOrder() {
        mall = TestMall.start();
        TestLogin.login(mall);
        orderNo = UnpaidOrder.place();
    }

    /** Opened the way the cashier opens it once a pay app has answered. */
    private Activity open(Class<? extends Activity> screen, String state) {
        // Only the order number goes into the extras bundle, and only the
        // CheckoutMallResultActivity starter receives it.
        Bundle extend = new Bundle();
        extend.putString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo, orderNo);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The points exchange starter takes only the caller, so state and extras matter only for
        // CheckoutMallResultActivity.
        if (screen == CheckoutMallResultActivity.class) {
            CheckoutMallResultActivity.startWithOrderSource(caller, state, extend, "SHOP");
        } else {
            JfCheckoutMallResultActivity.start(caller);
        }
        // This consumes the starter's intent, so nextScreen later sees only intents started after
        // the screen opened.
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String result(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_result)).getText().toString();
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextScreen() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void anUnpaidOrderShowsPayingUntilTheMallHasItPaid() {
        Activity screen = open(CheckoutMallResultActivity.class, "STATE_PAYING");
        TestMall.waitFor(() -> "支付中...".equals(result(screen)));
        RecyclerView recommended = screen.findViewById(R.id.rv_recommend_goods);
        TestMall.waitFor(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() > 0);

        click(screen, R.id.container_refresh);
        TestMall.waitFor(() -> true);
        assertEquals("支付中...", result(screen));
        // Up to here the server still holds the order unpaid, which is why the earlier refresh had
        // to leave "支付中..." shown.
        mall.markPaid(orderNo);
        click(screen, R.id.container_refresh);
        TestMall.waitFor(() -> "支付成功，订单确认中".equals(result(screen)));

        click(screen, R.id.container_move_order);
        assertEquals(MyOrderActivity.class.getName(), nextScreen());
        // The order button both starts MyOrderActivity and finishes this screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedPaymentAndTheSmsStepsLateQuery() {
        Activity failed = open(CheckoutMallResultActivity.class, "STATE_FAIL");
        assertEquals("支付失败", result(failed));
        click(failed, R.id.container_move_index);
        assertEquals(MainActivity.class.getName(), nextScreen());

        mall.markPaid(orderNo);
        // The order is already paid before this screen opens, so only its delayed query can
        // replace the first "支付中..." with the success text.
        Activity lazy = open(CheckoutMallResultActivity.class, "STATE_LAZY_REFRESH");
        assertEquals("支付中...", result(lazy));
        // Advancing the main looper 1.5 seconds lets the lazy refresh's delayed query run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TestMall.waitFor(() -> "支付成功，订单确认中".equals(result(lazy)));
    }

    /** Points exchange without payment opens it; it says exchanged and leads home. */
    @Test
    public void pointsExchangeResult() {
        Activity screen = open(JfCheckoutMallResultActivity.class, null);
        assertEquals("兑换成功", result(screen));
        click(screen, R.id.container_move_index);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
