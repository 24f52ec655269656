/*
 * Static list of the activities that exist, with each method holding the class lock. Classes are
 * compared exactly, so an instance of a subclass never matches.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前存在的页面（由ActivityLifecycleTracker在创建、销毁时登记），可按类查找和关闭。
 */
public class ActivityStack {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public static synchronized boolean isOpen(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            // isOpen skips activities already finishing, while finishActivity finishes every match
            // whether it is finishing or not.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void finishActivity(Class<? extends Activity> cls) {
        // Loops over a copy, so changes to the list, for example through remove, cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
