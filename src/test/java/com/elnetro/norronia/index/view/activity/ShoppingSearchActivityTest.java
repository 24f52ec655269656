/*
 * Checks the search screen opened the way the home search bar opens it, with an optional hint. A
 * search sent by the keyboard's search action shows the results panel and list, and stores the
 * keyword in a history. Later openings of the screen show that history as tags. Tapping a tag
 * searches again, and clearing empties and hides the history for this and later openings. An empty
 * box is refused with a toast and no fragment.
 */
package com.elnetro.norronia.index.view.activity;

import static com.elnetro.norronia.index.view.activity.ShoppingListActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.flowlayout.TagFlowLayout;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class ShoppingSearchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startMall() {
        TestMall.start();
    }

    /** As the home page's search bar opens it, with the tip it shows. */
    private ShoppingSearchActivity open(String hint) {
        ShoppingSearchActivity.start(app, hint);
        // As in the goods list tests, the screen is built from the intent its static starter fired
        // from the application.
        return Robolectric.buildActivity(ShoppingSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void keywordShowsResultsAndIsKeptInHistoryUntilCleared() {
        ShoppingSearchActivity search = open("耳机");
        EditText box = search.findViewById(R.id.et_search);
        // The passed hint shows only as the box's hint; the box text stays empty until set.
        assertEquals("耳机", box.getHint().toString());

        box.setText("耳机");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the box's editor action handler as
        // the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // names from the goods list test works here because the search results contain a list with
        // the same shopping_list_listview id.
        TestMall.waitFor(() -> names(search).size() == 3);
        assertEquals(Arrays.asList("蓝牙耳机", "头戴式耳机", "运动耳机"), names(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.shopping_search_content).getVisibility());

        // The history shows in a new screen instance, so it is kept beyond the first activity.
        ShoppingSearchActivity again = open(null);
        TagFlowLayout history = again.findViewById(R.id.shopping_search_history_list);
        assertEquals("耳机", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick();
        TestMall.waitFor(() -> names(again).size() == 3);

        again.findViewById(R.id.shopping_search_history_clear).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, again.findViewById(R.id.search_history_ll).getVisibility());
        // A third opening shows the clear was stored, not just removed from the view.
        assertEquals(0, ((TagFlowLayout) open(null).findViewById(R.id.shopping_search_history_list)).getChildCount());
    }

    @Test
    public void emptyKeywordIsRefused() {
        ShoppingSearchActivity search = open(null);

        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // With no text typed, since the hint does not count, the search is refused with this
        // toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.shopping_search_content).getVisibility());
        // No fragment has been added, so results are attached only when a search runs.
        assertTrue(search.getSupportFragmentManager().getFragments().isEmpty());
    }
}
