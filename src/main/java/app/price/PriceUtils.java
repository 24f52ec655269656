/*
 * Delegates price formatting to StringUtils for both string and float prices. formatText puts the
 * yuan sign before the formatted string price.
 */
package app.price;

import app.common.StringUtils;

/**
 * 价格文字：保留两位小数。
 */
public class PriceUtils {

    public static String format(String price) {
        return StringUtils.formatPrice(price);
    }

    public static String formatFloat(float price) {
        return StringUtils.formatAmount(price);
    }

    /** 带人民币符号 */
    public static String formatText(String price) {
        return "¥" + format(price);
    }
}
