package app.session;

/**
 * Flags that last for one run of the app: the home marketing and coupon windows are shown once
 * per session. A login starts a new session for them.
 */
public class SessionCleaner {
    private static boolean marketWindowShown = false;
    private static boolean couponWindowShown = false;

    public static boolean isMarketWindowShown() {
        return marketWindowShown;
    }

    public static void markMarketWindowShown() {
        marketWindowShown = true;
    }

    public static boolean isCouponWindowShown() {
        return couponWindowShown;
    }

    public static void markCouponWindowShown() {
        couponWindowShown = true;
    }

    public static void clean() {
        marketWindowShown = false;
        couponWindowShown = false;
    }
}
