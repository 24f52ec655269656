/*
 * Accumulates a watch duration on the elapsed-realtime clock. Start records a mark, pause adds the
 * time since that mark to the running total, and stop pauses first, logs any nonzero total and
 * resets it. A startedAt of -1 means not running, so a repeated start or pause changes nothing.
 * After release, the next getInstance builds a fresh tracker.
 */
package app.common;

import android.content.Context;
import android.os.SystemClock;

/**
 * 首页视频轮播的观看时长统计：开始、暂停累计，停止时记入调试日志。没有接入统计SDK。
 */
public class StatTracker {
    private static StatTracker instance;

    /**
     * -1 while stopped, otherwise the elapsedRealtime of the current start; for example a start at
     * 1000 and a pause at 4000 add 3000 ms.
     */
    private long startedAt = -1;
    private long watchedMillis;

    public static synchronized StatTracker getInstance(Context context) {
        if (instance == null) {
            instance = new StatTracker();
        }
        return instance;
    }

    public void startTracking() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pauseTracking() {
        if (startedAt >= 0) {
            watchedMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public void stopTracking() {
        pauseTracking();
        if (watchedMillis > 0) {
            Logger.log("stat", "banner video watched " + watchedMillis + " ms");
        }
        watchedMillis = 0;
    }

    public void release() {
        stopTracking();
        synchronized (StatTracker.class) {
            instance = null;
        }
    }
}
