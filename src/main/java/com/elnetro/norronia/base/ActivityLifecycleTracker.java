package com.elnetro.norronia.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.common.UserManager;
import app.util.ActivityStack;

/**
 * 应用程序生命周期的跟踪器: counts the started activities, so the app knows whether it is in the
 * foreground. Screens that send the user out of the app on purpose (cashier, installer) clear
 * {@link #enabled} first; the next return to the foreground re-arms it.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /** false while the user was sent out of the app on purpose */
    public static boolean enabled = true;
    /** set once a payment result screen has been shown */
    public static boolean checkoutResultShown = false;
    /** the cashier dialog clears it while it is open */
    public static boolean isDialogShowing = true;

    private int startedCount = 0;

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && !enabled) {
            // back from the cashier or the installer
            enabled = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.remove(activity);
        UserManager.getInstance().onActivityDestroyed(activity);
    }
}
