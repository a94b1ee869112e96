package com.ralnolor.mmsc.common.app;

import android.content.Context;
import android.utils.code.util.Utils;

/**
 * Holds the application context for code that has no Context of its own. BaseApp sets it first
 * thing in init, so it is there before any SDK or network setup reads it.
 */
public class AppContext {

    private static volatile Context sContext;

    private AppContext() {
    }

    /**
     * Keeps the application context, never an activity, so nothing is leaked.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /**
     * Falls back to the application that Utils holds when init has not run yet.
     */
    public static Context getAppContext() {
        Context context = sContext;
        if (context == null) {
            return Utils.getApp();
        }
        return context;
    }
}
