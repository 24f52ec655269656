/*
 * Robolectric tests drive the cash-goods confirm screen and the points confirm screen against a
 * mall server that TestMall starts in-process, with a user logged in before each test. Each test
 * builds the confirm activity from the intent the previous screen would send. It waits with
 * TestMall.waitFor until views filled from the network show the expected text, then clicks
 * through. It checks the next intent started, the order status the mall reports, and, for the cash
 * order, the amount the cashier shows.
 */
package com.elnetro.norronia.shopping.confirm02;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.checkout.mall.entrance.CheckoutFromMallActivity;
import com.elnetro.norronia.checkout.mall.result.JfCheckoutMallResultActivity;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.shopping.detail.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallServer;
import testsupport.TestLogin;
import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActTest {

    /**
     * Assigned anew in signIn before every test; the tests use it to ask the mall for an order's
     * status by its order number.
     */
    private MallServer mall;

    /**
     * The server has to be started before login, since TestLogin.login signs in against that same
     * server.
     */
    @Before
    public void signIn() {
        mall = TestMall.start();
        TestLogin.login(mall);
    }

    /**
     * Casts without a check, so it throws ClassCastException if the id names a view that is not a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The buy flow's extras → price and default address → a coupon off the total → submit → the cashier. */
    @Test
    public void singleGoodsOrderTakesTheCouponAndOpensTheCashier() {
        // The same extras the buy flow sends: one piece of SKU3001, with no gift list.
        Intent extras = new Intent().putExtra("quantity", 1).putExtra("skuCode", "SKU3001");
        ConfirmOrderAct confirm = Robolectric.buildActivity(ConfirmOrderAct.class, extras).setup().get();
        // Price and address load separately, so the test waits for both; clicking the coupon row
        // earlier would act on a half-filled screen.
        TestMall.waitFor(() -> text(confirm, R.id.confirm_order_total_price).equals("待支付¥129.00")
                && text(confirm, R.id.confirm_order_address_name).equals("收货人：张三"));

        confirm.findViewById(R.id.rl_coupon_container).performClick();
        // Running the main looper lets the dialog posted by the click show, so getLatestDialog
        // returns the coupon dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_listview);
        // Builds row 0 straight from the adapter instead of reading a laid-out child of the list.
        TextView coupon = rows.getAdapter().getView(0, null, rows).findViewById(R.id.dialog_choose_coupon_item_radio);
        assertEquals("满100减10", coupon.getText().toString());
        coupon.performClick();
        assertEquals("- ¥ 10.00", text(confirm, R.id.tv_coupon_title));
        // The coupon comes off the total: 129.00 - 10.00 = 119.00.
        assertEquals("待支付¥119.00", text(confirm, R.id.confirm_order_total_price));
        // the recommended add-on (SKU1001 at its special price 1899) goes into the total and the order
        TestMall.waitFor(() -> confirm.findViewById(R.id.cl_recommend_goods).isShown());
        // Ticking the add-on adds its special price: 119.00 + 1899.00 = 2018.00, which the next
        // wait expects.
        confirm.findViewById(R.id.cb_need_recommend_goods).performClick();
        TestMall.waitFor(() -> text(confirm, R.id.confirm_order_total_price).equals("待支付¥2018.00"));

        confirm.findViewById(R.id.container_ok).performClick();
        Intent cashier = TestMall.nextStarted(confirm);
        assertEquals(CheckoutFromMallActivity.class.getName(), cashier.getComponent().getClassName());
        // The order number comes from the cashier intent's EXTRA_ORDER_NO, and the mall must hold
        // that order with status 1.
        assertEquals(1, mall.orderStatus(cashier.getStringExtra("EXTRA_ORDER_NO")));
        Activity pay = Robolectric.buildActivity(CheckoutFromMallActivity.class, cashier).setup().get();
        // The cashier loads the order on its own and must show the same 2018.00 the confirm screen
        // totalled.
        TestMall.waitFor(() -> text(pay, R.id.tv_mall_order_amount).equals("¥2018.00"));
    }

    /** From the goods detail: buy now on goods with gifts → the confirm screen with the first plan's gift → submit → the cashier. */
    @Test
    public void goodsWithGiftsBuyThroughTheConfirmScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Started with the application context, so the started intent is read from the
        // application's shadow, not an activity's.
        GoodsDetailActivity.Companion.start(app, "SKU1002", null);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestMall.waitFor(() -> text(detail, R.id.tv_goods_name).length() > 0);
        detail.findViewById(R.id.btn_buy_now).performClick();
        Intent buy = TestMall.nextStarted(detail);
        assertEquals("SKU1002", buy.getStringExtra("skuCode"));
        // The gift plan's skus travel to the confirm screen in the "giveaway" string list extra.
        assertEquals(Arrays.asList("SKU5104"), buy.getStringArrayListExtra("giveaway"));

        ConfirmOrderAct confirm = Robolectric.buildActivity(ConfirmOrderAct.class, buy).setup().get();
        RecyclerView gifts = confirm.findViewById(R.id.rl_goods);
        // The gift list and the address arrive by separate requests; submitting before both are
        // there would leave out the gift or the address.
        TestMall.waitFor(() -> gifts.getChildCount() == 1 && text(confirm, R.id.confirm_order_address_name).equals("收货人：张三"));
        assertEquals("钢化膜 两片装", ((TextView) gifts.getChildAt(0).findViewById(R.id.name)).getText().toString());
        confirm.findViewById(R.id.container_ok).performClick();
        assertEquals(1, mall.orderStatus(TestMall.nextStarted(confirm).getStringExtra("EXTRA_ORDER_NO")));
    }

    /** Opens the points confirm screen as the points goods detail does (JfConfirmOrderAct.launch). */
    private JfConfirmOrderAct openPointsConfirm(String id, String jfType, String integral, String amount) {
        // Fills the sku bean the way the points goods detail does before it launches the confirm
        // screen.
        OrderDetailResponse.SkuInfoBean sku = new OrderDetailResponse.SkuInfoBean();
        sku.name = "points goods " + id;
        sku.quantity = "1";
        sku.integral = integral;
        sku.amount = amount;
        sku.salePrice = amount;
        sku.localJfType = jfType;
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // The sku code is the id with "JF" in front, and the points confirm screen is launched
        // from a plain host activity.
        JfConfirmOrderAct.launch(detail, 1, "JF" + id, 0, "", new ArrayList<>(), sku, id);
        JfConfirmOrderAct confirm = Robolectric.buildActivity(JfConfirmOrderAct.class, TestMall.nextStarted(detail)).setup().get();
        // Every caller waits for the address here, so the screen's requests have answered before a
        // test reads or clicks it.
        TestMall.waitFor(() -> text(confirm, R.id.confirm_order_address_name).equals("收货人：张三"));
        return confirm;
    }

    /** Points plus cash → exchange → the cashier for the cash part. */
    @Test
    public void pointsPlusCashExchangeOpensTheCashier() {
        // jfType "2" with a cash amount of 39.00 is the points-plus-cash case.
        JfConfirmOrderAct confirm = openPointsConfirm("5002", "2", "1000", "39.00");
        // 39.00 of goods under the 99 free-freight line: 8.00 freight
        TestMall.waitFor(() -> text(confirm, R.id.tv_jfAmount).equals("¥47.00 + 1000积分"));
        confirm.findViewById(R.id.container_ok).performClick();
        Intent cashier = TestMall.nextStarted(confirm);
        assertEquals(CheckoutFromMallActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(1, mall.orderStatus(cashier.getStringExtra("EXTRA_ORDER_NO")));
    }

    /** Points alone: nothing to pay, the exchange ends on the points result page. */
    @Test
    public void pointsOnlyExchangeEndsOnTheResultPage() {
        // jfType "1" with an amount of 0.00 leaves nothing to pay in cash.
        JfConfirmOrderAct confirm = openPointsConfirm("5001", "1", "500", "0.00");
        // Read at once, relying on the address wait inside openPointsConfirm.
        assertEquals("500积分", text(confirm, R.id.tv_jfAmount));
        confirm.findViewById(R.id.container_ok).performClick();
        assertEquals(JfCheckoutMallResultActivity.class.getName(), TestMall.nextStarted(confirm).getComponent().getClassName());
    }
}
