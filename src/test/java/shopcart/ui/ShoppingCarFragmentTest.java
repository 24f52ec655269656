package shopcart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.MallApi;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.main.ShoppingCarActivity;
import com.elnetro.norronia.main.data.ShoppingCarResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mallserver.MallServer;
import testsupport.TestLogin;
import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarFragmentTest {

    private ShoppingCarActivity activity;
    private ShoppingCarFragment fragment;

    @Before
    public void openCartWithTwoGoods() {
        // Must run before the app first touches the network, since AppUrls reads the base address
        // only once; it also puts the mall back to its seed data.
        MallServer mall = TestMall.start();
        TestLogin.login(mall);
        // The goods are added before the activity is built, so the cart's first load already lists
        // both.
        addToCart("SKU2001");
        addToCart("SKU3001");
        activity = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        fragment = (ShoppingCarFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // a header row, then the goods
        TestMall.waitFor(() -> fragment.cartAdapter.getItemCount() == 3);
    }

    public static void addToCart(String skuCode) {
        // A one-element array lets the anonymous listener set a flag that the wait below can read.
        final boolean[] done = new boolean[1];
        MallApi.addLiveChannelSku(null, skuCode, null, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                done[0] = true;
            }

            @Override
            public void onError(BaseBean bean) {
                throw new AssertionError(bean.message);
            }
        });
        TestMall.waitFor(() -> done[0]);
    }

    private String goodsAmount() {
        return ((TextView) activity.findViewById(R.id.goods_amount)).getText().toString();
    }

    /** What the rows say the selection costs: price times quantity, summed (the given rows, or all goods). */
    private String rowsTotal(Integer... positions) {
        BigDecimal sum = BigDecimal.ZERO;
        List<ShoppingCarResponse> rows = fragment.cartAdapter.getItems();
        for (int i = 0; i < rows.size(); i++) {
            ShoppingCarResponse row = rows.get(i);
            // Position 0 is the header; only rows with type 0 count as goods. With no positions
            // given, every goods row is summed.
            if (row.type == 0 && (positions.length == 0 || Arrays.asList(positions).contains(i))) {
                sum = sum.add(new BigDecimal(row.salePrice).multiply(BigDecimal.valueOf(row.number)));
            }
        }
        return "¥" + sum.setScale(2).toPlainString();
    }

    private View rowView(int position, int id) {
        RecyclerView list = activity.findViewById(R.id.cart_list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // on screen can be used.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The cart as the mall holds it now. */
    private static List<ShoppingCarResponse> mallCart() {
        final List<List<ShoppingCarResponse>> cart = new ArrayList<>();
        MallApi.getShoppingCar(null, new BaseRequestAgent.ResponseListener<ShoppingCarResponse>() {
            @Override
            public void onSuccess(ShoppingCarResponse bean) {
                cart.add(bean.data);
            }

            @Override
            public void onError(BaseBean bean) {
                throw new AssertionError(bean.message);
            }
        });
        TestMall.waitFor(() -> !cart.isEmpty());
        // Only the first answer is read, and its data is the mall's list of goods without the
        // screen's header row. Index 0 there is therefore adapter row 1.
        return cart.get(0);
    }

    @Test
    public void cartListsGoodsAndQuantityAndDeleteReachTheMall() {
        List<ShoppingCarResponse> rows = fragment.cartAdapter.getItems();
        assertEquals("SKU2001", rows.get(1).skuCode);
        assertEquals("SKU3001", rows.get(2).skuCode);

        activity.findViewById(R.id.check_all).performClick();
        TestMall.waitFor(() -> goodsAmount().equals(rowsTotal()));
        assertTrue(activity.findViewById(R.id.settle).isEnabled());

        // The plus button on the first goods row raises its quantity to 2. The test waits for the
        // row, then for the recalculated amount, then checks that the mall holds the same
        // quantity.
        rowView(1, R.id.btn_plus).performClick();
        TestMall.waitFor(() -> fragment.cartAdapter.getItems().get(1).number == 2);
        TestMall.waitFor(() -> goodsAmount().equals(rowsTotal()));
        assertEquals(2, mallCart().get(0).number);

        rowView(1, R.id.tv_sku_select).performClick();
        // Confirming the dialog deletes the row, leaving the header plus SKU3001 on screen and one
        // item in the mall.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestMall.waitFor(() -> fragment.cartAdapter.getItemCount() == 2);
        assertEquals("SKU3001", fragment.cartAdapter.getItems().get(1).skuCode);
        assertEquals(1, mallCart().size());
    }

    @Test
    public void checkAllFollowsTheRowsAndMinusStopsAtOne() {
        // Selecting only the first goods row leaves check_all off; selecting the second as well
        // turns it on.
        rowView(1, R.id.cb_check).performClick();
        assertFalse(activity.findViewById(R.id.check_all).isSelected());
        // one preview at a time: the mall may answer two that are in flight together in either order
        TestMall.waitFor(() -> goodsAmount().equals(rowsTotal(1)));
        rowView(2, R.id.cb_check).performClick();
        assertTrue(activity.findViewById(R.id.check_all).isSelected());
        assertTrue(activity.findViewById(R.id.settle).isEnabled());

        // Minus on a quantity of 1 leaves the mall at 1.
        rowView(1, R.id.btn_minus).performClick();
        assertEquals(1, mallCart().get(0).number);

        TestMall.waitFor(() -> goodsAmount().equals(rowsTotal()));
        // With every row selected, check_all deselects them all.
        activity.findViewById(R.id.check_all).performClick();
        // nothing selected: the totals go back to zero
        TestMall.waitFor(() -> goodsAmount().equals("¥0.00"));
    }
}
