package com.elnetro.norronia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elnetro.norronia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mallserver.MallServer;
import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class AdLayoutTest {

    /** A slot shows the ad the stand-in has for its code; a tap closes it on the server and follows its jump. */
    @Test
    public void slotShowsAdAndTapJumps() {
        MallServer mall = TestMall.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AdLayout slot = new AdLayout(activity, Robolectric.buildAttributeSet().build());
        slot.setCode("usercenterB");
        TestMall.waitFor(() -> slot.getVisibility() == View.VISIBLE);

        slot.performClick();
        TestMall.waitFor(() -> !mall.telemetry("exchangeCoupon").isEmpty());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A code the stand-in has no ad for leaves the slot hidden. */
    @Test
    public void unknownSlotStaysHidden() {
        TestMall.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AdLayout slot = new AdLayout(activity, Robolectric.buildAttributeSet().build());
        slot.setCode("nothing");
        TestMall.waitFor(() -> true);
        assertEquals(View.GONE, slot.getVisibility());
    }
}
