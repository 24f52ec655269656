/*
 * Walks one order from the cart to the cashier against the test mall with a logged-in user. Two
 * SKUs are added through the cart fragment test's helper, then the cart screen selects all and
 * settles. The preview intent it starts builds the order confirm screen. That screen applies the
 * best coupon, lets the user pick no coupon in a choose dialog and take a recommended add-on.
 * Submitting starts the cashier with the new order number, whose status the server then reports.
 */
package com.elnetro.norronia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static shopcart.ui.ShoppingCarFragmentTest.addToCart;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.checkout.mall.entrance.CheckoutFromMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallServer;
import testsupport.TestLogin;
import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarCreateOrderActivityTest {

    /**
     * Reads the current text of a TextView on the given activity by its id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Cart → settle → preview with the best coupon → no coupon, an add-on → submit → the cashier. */
    @Test
    public void cartCheckoutPlacesTheOrderAndOpensTheCashier() {
        MallServer mall = TestMall.start();
        TestLogin.login(mall);
        addToCart("SKU2001");
        addToCart("SKU3001");
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // 全选 takes no goods before the cart has arrived: wait for the header row and the two goods
        RecyclerView cartRows = cart.findViewById(R.id.cart_list);
        // Three adapter items mean the header row plus both goods have arrived, so check_all has
        // goods to select.
        TestMall.waitFor(() -> cartRows.getAdapter().getItemCount() == 3);
        cart.findViewById(R.id.check_all).performClick();
        // The test waits until settle is enabled and the goods total reads 188.90, the two goods
        // together.
        TestMall.waitFor(() -> cart.findViewById(R.id.settle).isEnabled() && text(cart, R.id.goods_amount).equals("¥188.90"));
        cart.findViewById(R.id.settle).performClick();
        Intent preview = TestMall.nextStarted(cart);
        assertEquals(ShoppingCarCreateOrderActivity.class.getName(), preview.getComponent().getClassName());

        ShoppingCarCreateOrderActivity confirm = Robolectric.buildActivity(ShoppingCarCreateOrderActivity.class, preview).setup().get();
        // 188.90 of goods, free freight over 99, the best coupon (满100减10) taken off
        assertEquals("¥188.90", text(confirm, R.id.tv_goods_price_value));
        assertEquals("-¥10", text(confirm, R.id.tv_discount_coupon_value));
        // 178.90 is 188.90 of goods minus the 10 coupon, with no freight added.
        assertEquals("¥178.90", text(confirm, R.id.tv_amount_value));
        assertEquals("张三  138****0000", text(confirm, R.id.tv_address_person_info));

        confirm.findViewById(R.id.tv_discount_coupon_value).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_listview);
        // The row at position 1 is built straight from the adapter, so its text view is clicked
        // directly rather than a laid-out child.
        TextView noCoupon = rows.getAdapter().getView(1, null, rows).findViewById(R.id.dialog_choose_item_text);
        assertEquals("不使用优惠券", noCoupon.getText().toString());
        noCoupon.performClick();
        // Dropping the coupon brings the total back to the full 188.90.
        TestMall.waitFor(() -> text(confirm, R.id.tv_amount_value).equals("¥188.90"));
        assertEquals("不使用优惠券", text(confirm, R.id.tv_discount_coupon_value));
        // the recommended add-on at its special price joins the order
        TestMall.waitFor(() -> text(confirm, R.id.tv_recommend_goods_price).equals("¥1899.00"));
        confirm.findViewById(R.id.cb_need_recommend_goods).performClick();
        // 2087.90 is 188.90 of goods plus the 1899.00 add-on, still without a coupon.
        TestMall.waitFor(() -> text(confirm, R.id.tv_amount_value).equals("¥2087.90"));

        confirm.findViewById(R.id.btn_submit_order).performClick();
        Intent cashier = TestMall.nextStarted(confirm);
        assertEquals(CheckoutFromMallActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier intent carries the new order number under EXTRA_ORDER_NO, and the server
        // must report status 1 for that order.
        assertEquals(1, mall.orderStatus(cashier.getStringExtra("EXTRA_ORDER_NO")));
        // The confirm screen finishes itself once it hands off to the cashier.
        assertTrue(confirm.isFinishing());
    }
}
