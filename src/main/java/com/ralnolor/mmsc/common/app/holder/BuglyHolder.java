/*
 * Wraps Bugly crash reporting and upgrade checks behind a lazily created singleton. init must run
 * first: in non-debug builds it stores the Application, and the three setters check for it before
 * forwarding device id, model or channel to CrashReport. In debug builds, or before init, those
 * setters do nothing. checkUpgrade calls Beta directly.
 */
package com.ralnolor.mmsc.common.app.holder;

import android.app.Application;
import android.utils.code.util.LogcatUtil;

import com.ralnolor.mmsc.common.app.Config;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Bugly crash reporting and upgrade holder
 */
public class BuglyHolder {

    private Application application;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BuglyHolder sInstance = null;

    public static BuglyHolder getInstance() {
        if (sInstance == null) {
            synchronized (BuglyHolder.class) {
                if (sInstance == null) {
                    sInstance = new BuglyHolder();
                }
            }
        }
        return sInstance;
    }

    private BuglyHolder() {
    }

    public void init(Application application, String channel) {
        // Returning here skips storing application, so every later setter call is a no-op in debug
        // builds.
        if (Config.DEBUG) {
            return;
        }
        this.application = application;
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        Beta.autoInit = true;
        // Automatic upgrade checking is off, so upgrades are only checked when checkUpgrade is
        // called.
        Beta.autoCheckUpgrade = false;
        Bugly.setAppChannel(application, channel);
        // Config.DEBUG is always false at this point because debug builds returned earlier, so
        // Bugly starts in non-debug mode.
        Bugly.init(application, Config.BUGLY_APPID, Config.DEBUG, strategy);
    }

    public void checkUpgrade() {
        // Unlike the setters, this does not check whether init stored an Application.
        Beta.checkUpgrade(false, false);
    }

    public void setDeviceid(String deviceid) {
        // Null until a non-debug init has run; in that case the value is dropped silently and not
        // logged.
        if (this.application == null) {
            return;
        }
        CrashReport.setDeviceId(application, deviceid);
        LogcatUtil.d(deviceid);
    }

    public void setDeviceModel(String deviceModel) {
        if (this.application == null) {
            return;
        }
        CrashReport.setDeviceModel(application, deviceModel);
        LogcatUtil.d(deviceModel);
    }

    public void setAppChannel(String channel) {
        if (this.application == null) {
            return;
        }
        CrashReport.setAppChannel(application, channel);
        LogcatUtil.d(channel);
    }

}
