/*
 * Reports whether the current user is a member, based on the status held by UserManager2, and
 * exposes feature switches that are compile-time constants.
 */
package app.common;

/**
 * 用户身份与功能开关。会员身份来自用户基本信息；功能开关是本版本的固定配置。
 */
public class AppStatusHelper {
    /** 会员相关入口 */
    private static final boolean VIP_ENABLED = true;
    /** 收银台按日显示还款额 */
    private static final boolean DAY_PAY_ENABLED = true;
    /** 账户注销入口 */
    private static final boolean ACCOUNT_CANCELABLE = true;

    /** 会员有效期内（1）或临时会员（3） */
    public static boolean isVip() {
        int status = UserManager2.getInstance().getStatus();
        return status == 1 || status == 3;
    }

    /**
     * Gives the same answer as isVip.
     */
    public static boolean isMember() {
        return isVip();
    }

    public static boolean isVipEnabled() {
        return VIP_ENABLED;
    }

    public static boolean isDayPayEnabled() {
        return DAY_PAY_ENABLED;
    }

    public static boolean isAccountCancelable() {
        return ACCOUNT_CANCELABLE;
    }
}
