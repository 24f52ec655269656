/*
 * Robolectric tests open the goods detail the way a goods row does, against TestMall with a
 * logged-in user, and check the page's sections and top bars. They check the seckill band, coupon
 * receiving, and what a guest sees. They drive the buy sheet shown as the "checkout" fragment:
 * quantity, pre-order coupon, freight-ticket row, and the address and pick-up checks. Orders and
 * the cart are checked by calling MallApi directly and waiting for the answer.
 */
package com.elnetro.norronia.shopping.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.model.bean.response.OrderListResponseNew;
import com.elnetro.norronia.main.data.ShoppingCarResponse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.MallApi;
import app.common.UserManager;
import mallserver.MallServer;
import testsupport.TestLogin;
import testsupport.TestMall;

/**
 * The goods detail and the buy-now sheet, opened the way a goods row opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /**
     * The goods most tests open; SKU1001 has a coupon list, a liked-goods section and a pre-order
     * coupon in the mall's data.
     */
    private static final String SKU = "SKU1001";

    /**
     * GoodsDetailActivity's address is static, so it is cleared before every test; otherwise one
     * test's loaded address would carry into the next.
     */
    @Before
    public void setUp() {
        MallServer mall = TestMall.start();
        TestLogin.login(mall);
        GoodsDetailActivity.setAddress(null);
    }

    /**
     * Starts the page through Companion.start, takes the intent from the application's shadow,
     * builds the activity and waits until the goods name has loaded.
     */
    private GoodsDetailActivity open(String sku) {
        Application app = RuntimeEnvironment.getApplication();
        GoodsDetailActivity.Companion.start(app, sku, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TestMall.waitFor(() -> text(activity.findViewById(R.id.tv_goods_name)).length() > 0);
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The buy sheet the page opened, with its view. */
    private static View sheet(GoodsDetailActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("checkout").requireView();
    }

    /** The user's unpaid orders as the stand-in lists them. */
    private static String unpaidOrders() {
        // A one-slot array because the anonymous listener can only capture effectively final
        // locals; the callback fills it.
        final String[] list = new String[1];
        MallApi.getOrderList(null, 1, 1, 10, new BaseRequestAgent.ResponseListener<OrderListResponseNew>() {
            @Override
            public void onSuccess(OrderListResponseNew bean) {
                list[0] = bean.originResultString;
            }

            @Override
            public void onError(BaseBean bean) {
                // Throwing here fails the test as soon as the order list request errors.
                throw new AssertionError(bean.message);
            }
        });
        // Returns the raw answer string, so callers compare it whole or search it for JSON
        // fragments.
        TestMall.waitFor(() -> list[0] != null);
        return list[0];
    }

    @Test
    public void showsTheGoodsAndAddsItToTheCart() {
        GoodsDetailActivity activity = open(SKU);
        assertEquals("示例手机 8G+128G 黑色", text(activity.findViewById(R.id.tv_goods_name)));
        assertEquals("¥1999.00", text(activity.findViewById(R.id.tv_sale_price)));
        assertTrue(text(activity.findViewById(R.id.tv_spec_count)).contains("黑色"));
        // one top bar at the start, the unscrolled one
        assertTrue(activity.findViewById(R.id.btn_back).isShown());
        // All four buttons of the scrolled top bar must stay hidden while the page is unscrolled.
        for (int id : new int[]{R.id.btn_back_scroll, R.id.btn_share_scroll, R.id.btn_more_scroll, R.id.btn_search_scroll}) {
            assertFalse(activity.findViewById(id).isShown());
        }
        // the goods' own sections: services, detail page, and goods of its category to like
        assertEquals("包邮", text(activity.findViewById(R.id.tv_refund)));
        // The detail section loads an H5 page whose URL ends with the opened sku code.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.wv_detail)).getLastLoadedUrl().endsWith("h5/goods?skuCode=" + SKU));
        RecyclerView guessYouLike = activity.findViewById(R.id.rv_guess_you_like);
        // Liked goods arrive by their own request; the mall's data yields one goods for this
        // category.
        TestMall.waitFor(() -> guessYouLike.getAdapter().getItemCount() == 1);
        assertTrue(activity.findViewById(R.id.tv_guess_you_like).isShown());

        // The add-to-cart sheet places no order; its pay button adds the goods, and success is
        // shown as a toast.
        sheet(activity, R.id.btn_add_shopping_car).findViewById(R.id.btn_pay).performClick();
        TestMall.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        final ShoppingCarResponse[] cart = new ShoppingCarResponse[1];
        // Reads the cart back from the mall, so the test checks the mall's state and not only the
        // toast.
        MallApi.getShoppingCar(null, new BaseRequestAgent.ResponseListener<ShoppingCarResponse>() {
            @Override
            public void onSuccess(ShoppingCarResponse bean) {
                cart[0] = bean;
            }

            @Override
            public void onError(BaseBean bean) {
                throw new AssertionError(bean.message);
            }
        });
        TestMall.waitFor(() -> cart[0] != null);
        assertTrue(cart[0].originResultString.contains(SKU));
    }

    /** A seckill goods in its seckill: the band shows the seckill price and the price before it. */
    @Test
    public void seckillGoodsShowTheirBand() {
        GoodsDetailActivity activity = open("SKU4001");
        assertTrue(activity.findViewById(R.id.cl_second_kill).isShown());
        // The band shows 19.90, the price in the seckill, next to 49.00, the price before it.
        assertEquals("¥19.90", text(activity.findViewById(R.id.tv_second_kill_price)));
        assertEquals("¥49.00", text(activity.findViewById(R.id.tv_second_kill_original_price)));
    }

    /** The coupon row lists the sku's coupons; a tap receives one the user doesn't hold yet. */
    @Test
    public void couponRowReceivesACoupon() {
        GoodsDetailActivity activity = open(SKU);
        TestMall.waitFor(() -> activity.findViewById(R.id.ll_coupon).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.ll_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.rl_coupon);
        // Position 1 is a coupon the user does not hold yet, so its button shows the receive text.
        View second = coupons.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("领取", text(second.findViewById(R.id.tv_coupon_receive)));

        second.performClick();
        // The holder is looked up again because the row is rebound after the coupon is received,
        // and the old view may no longer be the one shown.
        TestMall.waitFor(() -> "去使用".equals(text(coupons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_coupon_receive))));
        // 去使用 follows the coupon's jump, to the home page as in the coupon list
        coupons.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MainActivity.class.getName(), TestMall.nextStarted(activity).getComponent().getClassName());
    }

    /** A guest's coupon row is hidden: the mall's refusal is read as a failed answer, with nothing logged. */
    @Test
    public void aGuestSeesNoCouponRow() {
        // Logging out makes the coupon request a guest's, which the mall refuses.
        UserManager.getInstance().logout();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Captures System.err with autoflush; the finally block restores it even when the wait
        // times out.
        System.setErr(new PrintStream(log, true));
        try {
            GoodsDetailActivity activity = open(SKU);
            TestMall.waitFor(() -> activity.findViewById(R.id.ll_coupon).getVisibility() == View.GONE);
        } finally {
            System.setErr(err);
        }
        // A refusal read as a failed answer prints no JSONException; the hidden row alone would
        // not show how the answer was read.
        assertFalse(log.toString().contains("JSONException"));
    }

    @Test
    public void buySheetPlacesAnUnpaidOrderForTheChosenQuantity() {
        GoodsDetailActivity activity = open(SKU);
        // Buying needs an address, so the test waits until the page has loaded the default one.
        TestMall.waitFor(() -> GoodsDetailActivity.getAddress() != null);
        View sheet = sheet(activity, R.id.btn_buy_now);
        // The count starts at 1, and one tap of the plus button makes it 2.
        sheet.findViewById(R.id.btn_add).performClick();
        assertEquals("2", text(sheet.findViewById(R.id.tv_count)));
        // getPreOrder's answer fills the coupon row
        TestMall.waitFor(() -> text(sheet.findViewById(R.id.tv_coupon)).length() > 0);
        sheet.findViewById(R.id.tv_coupon).performClick();
        RecyclerView usable = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_available_coupon);
        // The popup's list is not laid out by a window here, so it is measured and laid out by
        // hand; without this findViewHolderForAdapterPosition returns null.
        usable.measure(0, 0);
        usable.layout(0, 0, 1000, 2000);
        assertEquals("满100可用", text(usable.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_quota)));
        // Pay only after the cashier list is filled, since the pre-order answer it comes from also
        // carries the coupon.
        TestMall.waitFor(() -> ((RecyclerView) sheet.findViewById(R.id.rl_cashier)).getAdapter().getItemCount() > 0);
        sheet.findViewById(R.id.btn_pay).performClick();

        // two of them, less the coupon the pre-order chose
        TestMall.waitFor(() -> unpaidOrders().contains("\"num\":2"));
        assertTrue(unpaidOrders().contains("\"discountAmount\":\"10.00\""));
    }

    /** Freight comes back under the free-freight line, and so does the freight-ticket row; a closed sheet leaves the event bus. */
    @Test
    public void buySheetShowsTheFreightTicketRowAgainWhenFreightReturns() {
        // SKU2001 costs 59.90: two come to 119.80, over the 99 line, so the row hides; one is back
        // under it, so the row shows again.
        GoodsDetailActivity activity = open("SKU2001");
        View sheet = sheet(activity, R.id.btn_buy_now);
        View freightTickets = sheet.findViewById(R.id.ll_fee_discount);
        // two at 59.90 are over the 99 free-freight line, one is not
        sheet.findViewById(R.id.btn_add).performClick();
        TestMall.waitFor(() -> freightTickets.getVisibility() == View.GONE);
        sheet.findViewById(R.id.btn_minus).performClick();
        TestMall.waitFor(() -> freightTickets.getVisibility() == View.VISIBLE);

        // Dismissing and then idling lets the fragment's teardown run before the event bus
        // registration is checked.
        DialogFragment checkout = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("checkout");
        checkout.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EventBus.getDefault().isRegistered(checkout));
    }

    @Test
    public void buySheetRefusesAnOrderWithoutAnAddressOrAPickUpPoint() {
        GoodsDetailActivity activity = open(SKU);
        // The address is cleared only after it has loaded; clearing it earlier would let the
        // loaded address overwrite the null.
        TestMall.waitFor(() -> GoodsDetailActivity.getAddress() != null);
        GoodsDetailActivity.setAddress(null);
        // A snapshot of the unpaid orders, compared at the end to show that neither refused tap
        // placed an order.
        String unpaid = unpaidOrders();

        View sheet = sheet(activity, R.id.btn_buy_now);
        // The minus button at a count of 1 leaves it at 1.
        sheet.findViewById(R.id.btn_minus).performClick();
        assertEquals("1", text(sheet.findViewById(R.id.tv_count)));
        sheet.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // Switching to pick-up changes the check from a delivery address to a pick-up point, which
        // is also missing.
        sheet.findViewById(R.id.btn_pickup).performClick();
        sheet.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择自提地址", ShadowToast.getTextOfLatestToast());
        assertEquals(unpaid, unpaidOrders());
    }
}
