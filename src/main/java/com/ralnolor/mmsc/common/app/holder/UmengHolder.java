/*
 * Sets up Umeng analytics and push through a lazily created singleton. preInit sets logging from
 * Config.DEBUG and pre-initialises the SDK with the app key and channel. init then fully
 * initialises it, writes the channel into the application meta-data, turns on automatic page
 * collection, applies PushHelper settings and registers for push. The device token from a
 * successful registration is kept on the instance and read through getDeviceToken.
 */
package com.ralnolor.mmsc.common.app.holder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.utils.code.util.LogcatUtil;

import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.common.util.MyDeviceIdUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.common.UPushNotificationChannel;

public class UmengHolder {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile UmengHolder sInstance = null;

    public static UmengHolder getInstance() {
        if (sInstance == null) {
            synchronized (UmengHolder.class) {
                if (sInstance == null) {
                    sInstance = new UmengHolder();
                }
            }
        }
        return sInstance;
    }

    private UmengHolder() {
    }

    /**
     * Returns a two-slot array: device id, then MAC. Slots stay null when context is null or when
     * a lookup throws; the exception message is only logged.
     */
    public String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = MyDeviceIdUtil.getDeviceIdForGeneral();
                deviceInfo[1] = MyDeviceIdUtil.getMac();
                LogcatUtil.d(" {\"device_id\":\"" + deviceInfo[0] + " \",\"mac\":\" " + deviceInfo[1] + " \"}");
            } catch (Exception e) {
                LogcatUtil.d(e.getMessage());
            }
        }
        return deviceInfo;
    }

    /**
     * Call before init; SDK log output follows Config.DEBUG.
     */
    public void preInit(Context context, String channel) {
        UMConfigure.setLogEnabled(Config.DEBUG);
        /**
         * 预初始化组件化基础库, 所有事件来源分析接口都需要在 preInit 之后才可使用
         */
        UMConfigure.preInit(context, Config.UM_APP_KEY, channel);
    }


    /**
     * 初始化友盟统计与推送，调试模式下输出测试设备信息（device_id 和 mac）
     *
     * @param context
     * @param channel
     */
    public void init(Context context, String channel) {
        if (Config.DEBUG) {
            // The returned array is ignored; the call only logs the device id and MAC in debug
            // builds.
            getTestDeviceInfo(context);// 测试设备信息
        }

        /**
         * 设备类型：UMConfigure.DEVICE_TYPE_BOX-盒子，UMConfigure.DEVICE_TYPE_PHONE-手机
         */
        UMConfigure.init(context, Config.UM_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, Config.UM_UMENG_MESSAGE_SECRET);

        //设置渠道
        try {
            // GET_META_DATA is needed for metaData to be filled; without it metaData is null and
            // the put is skipped.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                appInfo.metaData.putString("UMENG_CHANNEL", channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only prints the stack trace, and init carries on.
            e.printStackTrace();
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //获取通道状态
        UPushNotificationChannel.getDefaultMode(context);
        // The results of both channel-mode calls are discarded.
        UPushNotificationChannel.getSilenceMode(context);
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Handlers are installed before register so they are already set when registration starts.
        PushHelper.setting(pushAgent);

        //注册推送服务
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回设备deviceToken
                LogcatUtil.d("deviceToken: " + deviceToken);
                // The token is stored only on success; a failure leaves the earlier value, which
                // is null at first.
                setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                LogcatUtil.d("register failed! code:" + code + ",desc:" + desc);
            }
        });
    }

    /**
     * Null until a registration succeeds.
     */
    private String deviceToken;

    private void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        // A null or empty token is returned as "", so callers never receive null.
        if (TextUtils.isEmpty(deviceToken))
            return "";
        return deviceToken;
    }
}
