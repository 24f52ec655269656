/*
 * Converts dp values to pixels using the display metrics of the view's resources.
 */
package util;

import android.util.TypedValue;
import android.view.View;

/**
 * 按控件所在的显示参数换算尺寸。
 */
public class ViewUtils {

    public static int dp(View view, int dp) {
        // Rounds instead of truncating: for example, 16 dp at density 2.75 is 44.0 px and gives
        // 44, while 15 dp gives 41.25 px and rounds to 41.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics()));
    }
}
