/*
 * Checks the goods list screen under each of its static launchers: by category id and keyword, by
 * list code and keyword, and by SKU codes. Each launcher starts from the application context, and
 * openStarted builds the activity from that captured intent. names reads the goods names from the
 * adapter wrapped inside the pull-to-refresh list's header adapter. The tests cover price sorting,
 * paging when scrolled to the end, sorting that restarts from the first page, opening goods detail
 * from a row, and the sold-out toast that replaces it. names and listView are package-visible so
 * the search test can reuse them.
 */
package com.elnetro.norronia.index.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse;
import com.elnetro.norronia.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startMall() {
        TestMall.start();
    }

    private ShoppingListActivity openStarted() {
        // Consumes the intent the launcher just started, so each test calls a launcher right
        // before this.
        return Robolectric.buildActivity(ShoppingListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    static ListView listView(android.app.Activity activity) {
        // The pull-to-refresh wrapper holds the real ListView, whose child positions include its
        // header views.
        return ((PullToRefreshListView) activity.findViewById(R.id.shopping_list_listview)).getRefreshableView();
    }

    static List<String> names(android.app.Activity activity) {
        // Because of the header rows the ListView's adapter is a HeaderViewListAdapter; unwrapping
        // it gives only goods items, so names holds no header or footer entries.
        ListAdapter adapter = ((HeaderViewListAdapter) listView(activity).getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((GoodsSearchResponse.GoodsBean) adapter.getItem(i)).name);
        }
        return names;
    }

    @Test
    public void categoryListSortsByPriceAndARowOpensGoodsDetail() {
        ShoppingListActivity.launchWithShopTypeAndKeyword(app, 2, "家居");
        ShoppingListActivity activity = openStarted();

        // The category holds ten goods, so a single page shows them all.
        TestMall.waitFor(() -> names(activity).size() == 10);
        assertEquals("家居", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // The price radio reloads the list in price order; afterwards 秒杀保温杯 is first and 不粘炒锅
        // tenth.
        activity.findViewById(R.id.shopping_list_radio_price).performClick();
        TestMall.waitFor(() -> names(activity).get(0).equals("秒杀保温杯"));
        assertEquals("不粘炒锅", names(activity).get(9));

        ListView list = listView(activity);
        // getChildAt counts header views, so adding the header count and 1 picks the second goods
        // row.
        list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.item_layout).performClick();
        // The detail start may come after the click, so the test peeks without consuming, then
        // reads it.
        TestMall.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.elnetro.norronia.shopping.detail.GoodsDetailActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeComesBeforeKeywordAndScrollingToTheEndLoadsThePagesThenSortStartsAgain() {
        ShoppingListActivity.launchWithCodeAndKeyword(app, "ALL", "全部商品");
        ShoppingListActivity activity = openStarted();
        // The first page of the ALL code holds 20 goods.
        TestMall.waitFor(() -> names(activity).size() == 20);
        assertEquals("全部商品", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        ListView list = listView(activity);
        // the last goods row, just above the footer
        list.setSelection(list.getCount() - 2);
        // 26 is the first page's 20 plus 6 from the next page.
        TestMall.waitFor(() -> names(activity).size() == 26);

        list.setSelection(0);
        activity.findViewById(R.id.shopping_list_radio_price).performClick();
        TestMall.waitFor(() -> names(activity).get(0).equals("钢化膜 两片装"));
        // Sorting reloads from the first page, so only 20 of the 26 goods remain.
        assertEquals(20, names(activity).size());
    }

    /** A named goods list code (as banners, pop-ups and ad slots send it) lists that list's goods. */
    @Test
    public void namedCodeListsItsGoods() {
        ShoppingListActivity.launchWithCodeAndKeyword(app, "HOT", "好物推荐");
        ShoppingListActivity activity = openStarted();
        TestMall.waitFor(() -> names(activity).size() == 4);
        assertEquals(Arrays.asList("示例手机 8G+128G 黑色", "蓝牙耳机", "不粘炒锅", "秒杀保温杯"), names(activity));
    }

    @Test
    public void soldOutGoodsToastInsteadOfOpeningDetail() {
        ShoppingListActivity.launchWithSkuCodes(app, "SKU5105");
        ShoppingListActivity activity = openStarted();
        // The SKU launcher lists only goods with that code, here one.
        TestMall.waitFor(() -> names(activity).size() == 1);

        ListView list = listView(activity);
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_layout).performClick();

        TestMall.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("这款商品太火爆，连货架都被抢空了...（补货中请稍候）", ShadowToast.getTextOfLatestToast());
        // A sold-out row shows a toast and starts nothing, so the application recorded no started
        // intent.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
