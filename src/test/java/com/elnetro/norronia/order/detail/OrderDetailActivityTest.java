/*
 * Tests the order detail screen under Robolectric, against a mall server that is started and
 * logged into before each test. open launches OrderDetailActivity the way a list screen would,
 * keeps its controller and activity in fields, and waits for the order number to appear. The
 * helpers text, shown and tap read and click views on that activity; tap also idles the main
 * looper and returns the next started intent. receive, applyForRefund and traceAfterSale chain the
 * after-sale steps: confirm receipt, fill and submit a refund form, then resume the detail and
 * follow its trace button to a progress screen, each step waiting on the server's answer in the
 * UI. Orders come from TestOrders.place, and the tests check which buttons and routes each placed
 * order gets.
 */
package com.elnetro.norronia.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.ReturnGoodsDetailResponse;
import com.elnetro.norronia.order.activity.ApplyRefundActivity;
import com.elnetro.norronia.order.activity.ApplyRefundFXActivity;
import com.elnetro.norronia.order.activity.EditLogisticsActivity;
import com.elnetro.norronia.order.activity.FXReturnGoodsDetailActivity;
import com.elnetro.norronia.order.activity.OrderAfterActivity;
import com.elnetro.norronia.order.activity.OrderAfterInfoActivity;
import com.elnetro.norronia.order.activity.OrderAfterResultActivity;
import com.elnetro.norronia.order.activity.OrderTraceAfterActivity;
import com.elnetro.norronia.order.activity.ReturnGoodsDetailActivity;
import com.elnetro.norronia.order.activity.YYTReturnGoodsDetailActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.api.MallApi;
import mallserver.MallServer;
import testsupport.TestLogin;
import testsupport.TestMall;
import testsupport.TestOrders;

