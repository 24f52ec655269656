/*
 * Tests the order list against orders placed in a mall started by TestMall for a logged-in user:
 * open() starts MyOrderActivity with a flag, checks which pager tab is selected and returns that
 * tab's OrderListAdapter. The tests press the row buttons, confirm dialogs and check both the
 * screen's state and the order status stored by the mall. open() sets the screen and list fields
 * that row() and tap() use, so it must run first in each test.
 */
package com.elnetro.norronia.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.checkout.mall.entrance.CheckoutFromMallActivity;
import com.elnetro.norronia.order.detail.LogisticsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.order.adapter.OrderListAdapter;
import mallserver.MallServer;
import testsupport.TestLogin;
import testsupport.TestMall;
import testsupport.TestOrders;

/** My orders, opened as the Me tab's order rows open it; the row buttons act on the mall's orders and the list refreshes. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    private MallServer mall;
    private MyOrderActivity screen;
    /**
     * The RecyclerView of the selected tab, passed as the parent when rows are built.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        mall = TestMall.start();
        TestLogin.login(mall);
    }

    private OrderListAdapter open(String flag, int tab) {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.startWithFlag(me, flag);
        screen = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        // The pager's adapter is set only once the screen has loaded, so the test waits for it
        // before reading the current tab.
        TestMall.waitFor(() -> screen.mViewPager.getAdapter() != null);
        assertEquals(tab, screen.mViewPager.getCurrentItem());
        // Looks up the fragment for the selected tab through the pager adapter; its view holds the
        // order list.
        Fragment page = (Fragment) screen.mViewPager.getAdapter().instantiateItem(screen.mViewPager, tab);
        list = page.getView().findViewById(R.id.rv_order_list);
        assertEquals(View.GONE, page.getView().findViewById(R.id.titlebar).getVisibility()); // no second back arrow
        return (OrderListAdapter) list.getAdapter();
    }

    private View row(OrderListAdapter adapter, int position) {
        // Builds a fresh row view for the position on each call, so calling it again after a
        // refresh shows the updated order.
        return adapter.getView(position, null, list);
    }

    private void tap(View row, int button) {
        row.findViewById(button).performClick();
        // Idling lets the click's posted work, such as starting an activity or showing a dialog,
        // finish before the caller checks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the given button in the dialog shown most recently; the tests use btn_confirm for
     * confirming receipt and tv_dialog_confirm for cancel and delete.
     */
    private static void confirm(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
    }

    @Test
    public void theUnpaidTabListsItsOrdersAndPayOpensTheCashier() {
        // Places two orders with the third argument set to 1 and 4; the tests treat the first
        // order as unpaid and the second as shipped.
        String unpaid = TestOrders.place(mall, "SKU5101", 1);
        TestOrders.place(mall, "SKU5101", 4);
        // Flag "1" is expected to select tab 1, which lists only the unpaid order.
        OrderListAdapter adapter = open("1", 1);
        TestMall.waitFor(() -> adapter.getItemCount() == 1);

        View row = row(adapter, 0);
        assertEquals("订单取消", text(row, R.id.tv_button_left));
        tap(row, R.id.tv_button_right);
        Intent cashier = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckoutFromMallActivity.class.getName(), cashier.getComponent().getClassName());
        // Pay opens the cashier screen for that order, passing its number in EXTRA_ORDER_NO;
        // tapping the row's container later starts a screen with the same extra.
        assertEquals(unpaid, cashier.getStringExtra("EXTRA_ORDER_NO"));
        tap(row, R.id.container);
        assertEquals(unpaid, shadowOf(screen).getNextStartedActivity().getStringExtra("EXTRA_ORDER_NO"));
    }

    @Test
    public void cancelConfirmReceiptAndDeleteChangeTheOrderAndTheListRefreshes() {
        String unpaid = TestOrders.place(mall, "SKU5101", 1);
        String shipped = TestOrders.place(mall, "SKU5101", 4);
        // Flag "0" selects tab 0, which lists both orders, with the shipped order first.
        OrderListAdapter adapter = open("0", 0);
        TestMall.waitFor(() -> adapter.getItemCount() == 2);

        View received = row(adapter, 0);
        // On the shipped order the left button opens the logistics detail, and the right one asks
        // to confirm receipt.
        tap(received, R.id.tv_button_left);
        assertEquals(LogisticsDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(received, R.id.tv_button_right);
        confirm(R.id.btn_confirm);
        TestMall.waitFor(() -> "再次购买".equals(text(row(adapter, 0), R.id.tv_button_right)));
        // After receipt is confirmed, the mall stores status 5 and the row offers "再次购买".
        assertEquals(5, mall.orderStatus(shipped));

        // Cancels the unpaid order at position 1; the mall then stores status 6 and the row offers
        // "删除订单".
        tap(row(adapter, 1), R.id.tv_button_left);
        confirm(R.id.tv_dialog_confirm);
        TestMall.waitFor(() -> "删除订单".equals(text(row(adapter, 1), R.id.tv_button_right)));
        assertEquals(6, mall.orderStatus(unpaid));

        tap(row(adapter, 1), R.id.tv_button_right);
        confirm(R.id.tv_dialog_confirm);
        TestMall.waitFor(() -> adapter.getItemCount() == 1);
        // Deleting the cancelled order stores status 99 at the mall and removes it from the list,
        // leaving one row.
        assertEquals(99, mall.orderStatus(unpaid));
    }
}
