/*
 * Builds SpannableStringBuilder text in which chosen substrings get color, size, strikethrough or
 * click handling. The style helper styles only the first occurrence of one part. highlightMatches
 * covers every regex match, and createClickableText walks a list of parts in order. Null text
 * becomes an empty builder.
 */
package app.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本：突出文案中的一段（颜色、字号）、价格的前缀与数字分开设字号、可点击的协议名。字号单位px。
 */
public class SpanUtils {

    private static SpannableStringBuilder style(String text, String part, Object... spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // All given spans share one range, and a null, empty or absent part leaves the text
        // unstyled. Example: text "pay 30 now" with part "30" gives start 4 and styles [4,6).
        int start = part == null || part.isEmpty() ? -1 : builder.toString().indexOf(part);
        if (start >= 0) {
            for (Object span : spans) {
                builder.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** part第一次出现处着色 */
    public static SpannableStringBuilder highlight(String text, String part, int color) {
        return style(text, part, new ForegroundColorSpan(color));
    }

    /** part第一次出现处着色并放大 */
    public static SpannableStringBuilder highlight(String text, String part, int size, int color) {
        return style(text, part, new AbsoluteSizeSpan(size), new ForegroundColorSpan(color));
    }

    public static SpannableStringBuilder buildHighlightText(String text, String part, int size, int color) {
        return highlight(text, part, size, color);
    }

    public static SpannableStringBuilder sizeColorSpan(String text, String part, int size, int color) {
        return highlight(text, part, size, color);
    }

    /** 原价：划线 */
    public static SpannableStringBuilder priceSpan(String text, String originalPrice) {
        // originalPrice must appear verbatim inside text to be struck through.
        return style(text, originalPrice, new StrikethroughSpan());
    }

    /** 前缀（如¥）小字号，价格大字号 */
    public static SpannableStringBuilder priceSpan(String prefix, String price, int prefixSize, int priceSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(prefix == null ? "" : prefix, new AbsoluteSizeSpan(prefixSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(price == null ? "" : price, new AbsoluteSizeSpan(priceSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder buildPrefixedPrice(String prefix, String price, int prefixSize, int priceSize) {
        return priceSpan(prefix, price, prefixSize, priceSize);
    }

    /** 价格大字号，单位（如元）小字号 */
    public static SpannableStringBuilder buildPriceSpan(String price, String unit, int priceSize, int unitSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(price == null ? "" : price, new AbsoluteSizeSpan(priceSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(unit == null ? "" : unit, new AbsoluteSizeSpan(unitSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** 正则的每个匹配着色 */
    public static SpannableStringBuilder highlightMatches(Context context, String text, String regex, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // An invalid regex throws PatternSyntaxException.
        Matcher m = Pattern.compile(regex).matcher(builder.toString());
        while (m.find()) {
            // Each match gets its own span instance, since one span object can cover only one
            // range.
            builder.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** parts[i] 在文中出现处可点击（spans[i]），用color着色、无下划线 */
    public static SpannableStringBuilder createClickableText(String text, List<String> parts, List<ClickableSpan> spans, final int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int from = 0;
        // Parts and spans are paired by index, and pairing stops at the end of the shorter list.
        for (int i = 0; i < parts.size() && i < spans.size(); i++) {
            // Searching from the end of the previous match lets a repeated part bind to successive
            // occurrences. Example: in "read A and A", parts ["A","A"] land at 5 and 11.
            int start = builder.toString().indexOf(parts.get(i), from);
            if (start < 0) {
                // A missing part is skipped and from is left unchanged, so later parts are
                // searched from the same point.
                continue;
            }
            final ClickableSpan target = spans.get(i);
            // The wrapper keeps the given span's click handler but draws with color and no
            // underline. Clicks arrive only if the TextView uses LinkMovementMethod.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    target.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + parts.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + parts.get(i).length();
        }
        return builder;
    }
}
