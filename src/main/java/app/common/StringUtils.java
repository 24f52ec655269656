/*
 * Static text helpers for the screens, many of them plain aliases that forward to a few core
 * methods. Text helpers turn null into an empty string and parse helpers return 0 on any failure.
 * Amounts are formatted with BigDecimal at scale 2 with HALF_UP. The clipboard, launch and styling
 * helpers use Android services: the clipboard service, the package manager, and resources from the
 * application instance.
 */
package app.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnetro.norronia.base.BaseApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import toast.ToastUtils;

/**
 * 文本工具：判空、金额与手机号格式、链接参数、标签样式。
 * 金额一律保留两位小数（四舍五入）；无法解析的金额原样返回。
 */
public class StringUtils {
    /**
     * Eleven digits starting with 1 and then 3 to 9: 13812345678 matches, while 12812345678 and a
     * 12-digit number do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * One run of digits with an optional fraction; find returns the first run, so "save 12.5 on 2
     * items" yields "12.5".
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    /** 打开客服服务号所在的应用 */
    private static final String EXTERNAL_APP_PACKAGE = "com.tencent.mm";

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String safeText(String s) {
        return nullToEmpty(s);
    }

    public static String formatText(String s) {
        return nullToEmpty(s).trim();
    }

    public static String toDisplayText(String s) {
        return formatText(s);
    }

    public static String formatName(Object name) {
        return name == null ? "" : formatText(name.toString());
    }

    /**
     * Input is trimmed before parsing; null, blank and malformed input all end in the catch and
     * return 0, so a real 0 cannot be told apart from a failure.
     */
    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same handling as parseDouble, so a decimal such as "3.5" or a value beyond the long range
     * also gives 0.
     */
    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 两位小数 */
    public static String formatPrice(double price) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 stays 2.675 and rounds to 2.68
        // rather than the binary value's 2.67. toPlainString keeps large values out of exponent
        // form. NaN or an infinite value throws NumberFormatException here, because this overload
        // has no catch.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Null or empty input gives "0.00" and " 12.5 " gives "12.50".
     */
    public static String formatPrice(String price) {
        if (isEmpty(price)) {
            return "0.00";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Unparseable text such as "abc" comes back exactly as passed in, untrimmed.
            return price;
        }
    }

    public static String formatAmount(double amount) {
        return formatPrice(amount);
    }

    public static String formatAmount(float amount) {
        // Passing through Float.toString keeps the short decimal: 0.1f widened directly is
        // 0.100000001490..., but "0.1" parses to 0.1 before rounding.
        return formatPrice(Double.parseDouble(Float.toString(amount)));
    }

    public static String formatAmount(String amount) {
        return formatPrice(amount);
    }

    public static String formatDecimal(double value) {
        return formatPrice(value);
    }

    public static String formatMoney(double money) {
        return formatPrice(money);
    }

    public static String formatMoney(String money) {
        return formatPrice(money);
    }

    public static String formatMoneyText(Object money) {
        // Accepts any object through toString, so an Integer or a BigDecimal works; null gives
        // "0.00" rather than an empty string.
        return money == null ? "0.00" : formatPrice(money.toString());
    }

    /** 带人民币符号的金额 */
    public static String formatPriceText(String price) {
        return "¥" + formatPrice(price);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatTime(long time) {
        // A new formatter on each call avoids sharing SimpleDateFormat across threads, since it is
        // not thread-safe. The input is epoch milliseconds, shown in the device's default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    public static boolean isMobileNumber(String phone) {
        // The number is trimmed before matching, so surrounding spaces still pass.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    /** 11位手机号隐去中间四位：138****5678；其他原样返回 */
    public static String maskPhone(Object phone) {
        if (phone == null) {
            return "";
        }
        String s = phone.toString().trim();
        // Any string of exactly 11 characters after trimming is masked, digits or not; 13812345678
        // becomes 138****5678, and any other length comes back trimmed only.
        if (s.length() != 11) {
            return s;
        }
        return s.substring(0, 3) + "****" + s.substring(7);
    }

    public static String formatPhone(Object phone) {
        return maskPhone(phone);
    }

    /** 只显示卡号后四位 */
    public static String maskBankNo(String bankNo) {
        if (bankNo == null) {
            return "";
        }
        // Spaces are removed before counting, so "1111 2222 3333" becomes "**** 3333"; four
        // characters or fewer are shown whole.
        String s = bankNo.replace(" ", "");
        return s.length() <= 4 ? s : "**** " + s.substring(s.length() - 4);
    }

    /** 文案中第一段数字为高亮部分 */
    public static boolean hasHighlight(String text) {
        return text != null && NUMBER.matcher(text).find();
    }

    public static String getHighlight(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = NUMBER.matcher(text);
        // Only the first number is returned, and text without a number gives an empty string.
        return m.find() ? m.group() : "";
    }

    public static boolean hasHighlightText(String text) {
        return hasHighlight(text);
    }

    public static String getHighlightText(String text) {
        return getHighlight(text);
    }

    private static String queryParameter(String url, String name) {
        if (isEmpty(url)) {
            return "";
        }
        try {
            // A missing parameter comes back as null and is turned into an empty string.
            return nullToEmpty(Uri.parse(url).getQueryParameter(name));
        } catch (UnsupportedOperationException e) {
            return "";
        }
    }

    /** 活动页链接的tag参数，没有时为空串 */
    public static String getUrlTag(String url) {
        return queryParameter(url, "tag");
    }

    /** 网页链接的closeFlag参数：有值时网页显示关闭按钮 */
    public static String getCloseFlag(String url) {
        return queryParameter(url, "closeFlag");
    }

    /** 指定颜色（资源id）和字号（sp）的文字 */
    public static CharSequence styled(String text, int colorRes, int sizeSp) {
        SpannableString span = new SpannableString(nullToEmpty(text));
        // The colour is resolved from the application context, so no activity theme applies; both
        // spans cover the whole text, and empty text gets zero-length spans.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), colorRes)),
                0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With the second argument true, the size is taken in density-independent units rather
        // than raw pixels.
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** 商品标签：10sp单行，左右留白 */
    public static void styleTagView(Context context, TextView textView) {
        // Padding is 4dp left and right and 1dp top and bottom, converted to pixels by
        // DisplayUtils.
        int h = DisplayUtils.dpToPx(4);
        int v = DisplayUtils.dpToPx(1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setSingleLine(true);
        textView.setPadding(h, v, h, v);
    }

    public static void applyTagStyle(Context context, TextView textView) {
        styleTagView(context, textView);
    }

    public static void copyToClipboard(Activity activity, String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no error is raised; the clip has no
        // label.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static void copyToClipboard(String text, Activity activity, String toast) {
        copyToClipboard(activity, text);
        // The toast is shown even when nothing was copied.
        ToastUtils.show(toast);
    }

    public static void openExternalApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(EXTERNAL_APP_PACKAGE);
        // Null when the package is not installed or has no launch activity; in that case nothing
        // happens.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
