/*
 * Singleton facade that implements IMainUIService by forwarding each call to the implementation
 * ARouter resolves by interface type, looked up lazily and cached once found. When no
 * implementation resolves, every method returns without running, and the Kotlin callbacks passed
 * to initSdk and loginSuccess are never invoked.
 */
package com.ralnolor.mmsc.common.aservice.manager;

import android.app.Application;
import android.content.Context;

import com.ralnolor.mmsc.common.aservice.IMainUIService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class MainServiceManager implements IMainUIService {

    /**
     * Route path string; lookup in getUIService is by interface type, not by this path.
     */
    public static final String UI_SERVICE = "/main/IMainUIService";
    private static final String tag = "/main";

    /**
     * volatile lets the double-checked lock in getInstance safely publish the instance across
     * threads.
     */
    private volatile static MainServiceManager sInstance;

    private MainServiceManager() {

    }

    /**
     * The unsynchronized first check keeps later calls lock-free, and the second check under the
     * lock stops duplicate creation.
     */
    public static MainServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (MainServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new MainServiceManager();
                }
            }
        }
        return sInstance;
    }

    private IMainUIService service;

    /**
     * Retries the ARouter lookup on each call while service is still null.
     */
    public IMainUIService getUIService() {
        if (service == null) {
            service = RouteServiceManager.provide(IMainUIService.class);
        }
        return service;

    }

    @Override
    public void initSdk(Application application, Function0<Unit> openMain) {
        IMainUIService uiService = getUIService();
        // When the service is missing, openMain is never called, so a caller that waits on it to
        // open the main screen will not proceed.
        if (uiService == null) {
            return;
        }
        uiService.initSdk(application, openMain);
    }

    @Override
    public void loginSuccess(String value, Function1<Boolean, Unit> success) {
        IMainUIService uiService = getUIService();
        // Likewise, success is not invoked with either true or false when no service is resolved.
        if (uiService == null) {
            return;
        }
        uiService.loginSuccess(value, success);
    }

    @Override
    public void init(Context context) {
        IMainUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.init(context);
    }

    @Override
    public void loginOut() {
        IMainUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.loginOut();
    }

    @Override
    public void startNextWeb(String url) {
        IMainUIService uiService = getUIService();
        if (uiService == null) {
            return;
        }
        uiService.startNextWeb(url);
    }
}
