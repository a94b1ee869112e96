/*
 * Singleton facade that implements IAppUIService by forwarding each call to the implementation
 * ARouter resolves by interface type. The target is looked up lazily on first use and then cached.
 * If the lookup gives null, the void methods do nothing and getMainActivity returns null, so
 * callers need no null check of their own.
 */
package com.ralnolor.mmsc.common.aservice.manager;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnolor.mmsc.common.aservice.IAppUIService;

public class AppServiceManager implements IAppUIService {
    /**
     * Stays null while ARouter resolves nothing, so getUIService repeats the lookup on every call
     * until one succeeds. It is not volatile, so concurrent first calls may each run the lookup.
     */
    private IAppUIService service;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private volatile static AppServiceManager sInstance;

    private AppServiceManager() {

    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static AppServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (AppServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new AppServiceManager();
                }
            }
        }
        return sInstance;
    }

    public IAppUIService getUIService() {
        if (service == null) {
            // Resolves by the interface class rather than by a route path.
            service = RouteServiceManager.provide(IAppUIService.class);
        }
        return service;
    }

    @Override
    public void initSdk(Application application) {
        IAppUIService uIService = getUIService();
        if (uIService == null) {
            return;
        }
        uIService.initSdk(application);
    }

    @Override
    public void agreement(Context context, String address, String title) {
        IAppUIService uIService = getUIService();
        if (uIService == null) {
            return;
        }
        uIService.agreement(context, address, title);
    }

    @Override
    public void agreement(Context context, String url) {
        IAppUIService uIService = getUIService();
        if (uIService == null) {
            return;
        }
        uIService.agreement(context, url);
    }

    @Override
    public void setMainActivity(AppCompatActivity mainActivity) {
        IAppUIService uIService = getUIService();
        if (uIService == null) {
            return;
        }
        uIService.setMainActivity(mainActivity);
    }

    @Override
    public AppCompatActivity getMainActivity() {
        IAppUIService uIService = getUIService();
        if (uIService == null) {
            // With no resolved service, this returns null instead of throwing, so callers must
            // handle a null activity.
            return null;
        }
        return uIService.getMainActivity();
    }

    /**
     * init is inherited from ARouter's IProvider through IAppUIService and is forwarded like the
     * other calls.
     */
    @Override
    public void init(Context context) {
        IAppUIService uIService = getUIService();
        if (uIService == null) {
            return;
        }
        uIService.init(context);
    }
}
