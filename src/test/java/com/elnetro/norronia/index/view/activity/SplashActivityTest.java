/*
 * Checks the splash screen's privacy consent flow against the test mall. A first launch shows a
 * PrivacyDialog and obtains a device token. Agreeing closes the dialog and starts MainActivity
 * after one second, while refusing starts it at once without storing consent. A launch after
 * agreeing shows no dialog and still waits a second before going on.
 */
package com.elnetro.norronia.index.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.dialog.PrivacyDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import prefs.UserPrefs;
import testsupport.TestMall;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The first launch asks for privacy consent and gets a device token; agreeing opens the main screen. */
    @Test
    public void firstLaunchAsksConsentThenOpensMain() {
        TestMall.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // The token arrives while the dialog is still showing, so fetching it does not wait for
        // consent.
        TestMall.waitFor(() -> !TextUtils.isEmpty(UserPrefs.getToken()));

        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        // The main screen starts after a delay, so the main looper is advanced one second before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // a second launch asks nothing and goes on after a second
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog is still the first launch's, so the second launch showed none.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Refusing consent still opens the main screen, at once. */
    @Test
    public void disagreeOpensMainAtOnce() {
        TestMall.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        // No looper idling comes first, so disagreeing must start the main screen before the click
        // returns.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // refusing stores no consent: the next launch asks again
        Robolectric.buildActivity(SplashActivity.class).setup();
        // getLatestDialog gives the newest dialog, so a showing PrivacyDialog here must come from
        // the third launch.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof PrivacyDialog && asked.isShowing());
    }
}
