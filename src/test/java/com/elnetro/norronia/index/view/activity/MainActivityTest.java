/*
 * Checks MainActivity's bottom bar, float windows and back-key handling against a started test
 * mall. The bar gets four children once the home data arrives. The shop and mine tabs move the
 * view pager, the benefit tab starts a web page with its URL in an extra, and the cart tab sends a
 * logged-out user to login. The same home data must bring a showing FloatDialog and the small
 * lottery float layer. The intent from startAtFragment, delivered back through newIntent, moves
 * the pager.
 */
package com.elnetro.norronia.index.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.elnetro.norronia.R;
import com.elnetro.norronia.me.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.network.AppUrls;
import dialog.FloatDialog;
import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The bottom bar switches pages, the cart asks for login, the float window and layer come from the home data, a launch routes to its page. */
    @Test
    public void tabsSwitchPagesAndHomeDataBringsFloatWindows() {
        TestMall.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The bar is built from fetched data, so the test waits for all four tabs before any
        // click.
        TestMall.waitFor(() -> main.bottomLayout.getChildCount() == 4);

        main.bottomLayout.getChildAt(3).performClick(); // 我的
        // Tab position and page index differ: the fourth tab selects pager page 1.
        assertEquals(1, main.mViewPager.getCurrentItem());
        main.bottomLayout.getChildAt(0).performClick(); // 购物
        assertEquals(0, main.mViewPager.getCurrentItem());
        main.bottomLayout.getChildAt(1).performClick(); // 福利
        // The benefit tab starts a new screen instead of switching pages, passing the page URL
        // under customWebUrlKey.
        assertEquals(AppUrls.PageUrls.BENEFIT_CENTER, shadowOf(main).getNextStartedActivity().getStringExtra("customWebUrlKey"));
        main.bottomLayout.getChildAt(2).performClick(); // 购物车, logged out
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        boolean floatDialogShown = false;
        // The flag is OR-ed over every dialog ever shown, so one showing FloatDialog is enough
        // whatever else was shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            floatDialogShown |= dialog instanceof FloatDialog && dialog.isShowing();
        }
        assertTrue(floatDialogShown);
        View floatLayer = main.findViewById(R.id.iv_small_lottery);
        assertNotNull(floatLayer);
        assertTrue(floatLayer.isShown());

        MainActivity.startAtFragment(2, main);
        // newIntent delivers the intent to the running activity rather than building a second one,
        // so the same float layer view can be checked after the switch.
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertFalse(floatLayer.isShown()); // the float layer belongs to the home page
    }

    /** Back once warns, back again within two seconds closes the app. */
    @Test
    public void backTwiceExits() {
        TestMall.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back only warns and must not finish; the second press follows at once, well
        // inside the window.
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
