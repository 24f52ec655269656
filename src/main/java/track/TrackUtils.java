/*
 * Records operation-slot and page-view events as debug log lines through Logger under the tag
 * "track", since no statistics SDK is attached. Named helpers each log one fixed event name with
 * no parameters. The generic entry points all go through track(String, Map).
 */
package track;

import java.util.Map;

import app.common.Logger;

/**
 * 运营位与页面埋点。没有接入统计SDK，埋点记入调试日志。
 */
public class TrackUtils {
    /**
     * Only changes the log prefix; events tracked before init() are still logged.
     */
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static void track(String buryPoint, Map<String, Object> params) {
        // A null or empty event name is dropped without logging.
        if (buryPoint == null || buryPoint.length() == 0) {
            return;
        }
        // For example, track("login_click", null) before init logs "(before init) login_click".
        // After init, with params {a=1}, it logs "login_click {a=1}".
        Logger.log("track", (initialized ? "" : "(before init) ") + buryPoint + (params == null ? "" : " " + params));
    }

    /**
     * The no-argument version always logs the checkout page show event.
     */
    public static void track() {
        track("checkout_page_show", null);
    }

    public static void trackEvent(String buryPoint, Map<String, Object> params) {
        track(buryPoint, params);
    }

    public static void reportEvent(String buryPoint, Map<String, Object> params) {
        track(buryPoint, params);
    }

    public static void onPageShow() {
        track("login_page_show", null);
    }

    public static void onLoginClick() {
        track("login_click", null);
    }

    public static void trackMePageShow() {
        track("me_page_show", null);
    }

    public static void trackWaitingPayClick() {
        track("me_waiting_pay_click", null);
    }

    public static void trackShipOrderClick() {
        track("me_ship_order_click", null);
    }

    public static void trackWaitingReceiveClick() {
        track("me_waiting_receive_click", null);
    }

    public static void trackFinishedClick() {
        track("me_finished_click", null);
    }

    public static void trackCompletedClick() {
        track("me_completed_click", null);
    }

    public static void onConfirmPageOpened() {
        track("confirm_page_show", null);
    }

    public static void onSubmitOrderClicked() {
        track("confirm_submit_click", null);
    }
}
