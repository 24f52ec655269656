/*
 * Holds two static flags and resolves the server base URL from a system property.
 */
package config;

/**
 * 服务端配置。接口地址不写死：由系统属性 mall.baseUrl 给出（启动器和测试把它指向本机的商城服务）。
 */
public class ServerConfig {

    public static final String BASE_URL_PROPERTY = "mall.baseUrl";

    /** 是否输出调试日志 */
    public static boolean debug = false;

    /** 是否使用系统默认的证书校验构建 SSLSocketFactory */
    public static boolean sslEnabled = true;

    /**
     * 以 "/" 结尾的服务地址；未设置时为空字符串。
     */
    public static String getBaseUrl() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, "");
        // Only a non-empty value gets a slash added, so an unset property stays empty. For
        // example, "api" becomes "api/".
        if (baseUrl.length() > 0 && !baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return baseUrl;
    }
}
