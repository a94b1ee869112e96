// Stand-in for com.youzan.androidsdkx5.YouZanSDKX5Adapter: tells YouzanSDK that the shop pages run in the X5 web view.
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
