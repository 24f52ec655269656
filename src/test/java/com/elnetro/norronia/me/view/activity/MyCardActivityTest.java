/*
 * Tests the coupon screen for user 10001 against a mall started by TestMall: open() starts the
 * mall, saves the user and launches MyCardActivity through its startFromActivity method. One test
 * checks the tab titles with their counts, the unused coupons list and the route taken by "去使用";
 * the other recreates the activity and waits for the tabs to load again.
 */
package com.elnetro.norronia.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.model.bean.response.LoginResponse;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.common.UserManager;
import testsupport.TestMall;

/** The three coupon tabs show the mall's coupons by status; "去使用" follows the coupon's jump. */
@RunWith(RobolectricTestRunner.class)
public class MyCardActivityTest {

    /** Opens the coupons as the Me tab does, for the demo user. */
    private static ActivityController<MyCardActivity> open() {
        // Starting the mall and saving the user on every call gives each test its own fresh state.
        TestMall.start();
        LoginResponse demo = new LoginResponse();
        demo.userId = "10001";
        UserManager.getInstance().saveLoginInfo(demo, false);
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        MyCardActivity.startFromActivity(me);
        return Robolectric.buildActivity(MyCardActivity.class, shadowOf(me).getNextStartedActivity()).setup();
    }

    @Test
    public void tabsShowTheCouponsByStatusAndUseRoutes() {
        MyCardActivity cards = open().get();
        TabLayout tabs = cards.findViewById(R.id.tabLayout);
        // Waits on the third tab's title because it is among the last things loaded. contentEquals
        // compares the tab's CharSequence without converting it to a String.
        TestMall.waitFor(() -> tabs.getTabCount() == 3 && "已过期(1)".contentEquals(tabs.getTabAt(2).getText()));
        assertEquals("未使用(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("已使用(0)", tabs.getTabAt(1).getText().toString());

        ListView unused = cards.findViewById(R.id.lv_my_card);
        // The two rows match the count in the first tab's title, "未使用(2)".
        assertEquals(2, unused.getAdapter().getCount());
        // Builds the first row straight from the adapter, so no layout of the ListView is needed
        // before clicking its button.
        View row = unused.getAdapter().getView(0, null, unused);
        TextView use = row.findViewById(R.id.btn_go_use);
        assertEquals("去使用", use.getText().toString());
        use.performClick();
        // This coupon's jump leads to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }

    /** After a rotation the restored tabs take the mall's coupons again. */
    @Test
    public void rotatedScreenFillsItsTabs() {
        ActivityController<MyCardActivity> controller = open();
        // recreate replaces the activity instance, so the list is looked up again through
        // controller.get(); the adapter may still be null until the restored tab has loaded its
        // data.
        controller.recreate();
        ListView unused = controller.get().findViewById(R.id.lv_my_card);
        TestMall.waitFor(() -> unused.getAdapter() != null && unused.getAdapter().getCount() == 2);
    }
}
