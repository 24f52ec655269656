package home;

import android.os.SystemClock;
import android.util.Log;

/**
 * Start-up timing log: each line carries the milliseconds since boot, so the gaps between steps of
 * the launch can be read off the log.
 */
public class PerfTracer {
    public static void log(String tag, String message) {
        Log.d(tag, SystemClock.elapsedRealtime() + " " + message);
    }
}
