/*
 * Runs one-time SDK setup for the app through a lazily created singleton. init does work only in
 * the app's main process. There it logs the app signature, starts the login and app service
 * managers, then the Umeng and Bugly holders with the given channel, and last the main service
 * manager. The caller's InitListener is reached only through the callback handed to that last
 * manager.
 */
package com.ralnolor.mmsc.main.holder;

import android.app.Application;
import android.utils.code.util.AppUtils;
import android.utils.code.util.LogcatUtil;

import com.ralnolor.mmsc.common.app.holder.BuglyHolder;
import com.ralnolor.mmsc.common.app.holder.UmengHolder;
import com.ralnolor.mmsc.common.aservice.manager.AppServiceManager;
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager;
import com.ralnolor.mmsc.common.aservice.manager.MainServiceManager;
import com.ralnolor.mmsc.common.util.ProcessUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class InitHolder {
    /**
     * volatile is needed for the double-checked locking below, so another thread never sees a
     * reference to a partly built instance.
     */
    private static volatile InitHolder sInstance = null;

    public static InitHolder getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made while
        // holding the lock, stops two threads that both passed the outer check from each creating
        // an instance.
        if (null == sInstance) {
            synchronized (InitHolder.class) {
                if (null == sInstance) {
                    sInstance = new InitHolder();
                }
            }
        }
        return sInstance;
    }

    private InitHolder() {

    }


    public interface InitListener {
        void next();

    }


    private boolean initSuccess = false;

    public void init(Application application, String channel, InitListener initListener) {
        // In any other process the call returns at once: no SDK is set up and initListener is
        // never called.
        if (ProcessUtil.isAppMainProcess(application)) {
            // Takes the first entry of the signature array; the string is only written to the
            // debug log.
            String signature = AppUtils.getAppSignatures()[0].toCharsString();
            LogcatUtil.d("s:" + signature);
            LoginServiceManager.getInstance().initSdk(application);
            AppServiceManager.getInstance().initSdk(application);
            UmengHolder.getInstance().init(application, channel);
            BuglyHolder.getInstance().init(application, channel);
            // initListener.next() runs only when MainServiceManager invokes this callback, so
            // initListener must be non-null by then. Returning null satisfies Kotlin's
            // Function0<Unit> signature when implemented from Java.
            MainServiceManager.getInstance().initSdk(application, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    initListener.next();
                    return null;
                }
            });
        }
    }


    public boolean isInitSuccess() {
        return initSuccess;
    }

}
