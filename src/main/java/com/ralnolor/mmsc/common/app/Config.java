package com.ralnolor.mmsc.common.app;

/**
 * App ids, SDK keys and URLs. The keys are placeholders: put the real ones in before a release.
 */
public class Config {

    public static final String APPLICATION_ID = "com.ralnolor.mmsc";

    /**
     * Shown in the consent dialogs; keep it equal to the app_name string.
     */
    public static final String APPLICATION_NAME = "mmsc";

    /**
     * Debug build switch: logs, ARouter debug mode, and no Bugly reporting. Not final, so a release
     * start (-Dmmsc.debug=false) or a test can change it.
     */
    public static boolean DEBUG = Boolean.parseBoolean(System.getProperty("mmsc.debug", "true"));

    /**
     * true uses the test shop (getYouZanShopId), false the released shop pages.
     */
    public static final boolean DEBUG_KDT = false;

    //----------------- SDK keys ---------------
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static final String UM_UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";

    private static final String YOUZAN_CLIENT_ID = "YOUR_YOUZAN_CLIENT_ID";

    private static final String YOUZAN_APP_KEY = "YOUR_YOUZAN_APP_KEY";

    private static final String YOUZAN_KDT_ID = "YOUR_KDT_ID";

    private static final String YOUZAN_DEBUG_KDT_ID = "YOUR_DEBUG_KDT_ID";

    private static final String YOUZAN_SHOP_ID = "YOUR_SHOP_ID";

    private static final String YOUZAN_DEBUG_SHOP_ID = "YOUR_DEBUG_SHOP_ID";

    //----------------- documents ---------------
    /**
     * 用户服务协议
     */
    public static final String SERVICE_AGREEMENT = "https://YOUR_H5_HOST/agreement/service.html";

    /**
     * 隐私政策
     */
    public static final String PRIVACY_PROTOCOL = "https://YOUR_H5_HOST/agreement/privacy.html";

    //----------------- server ---------------
    /**
     * System property that points the app at a server, e.g. -Dmmsc.server.url=http://127.0.0.1:8080/
     */
    public static final String URL_PROPERTY = "mmsc.server.url";

    private static final String DEFAULT_URL = "https://YOUR_API_HOST/";

    private static volatile String sUrl;

    /**
     * The server's base URL, always ending in "/" as Retrofit requires: the one set with setUrl,
     * else the mmsc.server.url system property, else the placeholder.
     */
    public static String getUrl() {
        String url = sUrl;
        if (url == null || url.isEmpty()) {
            url = System.getProperty(URL_PROPERTY);
        }
        if (url == null || url.isEmpty()) {
            url = DEFAULT_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Points later requests at another server; null or empty goes back to the property or
     * placeholder.
     */
    public static void setUrl(String url) {
        sUrl = url;
    }

    public static String getYouzanClientId() {
        return YOUZAN_CLIENT_ID;
    }

    public static String getYouZanAppKey() {
        return YOUZAN_APP_KEY;
    }

    public static String getYouZanKdtId() {
        return DEBUG_KDT ? YOUZAN_DEBUG_KDT_ID : YOUZAN_KDT_ID;
    }

    public static String getYouZanShopId() {
        return DEBUG_KDT ? YOUZAN_DEBUG_SHOP_ID : YOUZAN_SHOP_ID;
    }
}
