/*
 * Static entry point that passes each tag and message straight to Logger.debug.
 */
package app.debug;

import app.common.Logger;

/**
 * 调试日志，转交给Logger。
 */
public class DebugLog {

    public static void log(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
