package com.elnetro.norronia.order.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallServer;
import testsupport.TestLogin;
import testsupport.TestMall;
import testsupport.TestOrders;

/** J22 to J26 from an order's detail, opened as an order row opens it: status buttons, logistics, refund and after-sale. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private MallServer mall;
    private OrderDetailActivity detail;

    @Before
    public void setUp() {
        mall = TestMall.start();
        TestLogin.login(mall);
    }

    private void open(String orderNo) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailActivity.launch(list, orderNo);
        detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TestMall.waitFor(() -> text(R.id.tv_shopping_order_no).endsWith(orderNo));
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return detail.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Intent tap(int id) {
        detail.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void aShippedOrderShowsItsButtonsAndConfirmsReceipt() {
        String orderNo = TestOrders.place(mall, "SKU5101", 4);
        open(orderNo);
        assertEquals(true, shown(R.id.tv_trace_order) && shown(R.id.tv_confirm_order) && shown(R.id.tv_apply_sell));
        assertEquals(false, shown(R.id.tv_go_pay) || shown(R.id.tv_cancel_order));

        tap(R.id.tv_confirm_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        TestMall.waitFor(() -> !shown(R.id.tv_confirm_order));
        assertEquals(5, mall.orderStatus(orderNo));
    }

    @Test
    public void anUnpaidOrderIsCancelled() {
        String orderNo = TestOrders.place(mall, "SKU5101", 1);
        open(orderNo);
        assertEquals(true, shown(R.id.tv_go_pay) && shown(R.id.tv_cancel_order));
        tap(R.id.tv_cancel_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestMall.waitFor(() -> !shown(R.id.tv_go_pay));
        assertEquals(6, mall.orderStatus(orderNo));
    }

    @Test
    public void traceOrderShowsTheParcelsTimeline() {
        open(TestOrders.place(mall, "SKU5101", 4));
        Intent trace = tap(R.id.tv_trace_order);
        LogisticsDetailActivity logistics = Robolectric.buildActivity(LogisticsDetailActivity.class, trace).setup().get();
        RecyclerView timeline = logistics.findViewById(R.id.rv_logistics_detail);
        TestMall.waitFor(() -> timeline.getAdapter().getItemCount() == 2);
    }
}
