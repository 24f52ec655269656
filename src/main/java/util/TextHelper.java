package util;

/**
 * 文本判断。
 */
public class TextHelper {

    /** 非 null 且不是空串 */
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
