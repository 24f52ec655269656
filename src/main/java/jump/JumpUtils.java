/*
 * Routes a jump by its jumpType string. Some types switch MainActivity to a page, some open a
 * single screen, and the rest open jumpParam in the web view only when it is an http or https
 * address. A null context or jumpType does nothing, and types 37 and 13 run only through
 * UserManager.runIfLoggedIn.
 */
package jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elnetro.norronia.index.view.activity.MainActivity;
import com.elnetro.norronia.index.view.activity.ShoppingListActivity;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.me.view.activity.MessageActivity;

import app.common.UserManager;
import app.network.AppUrls;

/**
 * 按jumpType跳转：1 首页、4 我的、37 购物车（需登录）切换首页的页；13 消息（需登录）；
 * 10 按skuListCode打开商品列表；9（福利）没有参数时打开权益中心；其他类型的参数是网址时用网页打开，否则不跳。
 */
public class JumpUtils {

    public static void jump(final Context context, String jumpType, final String jumpParam, String title) {
        if (context == null || jumpType == null) {
            return;
        }
        switch (jumpType) {
            case "1":
                MainActivity.startNewTask(0, context, jumpParam);
                break;
            case "4":
                MainActivity.startNewTask(1, context, jumpParam);
                break;
            case "37":
                UserManager.getInstance().runIfLoggedIn(context, () -> MainActivity.startNewTask(3, context, jumpParam));
                break;
            case "13":
                UserManager.getInstance().runIfLoggedIn(context, () -> {
                    Intent intent = new Intent(context, MessageActivity.class);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an Activity.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                });
                break;
            case "10":
                ShoppingListActivity.launchWithCodeAndKeyword(context, jumpParam, title);
                break;
            default:
                // Type 9 with a parameter is handled like any other type: it opens only if the
                // parameter is an http or https address.
                if ("9".equals(jumpType) && TextUtils.isEmpty(jumpParam)) {
                    CustomWebViewActivity.launchWithTitle(context, AppUrls.PageUrls.BENEFIT_CENTER, title);
                } else if (jumpParam != null && (jumpParam.startsWith("http://") || jumpParam.startsWith("https://"))) {
                    CustomWebViewActivity.launchWithTitle(context, jumpParam, title);
                }
                break;
        }
    }

    /**
     * Both wrappers forward to jump unchanged; the Activity is used only as its Context.
     */
    public static void jumpTo(Activity activity, String jumpType, String jumpParam, String title) {
        jump(activity, jumpType, jumpParam, title);
    }

    public static void toMainActivity(Activity activity, String jumpType, String jumpParam, String title) {
        jump(activity, jumpType, jumpParam, title);
    }
}
