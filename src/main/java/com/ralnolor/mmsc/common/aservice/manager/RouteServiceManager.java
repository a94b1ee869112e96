/*
 * Static helpers that fetch ARouter IProvider implementations, either by route path with optional
 * typed extras or by interface class. Both forms catch and print any exception thrown during
 * lookup, and in that case they return null. The service managers use the class-based form.
 */
package com.ralnolor.mmsc.common.aservice.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

public class RouteServiceManager {

    public static <T extends IProvider> T provide(String serviceName) {
        return provide(serviceName, null);
    }

    public static <T extends IProvider> T provide(String serviceName, ArrayMap<String, Object> parameter) {
        // A null or empty path returns null before ARouter is touched.
        if (TextUtils.isEmpty(serviceName)) {
            return null;
        }
        T service = null;
        try {
            Postcard postcard = ARouter.getInstance().build(serviceName);
            // Only String, Integer and Boolean values are attached to the Postcard; values of any
            // other type, and null values, fail every instanceof test and are skipped.
            if (parameter != null && !parameter.isEmpty()) {
                for (Map.Entry<String, Object> entry : parameter.entrySet()) {
                    if (entry.getValue() instanceof String) {
                        postcard.withString(entry.getKey(), String.valueOf(entry.getValue()));
                    } else if (entry.getValue() instanceof Integer) {
                        postcard.withInt(entry.getKey(), (Integer) entry.getValue());
                    } else if (entry.getValue() instanceof Boolean) {
                        postcard.withBoolean(entry.getKey(), (Boolean) entry.getValue());
                    }
                }
            }
            // For a provider route, navigation() returns the provider instance. The cast to T is
            // unchecked and erased, so a wrong type fails with ClassCastException where the caller
            // assigns the result, outside this try.
            service = (T) postcard.navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }

    public static <T extends IProvider> T provide(Class<T> serviceClass) {
        T service = null;
        try {
            // Looks the implementation up by interface type instead of by path; service stays null
            // if this call throws.
            service = ARouter.getInstance().navigation(serviceClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }
}
