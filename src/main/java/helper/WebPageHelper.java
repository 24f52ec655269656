/*
 * Turns on WebView debugging for the whole app only when ServerConfig.debug is true.
 */
package helper;

import android.webkit.WebView;

import config.ServerConfig;

/**
 * 网页容器创建好之后的设置：调试版可以用浏览器的开发者工具查看网页
 */
public class WebPageHelper {

    public static void afterInit() {
        WebView.setWebContentsDebuggingEnabled(ServerConfig.debug);
    }
}
