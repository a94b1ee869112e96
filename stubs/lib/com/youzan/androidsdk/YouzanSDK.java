// Stand-in for com.youzan.androidsdk.YouzanSDK, the shop SDK's entry: init checks the settings, yzlogin signs a user in
// (a session token for that user, the shop id stable per app and user), sync puts a session's cookie in the web views'
// cookie store and userLogout takes it out. Callbacks come on the main thread.
package com.youzan.androidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class YouzanSDK {
    private static final String SHOP_URL = "https://youzan.com";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile InitConfig config;
    private static volatile YouzanToken session;

    private YouzanSDK() {}

    public static void init(Context context, InitConfig initConfig) {
        boolean ok = !TextUtils.isEmpty(initConfig.clientId) && !TextUtils.isEmpty(initConfig.appkey);
        config = ok ? initConfig : null;
        if (initConfig.initCallBack != null) {
            MAIN.post(() -> initConfig.initCallBack.readyCallBack(ok, ok ? "" : "clientId and appkey are required"));
        }
    }

    public static void yzlogin(String userId, String avatar, String extra, String nickName, String gender,
                               YzLoginCallback callback) {
        InitConfig c = config;
        MAIN.post(() -> {
            if (c == null) {
                callback.onFail("YouzanSDK is not initialized");
            } else if (TextUtils.isEmpty(userId)) {
                callback.onFail("userId is empty");
            } else {
                // Unlike the real SDK, which signs in through Youzan's server and sends along
                // avatar, extra, nickName and gender, this stub ignores those four and makes the
                // session locally. The access token and cookie value are random, and yzOpenId is a
                // name-based UUID of "clientId/userId" with its dashes removed.
                YouzanToken token = new YouzanToken();
                token.setAccessToken(random());
                token.setCookieKey("open_cookie_" + c.clientId);
                token.setCookieValue(random());
                token.setYzOpenId(UUID.nameUUIDFromBytes((c.clientId + "/" + userId).getBytes(StandardCharsets.UTF_8))
                        .toString().replace("-", ""));
                callback.onSuccess(token);
            }
        });
    }

    public static void sync(Context context, YouzanToken token) {
        session = token;
        if (token == null || TextUtils.isEmpty(token.getCookieKey())) return;
        setCookie(token.getCookieKey() + "=" + token.getCookieValue());
    }

    public static void userLogout(Context context) {
        YouzanToken old = session;
        session = null;
        if (old != null && !TextUtils.isEmpty(old.getCookieKey())) setCookie(old.getCookieKey() + "=; expires=Thu, 01 Jan 1970 00:00:00 GMT");
    }

    private static void setCookie(String cookie) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        cookies.setCookie(SHOP_URL, cookie + "; domain=.youzan.com; path=/");
        cookies.flush();
    }

    private static String random() { return UUID.randomUUID().toString().replace("-", ""); }
}
