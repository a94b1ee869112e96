// Stand-in for com.umeng.message.api.UPushThirdTokenCallback: tokens of phone makers' push channels (this stand-in has none).
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String source, String token);
}
