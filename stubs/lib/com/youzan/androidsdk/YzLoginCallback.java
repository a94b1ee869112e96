// Stand-in for com.youzan.androidsdk.YzLoginCallback: the answer to YouzanSDK.yzlogin.
package com.youzan.androidsdk;

public interface YzLoginCallback {
    void onSuccess(YouzanToken token);

    void onFail(String message);
}
