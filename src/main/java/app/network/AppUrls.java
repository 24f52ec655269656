/*
 * Builds endpoint and H5 page addresses by appending fixed paths to ServerConfig.getBaseUrl().
 * Each value is computed once, when its class is initialised. A base URL that changes later is not
 * reflected unless a field is reassigned.
 */
package app.network;

import config.ServerConfig;

/**
 * 接口与 H5 页面地址，都在 ServerConfig.getBaseUrl() 之下。
 */
public class AppUrls {

    /** 商城接口根地址：每个接口为 sampleApi + 方法名 */
    public static String sampleApi = ServerConfig.getBaseUrl() + "api/";
    /** 检查新版本 */
    public static String updateApi = sampleApi + "checkAppUpgrade";
    /** 兑换设备 token */
    public static String tokenUrl = ServerConfig.getBaseUrl() + "token";

    /** H5 页面 */
    public static class PageUrls {
        /**
         * PageUrls is a static nested class, so its PAGE prefix is read when PageUrls is first
         * used, which can be later than AppUrls' own fields.
         */
        private static final String PAGE = ServerConfig.getBaseUrl() + "h5/";

        public static String BANK_CARD = PAGE + "bankCard";
        public static String BENEFIT_CENTER = PAGE + "benefitCenter";
        public static String MEMBER_URL = PAGE + "member";
        public static String POINTS = PAGE + "points";
        public static String VIP_CENTER = PAGE + "vipCenter";
        public static String VIP_GUIDE_URL = PAGE + "vipGuide";
        public static String addCardUrl = PAGE + "addCard";
        public static String bankInfo = PAGE + "bankInfo";
        public static String customerService = PAGE + "customerService";
        public static String helpUrl = PAGE + "help";
        public static String personalInfoCollectionList = PAGE + "personalInfoCollectionList";
        public static String privacyPolicy = PAGE + "privacyPolicy";
        public static String sdkList = PAGE + "sdkList";
        public static String vipOrderUrl = PAGE + "vipOrder";
        public static String THIRD_LOGIN_URL = PAGE + "thirdLogin";
    }
}
