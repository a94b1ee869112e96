// Stand-in for com.youzan.androidsdk.YouzanToken: a shop session (access token, session cookie, the user's shop id).
package com.youzan.androidsdk;

public class YouzanToken {
    private String accessToken;
    private String cookieKey;
    private String cookieValue;
    private String yzOpenId;

    public String getAccessToken() { return accessToken; }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public String getCookieKey() { return cookieKey; }

    public void setCookieKey(String cookieKey) { this.cookieKey = cookieKey; }

    public String getCookieValue() { return cookieValue; }

    public void setCookieValue(String cookieValue) { this.cookieValue = cookieValue; }

    public String getYzOpenId() { return yzOpenId; }

    public void setYzOpenId(String yzOpenId) { this.yzOpenId = yzOpenId; }
}
