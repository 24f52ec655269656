/*
 * Logs each event id with the caller's class name through Logger, so events appear only when
 * Logger.debug is on.
 */
package app.common;

import android.content.Context;

/**
 * 页面点击埋点。没有接入统计SDK，事件记入调试日志。
 */
public class EventTracker {

    public static void track(Context context, String eventId) {
        Logger.log("event", eventId + " @" + (context == null ? "" : context.getClass().getSimpleName()));
    }

    public static void onEvent(Context context, String eventId) {
        track(context, eventId);
    }
}
