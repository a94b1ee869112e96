// Stand-in for com.youzan.androidsdk.model.goods.WxPayModel: the WeChat mini program that takes a payment.
package com.youzan.androidsdk.model.goods;

public class WxPayModel {
    private String appId;
    private String path;

    public String getAppId() { return appId; }

    public String getPath() { return path; }
}
