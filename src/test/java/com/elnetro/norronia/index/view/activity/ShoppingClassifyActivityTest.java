/*
 * Opens the category screen the way its launcher does and checks the two-column browse. The left
 * list holds the parent categories and the right grid the children of the selected one. The shop
 * type id passed in picks the parent selected first, and an id the server lacks falls back to the
 * first parent. Tapping a child starts the goods list with that child's id and name. Rows are read
 * from attached child views, so only laid-out rows count.
 */
package com.elnetro.norronia.index.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class ShoppingClassifyActivityTest {

    @Before
    public void startMall() {
        TestMall.start();
    }

    /** As the web page's goCategory opens it. */
    private static ShoppingClassifyActivity open(long shopTypeId) {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher starts from the application context; the captured intent then builds the
        // activity, so its extras are exactly what the launcher put in.
        ShoppingClassifyActivity.launchWithShopTypeId(app, shopTypeId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ShoppingClassifyActivity.class, intent).setup().get();
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Reads attached child views rather than the adapter, so the list reflects what is drawn.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void parentsLoadATapShowsItsChildrenAndAChildOpensTheGoodsList() {
        ShoppingClassifyActivity activity = open(2);
        RecyclerView left = activity.findViewById(R.id.shopping_classify_left_recycler);
        RecyclerView right = activity.findViewById(R.id.shopping_classify_right_recycler);

        // Id 2 selects the second parent, 家居; waiting for its child 清洁 shows the right grid has
        // been filled.
        TestMall.waitFor(() -> texts(right, R.id.item_content_text).contains("清洁"));
        assertEquals(Arrays.asList("数码", "家居", "服饰"), texts(left, R.id.item_label));
        assertEquals(Arrays.asList("厨房用品", "厨具", "家居日用", "收纳", "清洁"), texts(right, R.id.item_content_text));

        left.getChildAt(0).performClick();
        TestMall.waitFor(() -> texts(right, R.id.item_content_text).contains("手机"));
        assertEquals(Arrays.asList("手机通讯", "手机", "手机配件", "影音穿戴", "耳机", "智能穿戴"),
                texts(right, R.id.item_content_text));

        // The second right-hand cell, 手机, has id 11, which the goods list receives as shopTypeId
        // along with its name as keyword.
        right.getChildAt(1).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(11, list.getLongExtra("shopTypeId", 0));
        assertEquals("手机", list.getStringExtra("keyword"));
    }

    @Test
    public void unknownIdSelectsTheFirstAndACategoryWithoutChildrenEmptiesTheGrid() {
        ShoppingClassifyActivity activity = open(99);
        RecyclerView left = activity.findViewById(R.id.shopping_classify_left_recycler);
        RecyclerView right = activity.findViewById(R.id.shopping_classify_right_recycler);
        // Id 99 matches no parent, so the first, 数码, is selected and its children such as 手机 fill
        // the grid.
        TestMall.waitFor(() -> texts(right, R.id.item_content_text).contains("手机"));

        // The third parent has no children, so the grid's adapter drops to zero items.
        left.getChildAt(2).performClick();
        TestMall.waitFor(() -> right.getAdapter().getItemCount() == 0);
    }
}
