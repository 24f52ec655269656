/*
 * Static helpers for package version lookup, null-tolerant collection checks, a repeated-click
 * guard, soft-keyboard control, and spans that size or color parts of price and agreement text.
 * The only shared state is the last view id and time used by isFastClick. Price formatting first
 * normalizes the amount through StringUtils.formatPrice, then splits it at the decimal point.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.elnetro.norronia.base.BaseApplication;

import java.util.Collection;

/**
 * 应用信息、集合判空、防重复点击、键盘，以及价格的富文本（符号、整数、小数各自的字号，单位px）。
 */
public class AppUtils {
    /** 同一控件两次点击的最小间隔 */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Id and time of the latest click seen by isFastClick; both are overwritten on every call.
     */
    private static int lastClickId;
    private static long lastClickTime;

    /**
     * Looks up this app's own package; any lookup failure is returned as null so callers can fall
     * back.
     */
    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // Missing package info or a missing version name gives an empty string rather than null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionCode() {
        PackageInfo info = packageInfo();
        // Returned as a string; the value is "0" when the package info can't be read.
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static boolean isListEmpty(Collection<?> list) {
        // Null counts as empty, so callers need no separate null check.
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return !isListEmpty(list);
    }

    public static boolean isEmpty(Collection<?> list) {
        return isListEmpty(list);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isListEmpty(list);
    }

    public static boolean isNotEmpty(String s) {
        return StringUtils.isNotEmpty(s);
    }

    /** 同一控件在间隔内再次点击返回true */
    public static synchronized boolean isFastClick(int viewId) {
        // elapsedRealtime is not affected by changes to the wall clock, so the measured interval
        // stays meaningful.
        long now = SystemClock.elapsedRealtime();
        // Example with the 500 ms interval: clicks on the same id at 0, 300 and 900 ms return
        // false, true, false. A click on a different id never counts as fast.
        boolean fast = viewId == lastClickId && now - lastClickTime < CLICK_INTERVAL;
        // The time is recorded even for a rejected click, so steady tapping faster than 500 ms
        // keeps being rejected.
        lastClickId = viewId;
        lastClickTime = now;
        return fast;
    }

    public static boolean isRepeatedClick(int viewId) {
        return isFastClick(viewId);
    }

    public static void startActivityOf(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's token is used so the keyboard can still be
        // dismissed.
        hideSoftKeyboardForToken(focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), activity);
    }

    public static void hideSoftKeyboardForToken(IBinder windowToken, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null token, as for a window that is not attached, is skipped.
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void toggleSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /** 前缀、整数部分、小数部分各用一种字号：formatPriceWithPrefix("¥", "12.5", a, b, c) → ¥12.50 */
    public static CharSequence formatPriceWithPrefix(String prefix, String price, int prefixSize, int integerSize, int decimalSize) {
        String p = prefix == null ? "" : prefix;
        // Only the first '.' in the formatted amount is used to split the integer part from the
        // decimals.
        String amount = StringUtils.formatPrice(price);
        SpannableString span = new SpannableString(p + amount);
        int dot = amount.indexOf('.');
        // Worked example: prefix "¥" and amount "12.50" give dot 2 and integerEnd 3. The spans
        // then cover [0,1) for the prefix, [1,3) for "12" and [3,6) for ".50", so the dot takes
        // the decimal size.
        int integerEnd = p.length() + (dot < 0 ? amount.length() : dot);
        span.setSpan(new AbsoluteSizeSpan(prefixSize), 0, p.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(integerSize), p.length(), integerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(decimalSize), integerEnd, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static CharSequence formatPriceYuan(String price, int symbolSize, int integerSize, int decimalSize) {
        return formatPriceWithPrefix("¥", price, symbolSize, integerSize, decimalSize);
    }

    public static CharSequence formatPriceSymbol(String price, int symbolSize, int integerSize, int decimalSize) {
        return formatPriceWithPrefix("¥", price, symbolSize, integerSize, decimalSize);
    }

    /** 符号和小数用小字号，整数用大字号 */
    public static CharSequence formatPrice(String price, int smallSize, int bigSize) {
        return formatPriceWithPrefix("¥", price, smallSize, bigSize, smallSize);
    }

    /** 两段不同颜色的文字，如必填标记加标题 */
    public static void setPriceText(TextView textView, String first, String second, int firstColorRes, int secondColorRes) {
        Context context = textView.getContext();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Each part gets its own color span. The color arguments are resource ids resolved through
        // the view's context.
        builder.append(first, new ForegroundColorSpan(ContextCompat.getColor(context, firstColorRes)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(second, new ForegroundColorSpan(ContextCompat.getColor(context, secondColorRes)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /** 协议勾选框：text为普通文字，linkText可点击 */
    public static void setClickableText(CheckBox checkBox, boolean checked, String text, String linkText, int textColorRes,
                                        int linkColorRes, final View.OnClickListener linkListener) {
        Context context = checkBox.getContext();
        // The color is resolved once into a final local so the anonymous span can use it in
        // updateDrawState.
        final int linkColor = ContextCompat.getColor(context, linkColorRes);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text, new ForegroundColorSpan(ContextCompat.getColor(context, textColorRes)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(linkText == null ? "" : linkText, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                linkListener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look with the given color and no underline.
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkBox.setChecked(checked);
        checkBox.setText(builder);
        // Without LinkMovementMethod, the ClickableSpan never receives clicks.
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
