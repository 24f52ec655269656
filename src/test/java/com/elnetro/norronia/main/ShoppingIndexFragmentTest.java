package com.elnetro.norronia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean;
import com.elnetro.norronia.widget.dialog.BottomImageDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionCleaner;
import com.google.gson.JsonArray;
import mallserver.MallServer;
import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class ShoppingIndexFragmentTest {

    private static ShoppingIndexFragment openHome() {
        TestMall.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShoppingIndexFragment home = (ShoppingIndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        TestMall.waitFor(() -> home.getAdapter() != null && !home.getAdapter().getItems().isEmpty());
        return home;
    }

    /** The home page shows the stand-in's components, one row each, with their goods filled in. */
    @Test
    public void homeShowsComponentsWithGoods() {
        ShoppingIndexFragment home = openHome();
        List<String> models = new ArrayList<>();
        for (NormalBean row : home.getAdapter().getItems()) {
            if (row.modelCode != null && !models.contains(row.modelCode)) {
                models.add(row.modelCode);
            }
        }
        // float window, float layer and search tips are not rows
        assertEquals(List.of("M01", "M02", "M03", "M04", "M05", "M11", "M12", "M13", "M14", "M15", "M16", "M17", "M06", "M07", "M08"),
                models);
        NormalBean seckill = home.getAdapter().getItems().get(4);
        assertEquals("M03", seckill.modelCode);
        assertNotNull(seckill.decorations.get(0).localSeckillGoods);
        assertTrue(home.getAdapter().getTopIndex() >= 0);
        assertEquals("M08", home.getAdapter().getItems().get(home.getAdapter().getTopIndex() + 1).modelCode);
        // each row binds on the page; the goods list shows its goods and opens nothing by itself
        RecyclerView feed = home.getView().findViewById(R.id.test_recyclerview);
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            int position = i;
            TestMall.waitFor(() -> {
                feed.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return feed.findViewHolderForAdapterPosition(position) != null;
            });
            View row = feed.findViewHolderForAdapterPosition(i).itemView;
            if ("CDT00018".equals(home.getAdapter().getItems().get(i).typeValue)) {
                assertTrue(((RecyclerView) row.findViewById(R.id.holder_recyclerview)).getChildCount() > 1);
            }
            if ("M17".equals(home.getAdapter().getItems().get(i).modelCode)) { // classify tabs: the first page shows untapped
                assertTrue(row.findViewById(R.id.vp_data).getHeight() > 0);
            }
        }
        assertNull(shadowOf(home.getActivity()).getNextStartedActivity());
    }

    /** An empty home page shows the retry view; a tap on it loads the page again. */
    @Test
    public void emptyHomeRetries() {
        MallServer mall = TestMall.start();
        mall.seed().getAsJsonObject("home").add("normal", new JsonArray());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View empty = main.findViewById(R.id.ll_emptyView);
        TestMall.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        mall.reset();
        empty.performClick();
        ShoppingIndexFragment home = (ShoppingIndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        TestMall.waitFor(() -> !home.getAdapter().getItems().isEmpty());
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** A component the app has no type for leaves the rest of the home page shown. */
    @Test
    public void aComponentWithoutTypeStillShowsTheHomePage() {
        MallServer mall = TestMall.start();
        mall.seed().getAsJsonObject("home").getAsJsonArray("normal").get(0).getAsJsonObject().remove("typeValue");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShoppingIndexFragment home = (ShoppingIndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        TestMall.waitFor(() -> home.getAdapter() != null && !home.getAdapter().getItems().isEmpty());
    }

    /** The marketing window shows once per session; closing it leaves its bottom image. */
    @Test
    public void marketingWindowShowsOnceThenBottomImage() {
        ShoppingIndexFragment home = openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog window = shown(MarketingWindowDialog.class); // the main screen's float window may come after it
        assertTrue(window.isShowing());
        assertTrue(SessionCleaner.isMarketWindowShown());
        window.findViewById(R.id.iv_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper has run
        assertFalse(window.isShowing());
        assertTrue(shown(BottomImageDialog.class).isShowing());
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            last = type.isInstance(dialog) ? dialog : last;
        }
        assertNotNull(type.getSimpleName(), last);
        return last;
    }

    /** The search-bar ad slots show what the stand-in has for them. */
    @Test
    public void searchAdsShow() {
        ShoppingIndexFragment home = openHome();
        View root = home.getView();
        TestMall.waitFor(() -> root.findViewById(R.id.img_ad1).getVisibility() == View.VISIBLE);
        // its picture loads from the URL the mall sends
        TestMall.waitFor(() -> ((ImageView) root.findViewById(R.id.img_ad1)).getDrawable() != null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.container_main_shopping_unread).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.img_ad2).getVisibility());
    }
}
