/*
 * Robolectric tests of the home page adapter and its row holders. IndexAdapter turns the
 * components in IndexResponseNew.normal into rows through setData then prepareItems, giving a row
 * for each decoration of some component types and leaving others out. The tests check row view
 * types, row count, which decoration a row holds and getTopIndex. They create and bind a holder
 * for each row, rebind the classify row with fewer then more categories, and select a tab across
 * two tab rows.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean.DecorationsBean;
import com.elnetro.norronia.widget.OutRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import com.elnetro.norronia.R;

import app.home.holder.BaseHolder;
import app.home.holder.ClassifyTabHolder;
import app.home.holder.TabPagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexAdapterTest {

    /**
     * Builds a component with the given codes and that many empty decorations; 0 gives an empty
     * component.
     */
    private static NormalBean component(String modelCode, String typeValue, int decorations) {
        NormalBean bean = new NormalBean();
        bean.modelCode = modelCode;
        bean.typeValue = typeValue;
        bean.decorations = new ArrayList<>();
        for (int i = 0; i < decorations; i++) {
            bean.decorations.add(new DecorationsBean());
        }
        return bean;
    }

    /** A parent for holder rows, shown in an activity with the app's theme. */
    private static FrameLayout rowParent() {
        // The holders inflate their rows from this parent's context, so the activity gets the
        // app's theme before the parent is set as its content.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        return parent;
    }

    /** Strips and pictures take a row per decoration; non-row and empty components are left out; a page without tabs ends with a line. */
    @Test
    public void rowsFollowTheComponents() {
        IndexResponseNew data = new IndexResponseNew();
        NormalBean strip = component("S", "CDT00008", 2);
        // Five components: B with one decoration, F with one, E with none, the two-decoration
        // strip, and X with the type code CDT00099.
        data.normal = Arrays.asList(component("B", "CDT00001", 1), component("F", "CDT00007", 1),
                component("E", "CDT00005", 0), strip, component("X", "CDT00099", 1));
        IndexAdapter adapter = new IndexAdapter(new OutRecyclerView(RuntimeEnvironment.getApplication()));
        adapter.setData(data);
        adapter.prepareItems();

        // Types in row order: 1 for B, 999 for F, 8 twice for the strip's two decorations, then
        // 990; E and X add no rows.
        assertEquals(Arrays.asList(1, 999, 8, 8, 990), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1),
                adapter.getItemViewType(2), adapter.getItemViewType(3), adapter.getItemViewType(4)));
        assertEquals(5, adapter.getItemCount());
        // Row 3 holds the strip's second decoration as the very same object.
        assertSame(strip.decorations.get(1), adapter.getItems().get(3).decorationsBean);
        // -1 when the components include no CDT00023 tab component.
        assertEquals(-1, adapter.getTopIndex());

        // prepareItems rebuilds the rows from data.normal each call, so reusing the adapter with a
        // new list is enough.
        data.normal = Arrays.asList(component("B", "CDT00001", 1), component("T", "CDT00023", 2));
        adapter.prepareItems();
        // 1 is the tab component's row, just after the single B row.
        assertEquals(1, adapter.getTopIndex());
        // With a tab component the last row is its own, type 23, and no 990 row follows.
        assertEquals(23, adapter.getItemViewType(adapter.getItemCount() - 1));
    }

    /** Every component type gets a holder whose layout has the views its code binds. */
    @Test
    public void everyHolderBindsItsLayout() {
        FrameLayout parent = rowParent();
        OutRecyclerView list = new OutRecyclerView(parent.getContext());
        IndexResponseNew data = new IndexResponseNew();
        data.normal = new ArrayList<>();
        for (String type : new String[]{"CDT00001", "CDT00033", "CDT00003", "CDT00004", "CDT00005", "CDT00006", "CDT00008",
                "CDT00017", "CDT00018", "CDT00019", "CDT00021", "CDT00035", "CDT00023"}) {
            // Each of these types gets three decorations with a picture and words, so the holders
            // have data to bind.
            NormalBean bean = component(type, type, 3);
            for (DecorationsBean decoration : bean.decorations) {
                decoration.picSrc = new String[]{""};
                decoration.words = "w";
            }
            data.normal.add(bean);
        }
        // Extra cases: CDT00004 with sort set, CDT00021 with child categories, and CDT00005 with
        // five picture-only decorations.
        NormalBean carousels = component("G", "CDT00004", 3);
        for (DecorationsBean decoration : carousels.decorations) {
            decoration.sort = "1";
        }
        NormalBean classify = component("C", "CDT00021", 1);
        classify.decorations.get(0).childCategorys = Arrays.asList(new DecorationsBean(), new DecorationsBean());
        NormalBean fiveCells = component("G5", "CDT00005", 5);
        for (DecorationsBean decoration : fiveCells.decorations) {
            decoration.picSrc = new String[]{""};
        }
        data.normal.add(carousels);
        data.normal.add(classify);
        data.normal.add(fiveCells);
        IndexAdapter adapter = new IndexAdapter(list);
        adapter.setData(data);
        adapter.prepareItems();
        // The test fails only by an exception, such as a view id a holder's code binds but its
        // layout lacks.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
        }
        adapter.release();
    }

    /** The classify row bound again with fewer categories (a home refresh), then with more. */
    @Test
    public void classifyRowRebinds() {
        FrameLayout parent = rowParent();
        ClassifyTabHolder holder = ClassifyTabHolder.create(parent);
        parent.addView(holder.itemView);
        NormalBean two = component("C", "CDT00021", 2);
        NormalBean one = component("C", "CDT00021", 1);
        for (DecorationsBean decoration : two.decorations) {
            decoration.childCategorys = Arrays.asList(new DecorationsBean());
        }
        one.decorations.get(0).childCategorys = Arrays.asList(new DecorationsBean());
        // Binding two, running a layout pass, then one and then two again covers a shrink followed
        // by a grow of the same holder.
        holder.bind(two);
        shadowOf(Looper.getMainLooper()).idle(); // the layout pass makes the pages
        holder.bind(one);
        holder.bind(two);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tl_classify).getVisibility());
    }

    /** A tab chosen on one tab row is chosen on the row made last, the one the tab switcher keeps. */
    @Test
    public void tabChoiceReachesTheLatestTabRow() {
        FrameLayout parent = rowParent();
        OutRecyclerView list = new OutRecyclerView(parent.getContext());
        // Both holders share one list, and latest is made second, so it is the row the tab
        // switcher keeps.
        TabPagerHolder first = TabPagerHolder.create(parent, list);
        TabPagerHolder latest = TabPagerHolder.create(parent, list);
        NormalBean tabs = component("T", "CDT00023", 2);
        for (DecorationsBean decoration : tabs.decorations) {
            decoration.words = "w";
        }
        first.bind(tabs);
        latest.bind(tabs);
        ((TabLayout) first.itemView.findViewById(R.id.holder_tab_layout)).getTabAt(1).select();
        assertEquals(1, ((TabLayout) latest.itemView.findViewById(R.id.holder_tab_layout)).getSelectedTabPosition());
    }
}