/** From an order's detail, opened as an order row opens it: status buttons, logistics, refund and after-sale. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private MallServer mall;
    /**
     * Kept so tests can pause and resume the detail, which makes it reload from the server.
     */
    private ActivityController<OrderDetailActivity> controller;
    /**
     * Replaced on each open, so the helpers act on the most recently opened order.
     */
    private OrderDetailActivity detail;

    @Before
    public void setUp() {
        mall = TestMall.start();
        TestLogin.login(mall);
    }

    private void open(String orderNo) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailActivity.launch(list, orderNo);
        controller = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        detail = controller.get();
        // Using endsWith lets the field carry text before the number, and reaching it means the
        // detail has loaded.
        TestMall.waitFor(() -> text(R.id.tv_shopping_order_no).endsWith(orderNo));
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        // Only VISIBLE counts as shown, so INVISIBLE and GONE both read false.
        return detail.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Intent tap(int id) {
        detail.findViewById(id).performClick();
        // Idling runs the work the click posted before the started intent is read; the result is
        // null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void aShippedOrderShowsItsButtonsAndConfirmsReceipt() {
        String orderNo = TestOrders.place(mall, "SKU5101", 4);
        open(orderNo);
        assertTrue(shown(R.id.tv_trace_order) && shown(R.id.tv_confirm_order) && shown(R.id.tv_apply_sell));
        assertFalse(shown(R.id.tv_go_pay) || shown(R.id.tv_cancel_order));
        // Each label is read as the first child of its amount's parent view, so both arrays must
        // keep the same order and the same length.
        int[] amounts = {R.id.tv_shopping_order_amount, R.id.tv_freight, R.id.tv_freight_reduce, R.id.tv_pay_discount, R.id.tv_integral, R.id.tv_full_real_pay};
        String[] labels = {"商品金额", "运费", "运费减免", "支付优惠", "积分", "实付款"};
        for (int i = 0; i < amounts.length; i++) { // each amount stands beside its label
            assertEquals(labels[i], ((TextView) ((ViewGroup) detail.findViewById(amounts[i]).getParent()).getChildAt(0)).getText().toString());
        }

        tap(R.id.tv_confirm_order);
        // The receipt dialog's button is btn_confirm, while the cancel and after-sale dialogs use
        // tv_dialog_confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        TestMall.waitFor(() -> !shown(R.id.tv_confirm_order));
        // The detail hides the confirm button only after the server answers, and the server's
        // status for the order must then read 5.
        assertEquals(5, mall.orderStatus(orderNo));
    }

    @Test
    public void anUnpaidOrderIsCancelled() {
        String orderNo = TestOrders.place(mall, "SKU5101", 1);
        open(orderNo);
        assertTrue(shown(R.id.tv_go_pay) && shown(R.id.tv_cancel_order));
        detail.showCountdown(180_000); // what each reload on resume does: the countdown goes on at one second a second
        // 180 000 ms is three minutes; after 60 idled seconds, 120 000 ms remain, which is shown
        // as 2 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("剩2分自动关闭", text(R.id.tv_order_remaining));
        tap(R.id.tv_cancel_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestMall.waitFor(() -> !shown(R.id.tv_go_pay));
        // After cancelling, the server's status for the order must read 6.
        assertEquals(6, mall.orderStatus(orderNo));
    }

    /** A shipped order that took a coupon shows the coupon's discount; its trace names the carrier before the waybill. */
    @Test
    public void traceOrderShowsTheParcelsTimeline() {
        open(TestOrders.place(mall, "SKU3001", 4, 1L));
        assertEquals("¥ 10.00", text(R.id.tv_pay_discount));
        Intent trace = tap(R.id.tv_trace_order);
        LogisticsDetailActivity logistics = Robolectric.buildActivity(LogisticsDetailActivity.class, trace).setup().get();
        assertTrue(((TextView) logistics.findViewById(R.id.tv_logistics_no)).getText().toString().startsWith("顺丰速运SF"));
        RecyclerView timeline = logistics.findViewById(R.id.rv_logistics_detail);
        // The timeline fills after a server answer, so the test waits for exactly two entries.
        TestMall.waitFor(() -> timeline.getAdapter().getItemCount() == 2);
    }

    private void receive() {
        tap(R.id.tv_confirm_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The helper returns only once the apply button appears, which the after-sale helpers
        // need.
        TestMall.waitFor(() -> shown(R.id.tv_apply_sell));
    }

    /** From the detail's apply button, on the supplier's form: an empty explanation is refused, a written one is sent. */
    private ActivityController<ReturnGoodsDetailActivity> applyForRefund(Class<? extends ApplyRefundActivity> route) {
        Intent apply = tap(R.id.tv_apply_sell);
        // The route is checked by class name before the form is built, so a supplier sent to the
        // wrong form fails here.
        assertEquals(route.getName(), apply.getComponent().getClassName());
        ApplyRefundActivity refund = Robolectric.buildActivity(route, apply).setup().get();
        // The first submit has an empty explanation and must be refused with the toast below.
        refund.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写申请说明", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_apply_explain)).setText("屏幕有划痕");
        // Idling lets the work posted by the text change run before the second submit.
        shadowOf(Looper.getMainLooper()).idle();
        refund.findViewById(R.id.btn_commit).performClick();
        // The form finishes once the application is accepted, and its next started intent opens
        // the progress screen.
        TestMall.waitFor(refund::isFinishing);
        ActivityController<ReturnGoodsDetailActivity> progress = Robolectric.buildActivity(ReturnGoodsDetailActivity.class, shadowOf(refund).getNextStartedActivity()).setup();
        TestMall.waitFor(() -> "待审核".equals(((TextView) progress.get().findViewById(R.id.tv_return_goods_state)).getText().toString()));
        return progress;
    }

    /** From the detail's trace button: the supplier's progress screen shows the application waiting for review. */
    private YYTReturnGoodsDetailActivity traceAfterSale(Class<? extends YYTReturnGoodsDetailActivity> route) {
        // Pausing and resuming reloads the detail, so its buttons reflect the new application.
        controller.pause().resume();
        // Once an application exists, the trace button replaces the apply button.
        TestMall.waitFor(() -> shown(R.id.tv_trace_sell) && !shown(R.id.tv_apply_sell));
        Intent trace = tap(R.id.tv_trace_sell);
        assertEquals(route.getName(), trace.getComponent().getClassName());
        YYTReturnGoodsDetailActivity progress = Robolectric.buildActivity(route, trace).setup().get();
        TestMall.waitFor(() -> "待审核".equals(((TextView) progress.findViewById(R.id.tv_return_goods_state)).getText().toString()));
        return progress;
    }

    @Test
    public void aRefundIsTracedFromTheDetailAndCancelled() {
        open(TestOrders.place(mall, "SKU5101", 4));
        applyForRefund(ApplyRefundActivity.class);
        YYTReturnGoodsDetailActivity progress = traceAfterSale(ReturnGoodsDetailActivity.class);
        TestMall.waitFor(() -> progress.findViewById(R.id.btn_cancel_apply).getVisibility() == View.VISIBLE);
        progress.findViewById(R.id.btn_cancel_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestMall.waitFor(progress::isFinishing);
        // After the cancel, another reload must bring the apply button back.
        controller.pause().resume();
        TestMall.waitFor(() -> shown(R.id.tv_apply_sell));
    }

    @Test
    public void anApprovedApplicationTakesTheReturnWaybill() {
        String orderNo = TestOrders.place(mall, "SKU5101", 4);
        open(orderNo);
        ActivityController<ReturnGoodsDetailActivity> progress = applyForRefund(ApplyRefundActivity.class);
        // The approval is made on the server, and the progress screen shows it only after its own
        // pause and resume reload.
        mall.approveAfterSale(orderNo);
        progress.pause().resume();
        View logistics = progress.get().findViewById(R.id.cl_logistics);
        TestMall.waitFor(() -> logistics.getVisibility() == View.VISIBLE);
        logistics.performClick();
        EditLogisticsActivity waybill = Robolectric.buildActivity(EditLogisticsActivity.class, shadowOf(progress.get()).getNextStartedActivity()).setup().get();
        ((EditText) waybill.findViewById(R.id.et_logistics_company)).setText("顺丰");
        ((EditText) waybill.findViewById(R.id.et_waybill_no)).setText("SF123");
        waybill.findViewById(R.id.btn_submit).performClick();
        TestMall.waitFor(waybill::isFinishing);
        progress.pause().resume();
        // Once a waybill is submitted, the reload hides the logistics entry again.
        TestMall.waitFor(() -> logistics.getVisibility() == View.GONE);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aJdOrderRequestsAnAfterSaleWithProductAndReportPhotos() throws Exception {
        String orderNo = TestOrders.place(mall, "SKU5102", 4);
        open(orderNo);
        receive();
        OrderAfterActivity after = Robolectric.buildActivity(OrderAfterActivity.class, tap(R.id.tv_apply_sell)).setup().get();
        after.findViewById(R.id.btn_next).performClick();
        OrderAfterInfoActivity form = Robolectric.buildActivity(OrderAfterInfoActivity.class, shadowOf(after).getNextStartedActivity()).setup().get();
        // The contact field is checked for null before its length, and the test waits until the
        // form has filled it in.
        TestMall.waitFor(() -> form.findViewById(R.id.et_up_contacts_name) != null && ((TextView) form.findViewById(R.id.et_up_contacts_name)).length() > 0);

        File photo = new File(form.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same file is returned for two request codes, giving the form two pictures, and the
        // server later lists both.
        form.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        form.onActivityResult(300, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_input)).setText("无法开机");
        form.findViewById(R.id.tv_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();

        Intent[] result = new Intent[1];
        TestMall.waitFor(() -> (result[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(OrderAfterResultActivity.class.getName(), result[0].getComponent().getClassName());
        // The result screen must be opened with "result" set to 1; an absent extra reads 0.
        assertEquals(1, result[0].getIntExtra("result", 0));
        String[] pictures = new String[1];
        // onError does nothing, so on failure pictures[0] stays null and the wait below keeps
        // polling.
        MallApi.getReturnGoodsDetail(null, orderNo, new BaseRequestAgent.ResponseListener<ReturnGoodsDetailResponse>() {
            @Override
            public void onSuccess(ReturnGoodsDetailResponse r) {
                pictures[0] = r.data.questionPic;
            }

            @Override
            public void onError(BaseBean e) {
            }
        });
        TestMall.waitFor(() -> pictures[0] != null);
        // questionPic holds the pictures comma-separated, so two uploads split into two entries.
        assertEquals(2, pictures[0].split(",").length);

        controller.pause().resume();
        // The trace button appears only after a reload.
        TestMall.waitFor(() -> shown(R.id.tv_trace_sell));
        OrderTraceAfterActivity progress = Robolectric.buildActivity(OrderTraceAfterActivity.class, tap(R.id.tv_trace_sell)).setup().get();
        TestMall.waitFor(() -> "售后申请中".equals(((TextView) progress.findViewById(R.id.tv_status)).getText().toString()));
    }

    /** FX and YYT goods apply on the FX form and trace on their own progress screens, FX and ZJJD once received; ZJJD's after-sale is its H5 page. */
    @Test
    public void eachSupplierTakesItsOwnAfterSaleRoute() {
        open(TestOrders.place(mall, "SKU7102", 4));
        applyForRefund(ApplyRefundFXActivity.class);
        traceAfterSale(YYTReturnGoodsDetailActivity.class);

        open(TestOrders.place(mall, "SKU7101", 4));
        // This order shows no apply button before receipt.
        assertFalse(shown(R.id.tv_apply_sell));
        assertEquals(OrderTraceFxActivity.class.getName(), tap(R.id.tv_trace_order).getComponent().getClassName());
        receive();
        applyForRefund(ApplyRefundFXActivity.class);
        traceAfterSale(FXReturnGoodsDetailActivity.class);

        String zjjd = TestOrders.place(mall, "SKU7103", 4);
        open(zjjd);
        assertFalse(shown(R.id.tv_apply_sell));
        receive();
        detail.findViewById(R.id.tv_apply_sell).performClick();
        // The after-sale page address is built from the server's base URL and the order number,
        // and it is passed in the "customWebUrlKey" extra.
        assertEquals(mall.baseUrl() + "h5/orderAfterSale?orderNo=" + zjjd, TestMall.nextStarted(detail).getStringExtra("customWebUrlKey"));
    }

    /** The gifts sent with an order are its associated child order, paid with it, opened from the detail with its own goods rows. */
    @Test
    public void anOrderWithGiftsOpensItsChildOrderWithTheGiftRows() {
        open(TestOrders.place(mall, "SKU1002", "SKU5104", 3));
        RecyclerView children = detail.findViewById(R.id.rv_shopping_child_order);
        TestMall.waitFor(() -> children.findViewHolderForAdapterPosition(0) != null);
        // The main goods list holds one row, so the gift goods are not among them.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_shopping_view_info)).getAdapter().getItemCount());
        View row = children.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("赠品：钢化膜 两片装", ((TextView) row.findViewById(R.id.tv_child_order_name)).getText().toString());
        row.performClick();
        // Clicking the child order row opens OrderDetailChildActivity, which lists the gift goods
        // and its own status.
        OrderDetailChildActivity child = Robolectric.buildActivity(OrderDetailChildActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView goods = child.findViewById(R.id.rv_shopping_view_info);
        TestMall.waitFor(() -> goods.findViewHolderForAdapterPosition(0) != null);
        assertEquals("钢化膜 两片装", ((TextView) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.confirm_order_skuinfo_name)).getText().toString());
        assertEquals("待发货", ((TextView) child.findViewById(R.id.tv_order_state)).getText().toString());
    }
}
