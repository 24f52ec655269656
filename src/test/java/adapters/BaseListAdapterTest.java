/*
 * Checks the two list adapters under Robolectric. BaseListAdapter is tested with a ListView: it
 * must bind rows through convert, reuse a passed-in row view, and follow changes to the list it
 * was given. MultiItemAdapter is tested with a RecyclerView: each item must get the layout and
 * binding of the first registered delegate that accepts it. Both tests use the real layouts
 * custom_list_dialog_item and dialog_loading and read the bound text back from their TextViews.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.adapter.BaseViewHolder2;
import baseadapter.ItemDelegate;
import baseadapter.ItemViewHolder;
import baseadapter.MultiItemAdapter;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own set-up activity
     * to inflate layouts with.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void listViewRowsAreBoundReusedAndFollowTheData() {
        // A mutable ArrayList is used because the test later adds "c"; a list from Arrays.asList
        // alone would throw on add.
        List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        // The anonymous subclass binds the item followed by its position, so the expected row
        // texts are "a0" and "b1".
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(activity, R.layout.custom_list_dialog_item, items) {
            @Override
            protected void convert(BaseViewHolder2 holder, String item, int position) {
                holder.setText(R.id.tv, item + position);
            }
        };
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);

        // With no convertView, position 1 inflates a new row and binds "b" + 1.
        View row = adapter.getView(1, null, listView);
        assertEquals("b1", ((TextView) row.findViewById(R.id.tv)).getText().toString());
        // Passing the row back as convertView for position 0 must return that same view, rebound
        // from "b1" to "a0".
        assertSame(row, adapter.getView(0, row, listView));
        assertEquals("a0", ((TextView) row.findViewById(R.id.tv)).getText().toString());

        // The adapter holds the same list object, so after the add and notifyDataSetChanged the
        // ListView reports 3 rows.
        items.add("c");
        adapter.notifyDataSetChanged();
        assertEquals(3, listView.getCount());
    }

    @Test
    public void eachRowTakesTheFirstDelegateThatAcceptsItsItem() {
        MultiItemAdapter<String> adapter = new MultiItemAdapter<>(activity, Arrays.asList("title", "goods"));
        // The first delegate accepts only "title".
        adapter.addItemViewDelegate(new ItemDelegate<String>() {
            @Override
            public boolean isForViewType(String item, int position) {
                return item.equals("title");
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.custom_list_dialog_item;
            }

            @Override
            public void convert(ItemViewHolder holder, String item, int position) {
                holder.setText(R.id.tv, item);
            }
        });
        // The second delegate accepts every item, so registration order matters: "title" stays
        // with the first delegate only if delegates are tried in the order they were added.
        adapter.addItemViewDelegate(new ItemDelegate<String>() {
            @Override
            public boolean isForViewType(String item, int position) {
                return true;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.dialog_loading;
            }

            @Override
            public void convert(BaseViewHolder2 holder, String item, int position) {
                holder.setText(R.id.tv_loading_msg, item);
            }
        });
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Each position goes through the RecyclerView path: a holder is created for its view type
        // and then bound. Position 0 ("title") is checked in tv, and position 1 ("goods") in
        // tv_loading_msg.
        for (int position = 0; position < 2; position++) {
            ItemViewHolder holder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            int textId = position == 0 ? R.id.tv : R.id.tv_loading_msg;
            assertEquals(adapter.getItem(position), ((TextView) holder.getView(textId)).getText().toString());
        }
    }
}
