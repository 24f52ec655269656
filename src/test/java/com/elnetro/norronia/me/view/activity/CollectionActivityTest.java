/*
 * Tests the favourites list against the mall's stored favourites for user 10001: setUp opens the
 * screen through CollectionActivity.launch and waits for three rows, and each test then drives the
 * manage mode or the row buttons and waits until the reloaded list shows the change.
 */
package com.elnetro.norronia.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.LoginResponse;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.UserManager;
import app.order.adapter.CollectionAdapter;
import testsupport.TestMall;

/** The favourites the mall keeps; manage and delete, and the row actions, reach the mall. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    private CollectionActivity collection;
    private ListView list;
    private CollectionAdapter adapter;

    @Before
    public void setUp() {
        TestMall.start();
        LoginResponse demo = new LoginResponse();
        demo.userId = "10001";
        UserManager.getInstance().saveLoginInfo(demo, false);
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionActivity.launch(web);
        collection = Robolectric.buildActivity(CollectionActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
        // The pull-to-refresh widget wraps a plain ListView, and because that list has header or
        // footer views its adapter is a HeaderViewListAdapter, so the CollectionAdapter is
        // unwrapped.
        list = ((PullToRefreshListView) collection.findViewById(R.id.ptrlv)).getRefreshableView();
        adapter = (CollectionAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Three favourites come from the mall for this user; both tests depend on that order and
        // count.
        TestMall.waitFor(() -> adapter.getCount() == 3);
    }

    private String skuAt(int position) {
        return adapter.getItem(position).skuCode;
    }

    @Test
    public void manageDeletesTheChosenFavourites() {
        // The third favourite is marked invalid, so the list includes an entry that can no longer
        // be bought.
        assertTrue(adapter.getItem(2).hasInvalid());
        // The title bar's right text switches the screen into manage mode, which shows the bottom
        // delete bar.
        collection.baseLayout.rightTextView.performClick();
        assertEquals(View.VISIBLE, collection.findViewById(R.id.ll_bottom_delete).getVisibility());

        View row = adapter.getView(0, null, list);
        row.findViewById(R.id.cb_choose).performClick();
        adapter.getView(1, row, list); // scrolling hands row 0's view to row 1
        TextView delete = collection.findViewById(R.id.tv_delete_text);
        // The count in the delete label is 1, so the recycled view did not add row 1 to the
        // selection.
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();

        TestMall.waitFor(() -> adapter.getCount() == 2);
        // Deleting the first favourite leaves two, and the one that was second moves to the top.
        assertEquals("SKU4001", skuAt(0));
    }

    @Test
    public void rowActionsPinToTopAndCancelAFavourite() {
        // Pins the last favourite; the test waits for its SKU to come back first from the reloaded
        // list.
        adapter.getView(2, null, list).findViewById(R.id.tv_up_top).performClick();
        TestMall.waitFor(() -> "SKU0001".equals(skuAt(0)));

        // Cancels the favourite at position 1 in the new order, leaving SKU4001 second of the two
        // that remain.
        adapter.getView(1, null, list).findViewById(R.id.tv_cancel_collection).performClick();
        TestMall.waitFor(() -> adapter.getCount() == 2);
        assertEquals("SKU4001", skuAt(1));
    }
}
