package app.common;

/**
 * 页面间传参的键。
 */
public class AppConstants {
    /** MainActivity要显示的页 */
    public static final String fragmentKey = "fragmentKey";
}
