// Stand-in for com.youzan.androidsdk.InitConfig: the shop SDK's settings, made with InitConfig.builder().
package com.youzan.androidsdk;

import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public class InitConfig {
    /** Answered once YouzanSDK.init has checked the settings. */
    public interface InitCallBack {
        void readyCallBack(boolean success, String reason);
    }

    final String clientId;
    final String appkey;
    final YouZanSDKX5Adapter adapter;
    final InitCallBack initCallBack;
    /**
     * Stored only. Nothing in this stub reads this flag or the adapter, while the real SDK uses
     * the adapter to set up its X5 web engine.
     */
    final boolean advanceHideX5Loading;

    private InitConfig(Builder b) {
        clientId = b.clientId;
        appkey = b.appkey;
        adapter = b.adapter;
        initCallBack = b.initCallBack;
        advanceHideX5Loading = b.advanceHideX5Loading;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private String clientId;
        private String appkey;
        private YouZanSDKX5Adapter adapter;
        private InitCallBack initCallBack;
        private boolean advanceHideX5Loading;

        public Builder clientId(String clientId) { this.clientId = clientId; return this; }

        public Builder appkey(String appkey) { this.appkey = appkey; return this; }

        public Builder adapter(YouZanSDKX5Adapter adapter) { this.adapter = adapter; return this; }

        public Builder initCallBack(InitCallBack callBack) { this.initCallBack = callBack; return this; }

        public Builder advanceHideX5Loading(boolean hide) { this.advanceHideX5Loading = hide; return this; }

        public InitConfig build() { return new InitConfig(this); }
    }
}
